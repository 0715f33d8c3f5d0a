/*
 * Shows the live detail for one item, identified by the qaId carried in the Public_mode passed to
 * this activity. findViews reads that value and looks up four progress icons, and init sends the
 * getQtGoodsZBDetail request. The reply's result array is read by position. Element 0 fills the
 * header and the icons. Element 1 supplies up to four sections whose rows are joined into one list
 * alongside per-section counts. Element 2 supplies store check entries. All of this goes to one
 * adapter, which is then attached to the list.
 */
package syb.spyg.com.spyg;

import adapter.LiveDetails_adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.LiveDetail_mode;
import model.Public_mode;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播详情
 */
public class LiveDetailsActivity extends LMFragmentActivity {

    @ViewInject(id = R.id.livedetails_list)
    ListView livedetails_list;
    @ViewInject(id = R.id.livedetails_image)
    ImageView livedetails_image;
    @ViewInject(id = R.id.livedetails_name)
    TextView livedetails_name;

    /**
     * Progress icons, filled from ids in the same order.
     */
    ImageView livedetails_type[] = new ImageView[4];
    int ids[] = {R.id.livedetails_type1, R.id.livedetails_type2, R.id.livedetails_type3, R.id.livedetails_type4};
    LiveDetails_adapter liveDetails_adapter;
    /**
     * Number of content sections (report, inspect, take, purchase) whose array was present. It is
     * passed to the adapter and is also read by the icon click handler.
     */
    int zongshu = 0;

    Public_mode public_mode;

    @Override
    public Integer getContent() {
        return R.layout.livedetails_activity;
    }

    @Override
    protected void findViews() {
        // The caller's Public_mode; its context field is the qaId used for the request.
        public_mode = (Public_mode) getLMMode(LiveDetailsActivity.class);
        String qaid = public_mode.context;
        Log.d("qaid", qaid);
        setLMtiele("直播中");
        for (int i = 0; i < livedetails_type.length; i++) {
            livedetails_type[i] = (ImageView) findViewById(ids[i]);
        }
        liveDetails_adapter = new LiveDetails_adapter(this);
    }

    @Override
    protected void init() {
        lod_json_livedetail();
    }


