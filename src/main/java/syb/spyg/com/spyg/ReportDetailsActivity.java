/*
 * Shows one quality-inspection report for the qa id the caller put in public_mode.context.
 * findViews reads the mode and attaches an empty list adapter, and init posts the id as qaId to
 * getReportDetail. On success it fills the goods image and short title, parses the reportContent
 * array with Gson into the adapter's list, and turns each checkStore entry into a row added to
 * reportdetails_lin. A non-success response shows the server message, and any exception during
 * parsing shows its text.
 */
package syb.spyg.com.spyg;

import adapter.ReportDetails_List_adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMViewHolder;
import welderia.MyListview;

import model.Public_mode;
import model.ReportDetails_List_Mode;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 报告详情
 */
public class ReportDetailsActivity extends LMFragmentActivity{

    @ViewInject(id = R.id.reportdetails_lin)
    LinearLayout  reportdetails_lin;
    @ViewInject(id = R.id.reportdetails_listview)
    MyListview reportdetails_listview;
    @ViewInject(id = R.id.reportdetails_image)
    ImageView reportdetails_image;
    @ViewInject(id = R.id.reportdetails_name)
    TextView reportdetails_name;

    ArrayList<String> flowers = new ArrayList<>();
    ReportDetails_List_adapter reportDetails_list_adapter;
    Public_mode public_mode;

    @Override
    public Integer getContent() {
        return R.layout.reportdetails_activity;
    }

    @Override
    protected void findViews() {
        // public_mode.context supplies the qaId that lod_json_reportdetails sends, so the mode
        // must be read before that request.
        public_mode = (Public_mode) getLMMode(ReportDetailsActivity.class);
        setLMtiele("报告详情");
        reportDetails_list_adapter = new ReportDetails_List_adapter(this);
        reportdetails_listview.setAdapter(reportDetails_list_adapter);
    }

    @Override
    protected void init() {
        lod_json_reportdetails();
    }

    /**
     * Inflates one identificationdetail_item per map and appends it to reportdetails_lin without
     * removing earlier rows. Each row shows only qt_store_name, with its lin and jin views hidden.
     */
    public void addview_lin(List<Map<String, String>> mapList){
        for (int i = 0; i < mapList.size(); i++) {
            View view = LinearLayout.inflate(this,R.layout.identificationdetail_item,null);
            TextView identificationdetail_item_shop = LMViewHolder.get(view, R.id.identificationdetail_item_shop);
            TextView view1 = LMViewHolder.get(view, R.id.identificationdetail_item_pingtai);
            LinearLayout identificationdetail_item_lin = LMViewHolder.get(view, R.id.identificationdetail_item_lin);
            TextView identificationdetail_item_jin = LMViewHolder.get(view, R.id.identificationdetail_item_jin);

            identificationdetail_item_lin.setVisibility(View.GONE);
            identificationdetail_item_jin.setVisibility(View.GONE);
            identificationdetail_item_shop.setText(mapList.get(i).get("qt_store_name"));

            reportdetails_lin.addView(view);
        }
    }

    public void lod_json_reportdetails() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("qaId",public_mode.context);
        postString("getReportDetail", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("报告详情",jsonObject+"");
                try {
                    if (code(jsonObject)) {
                        // A missing result or goods object throws NullPointerException at the next
                        // use. It is caught below and shown with toastERROR, and nothing after
                        // that point is filled.
                        JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                        JSONObject jsb1 = jsonObject1.optJSONObject("goods");

                        finalB(reportdetails_image,jsb1.optString("main_image"));
                        reportdetails_name.setText(jsb1.optString("short_title"));

                        // A new list is built on each response and replaces the adapter's list,
                        // rather than being appended to it.
                        final ArrayList<ReportDetails_List_Mode> list_modes = new ArrayList<ReportDetails_List_Mode>();
                        JSONArray jsonArray = jsonObject1.optJSONArray("reportContent");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsb = jsonArray.optJSONObject(i);
                            ReportDetails_List_Mode report_mode = new ReportDetails_List_Mode();
                            Gson gson = new Gson();
                            report_mode = gson.fromJson(jsb + "", ReportDetails_List_Mode.class);
                            list_modes.add(report_mode);
                        }
                        reportDetails_list_adapter.list_modes = list_modes;
                        reportDetails_list_adapter.notifyDataSetChanged();

                        // Each store's url, name and pass text go into a map in array order. Two
                        // checkStore entries produce two rows in that order, though only the name
                        // is displayed.
                        JSONArray checkStore_jsonArray = jsonObject1.optJSONArray("checkStore");
                        List<Map<String, String>> mapList = new ArrayList<Map<String,String>>();
                        for (int i = 0; i < checkStore_jsonArray.length(); i++) {
                            JSONObject checkStore_jsb=checkStore_jsonArray.optJSONObject(i);
                            Map<String, String> map=new HashMap<String, String>();
                            map.put("qt_store_url",checkStore_jsb.optString("qt_store_url"));
                            map.put("qt_store_name",checkStore_jsb.optString("qt_store_name"));
                            map.put("is_pass_str",checkStore_jsb.optString("is_pass_str"));
                            mapList.add(map);
                        }
                        addview_lin(mapList);

                    }else{
                        toast(mess(jsonObject));
                    }
                } catch (Exception e) {
                    toastERROR(e+"");
                }
            }
        });
    }


}