    public void lod_json_livedetail(){
        // The dialog helper works on the static NowActivity, so it is set before ShowDialog is
        // called.
        LMTool.NowActivity=this;
        LMTool.ShowDialog();
        Map<String, String> mparams = new HashMap<>();
        mparams.put("qaId", public_mode.context);
        postString("getQtGoodsZBDetail", mparams, new LmCallback() {
            @Override
            public void onSucceed(JSONObject result) {
                Log.d("直播详情", result + "");
                try {
                    if (code(result)) {
                        JSONArray jsa_result = result.optJSONArray("result");

                        // The result array is positional: index 0 holds head, index 1 holds
                        // content and index 2 holds checkStore.
                        JSONObject jsb0 = jsa_result.optJSONObject(0);
                        JSONObject jsb0_0 = jsb0.optJSONObject("head");
                        JSONObject jsb0_0_0 = jsb0_0.optJSONObject("goods");
                        finalB(livedetails_image, jsb0_0_0.optString("main_image"));
                        livedetails_name.setText(jsb0_0_0.optString("short_title"));
                        JSONArray jsa_0 = jsb0_0.optJSONArray("progress");
                        // Each progress entry's image goes into the icon with the same index.
                        for (int i=0;i<jsa_0.length();i++) {
                            JSONObject jsa_0_jsb = jsa_0.optJSONObject(i);

                            finalB(livedetails_type[i],jsa_0_jsb.optString("img"));
                            final int finalI = i;
                            livedetails_type[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // zongshu is read when the icon is clicked, so it holds the
                                    // section count from this reply. Example: with all four
                                    // sections present, icon 0 selects row |0-3| = 3 and icon 3
                                    // selects row 0, so icons map to list rows in reverse order.
                                    livedetails_list.setSelection(Math.abs(finalI-(zongshu-1)));
                                }
                            });

                        }

                        // One flat list receives the rows of every section in the order report,
                        // inspect, take, purchase.
                        List<LiveDetail_mode> liveDetail_modes = new ArrayList<>();
                        LiveDetail_mode liveDetail_mode;
                        JSONObject jsb1 = jsa_result.optJSONObject(1);
                        JSONObject content = jsb1.optJSONObject("content");
                        //报价
                        try {
                            // getJSONArray throws when report is absent or is not an array. The
                            // catch then sets this section's count to 0 and zongshu is not
                            // incremented. The three sections below follow the same pattern.
                            JSONArray jsa_0_report = content.getJSONArray("report");
                            // The count is stored before the rows are parsed, so the adapter
                            // receives each section's size separately from the combined list.
                            liveDetails_adapter.report_num=jsa_0_report.length();
                            for (int i = 0; i < jsa_0_report.length(); i++) {
                                JSONObject jsb1_0 = jsa_0_report.optJSONObject(i);
                                liveDetail_mode = new LiveDetail_mode();
                                Gson gson_mode = new Gson();
                                liveDetail_mode = gson_mode.fromJson(jsb1_0 + "", LiveDetail_mode.class);

                                liveDetail_modes.add(liveDetail_mode);
                            }
                           // Reached only when the whole section parsed without an exception.
                           zongshu++;
                        } catch (Exception e) {
                            liveDetails_adapter.report_num=0;
                        }
                        //验货
                        try {
                            // Inspect rows are appended after the report rows. The count is 0 if
                            // the array is absent.
                            JSONArray jsa_0_report = content.getJSONArray("inspect");
                            liveDetails_adapter.inspect_num=jsa_0_report.length();
                            for (int i = 0; i < jsa_0_report.length(); i++) {
                                JSONObject jsb1_0 = jsa_0_report.optJSONObject(i);
                                liveDetail_mode = new LiveDetail_mode();
                                Gson gson_mode = new Gson();
                                liveDetail_mode = gson_mode.fromJson(jsb1_0 + "", LiveDetail_mode.class);

                                liveDetail_modes.add(liveDetail_mode);
                            }
                           zongshu++;
                        } catch (Exception e) {
                            liveDetails_adapter.inspect_num=0;
                        }
                        //取货
                        try {
                            // Take rows follow the inspect rows, with the same missing-array
                            // handling.
                            JSONArray jsa_0_report = content.getJSONArray("take");
                            liveDetails_adapter.take_num=jsa_0_report.length();
                            for (int i = 0; i < jsa_0_report.length(); i++) {
                                JSONObject jsb1_0 = jsa_0_report.optJSONObject(i);
                                liveDetail_mode = new LiveDetail_mode();
                                Gson gson_mode = new Gson();
                                liveDetail_mode = gson_mode.fromJson(jsb1_0 + "", LiveDetail_mode.class);

                                liveDetail_modes.add(liveDetail_mode);
                            }
                            zongshu++;
                        } catch (Exception e) {
                            liveDetails_adapter.take_num=0;
                        }
                        //入账
                        try {
                            // Purchase rows come last in the combined list, with the same
                            // missing-array handling.
                            JSONArray jsa_0_report = content.getJSONArray("purchase");
                            liveDetails_adapter.purchase_num=jsa_0_report.length();
                            for (int i= 0; i < jsa_0_report.length(); i++) {
                                JSONObject jsb1_0 = jsa_0_report.optJSONObject(i);
                                liveDetail_mode = new LiveDetail_mode();
                                Gson gson_mode = new Gson();
                                liveDetail_mode = gson_mode.fromJson(jsb1_0 + "", LiveDetail_mode.class);

                                liveDetail_modes.add(liveDetail_mode);
                            }
                            zongshu++;
                        } catch (Exception e) {
                            liveDetails_adapter.purchase_num=0;
                        }
                        // Store check entries are kept as maps of three strings rather than parsed
                        // into a model.
                        JSONObject jsb2 = jsa_result.optJSONObject(2);
                        //抽查模块
                        JSONArray jsb2_0 = jsb2.optJSONArray("checkStore");
                        List<Map<String, String>> maps = new ArrayList<>();
                        for (int i = 0; i < jsb2_0.length(); i++) {
                            JSONObject jsb_2_0 = jsb2_0.optJSONObject(i);
                            Map<String, String> map = new HashMap<>();
                            map.put("qt_store_url", jsb_2_0.optString("qt_store_url"));
                            map.put("qt_store_name", jsb_2_0.optString("qt_store_name"));
                            map.put("is_pass_str", jsb_2_0.optString("is_pass_str"));
                            maps.add(map);
                        }
                        // The adapter is attached only after every field is set, so its first
                        // layout sees the complete data.
                        liveDetails_adapter.liveDetail_modes = liveDetail_modes;
                        liveDetails_adapter.zongshu=zongshu;
                        liveDetails_adapter.maps=maps;
                        livedetails_list.setAdapter(liveDetails_adapter);
                        liveDetails_adapter.notifyDataSetChanged();

                    } else {
                        // A failing result code shows the server message. Any parse exception,
                        // including a missing head, goods or content object, reaches the outer
                        // catch and shows the exception text.
                        toast(mess(result));
                    }
                } catch (Exception e) {
                    toastERROR(e + "");
                }

            }
        });
    }
    }
