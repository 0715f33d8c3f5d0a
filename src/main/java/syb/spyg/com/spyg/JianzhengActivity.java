/*
 * Screen showing a grid of vote goods for one of two categories, built through the
 * LMFragmentActivity steps setContent, findViews and init. init requests the category list
 * (GetGoodsCats) and stores each entry as a string map in mapList. After that it labels the two
 * tabs from entries 0 and 1, loads the grid for entry 0 and saves the rules URL for the title
 * button. Tapping a tab reloads the grid through lod_json_head with that entry's cat_id and
 * records the index in type, which frish reuses to reload the same tab. Tapping a grid cell sends
 * the item's qa_id, goods id and vote sort to VoteActivity. A SharedPreferences flag hides the
 * hint overlay once it has been closed.
 */
package syb.spyg.com.spyg;

import adapter.JIanZheng_adpter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.JainZheng_mode;
import model.Public_mode;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

import web.OneWebActivity;

public class JianzhengActivity extends LMFragmentActivity implements View.OnClickListener {
    private GridView jianzheng_grid;
    private JIanZheng_adpter jIanZheng_adpter;
    /**
     * Public static reference to the most recent instance, set in findViews.
     */
    public static JianzhengActivity main;
    private Public_mode public_mode;
    private JainZheng_mode jainZheng_mode;
    private TextView jianzheng_meizhuang, jianzheng_muying;
    @ViewInject(id = R.id.title_right_text)
    TextView title_right_text;
    private String detail;
    /**
     * Filled in response order by lod_json_cat. Index 0 backs the jianzhen_muying tab and index 1
     * backs jianzhen_meizhuang. The type field indexes into this list.
     */
    List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();

    private List<JainZheng_mode> jainZheng_modeList;
    @ViewInject(id = R.id.jianzhen_cha_rela)
    RelativeLayout jianzhen_cha_rela;
    @ViewInject(id = R.id.jianzhen_cha)
    ImageView jianzhen_cha;
    private SharedPreferences sp;


    @Override
    public Integer setContent() {
        return R.layout.jianzheng_activity;
    }

    @Override
    protected void findViews() {
        main = this;
        setLMtiele("鉴·正");
        jianzheng_grid = (GridView) findViewById(R.id.jianzhen_grid);
        jianzheng_meizhuang = (TextView) findViewById(R.id.jianzhen_meizhuang);
        jianzheng_muying = (TextView) findViewById(R.id.jianzhen_muying);
        jIanZheng_adpter = new JIanZheng_adpter(this);
        // Replaced by every successful lod_json_head response and shared with the adapter. This
        // keeps item-click positions aligned with the cells on screen.
        jainZheng_modeList = new ArrayList<JainZheng_mode>();
        public_mode = new Public_mode();

    }

    @Override
    protected void init() {
        jianzheng_grid.setAdapter(jIanZheng_adpter);
        jianzheng_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same public_mode object is reused for every click, and its context fields
                // are overwritten each time before VoteActivity is started.
                public_mode.context = "" + jainZheng_modeList.get(position).getQa_id();
                public_mode.context1 = jainZheng_modeList.get(position).getC_goods_id();
                public_mode.context2 = "" + jainZheng_modeList.get(position).getVote_sort();
                startLMActivity(VoteActivity.class, public_mode);
            }
        });


        jianzhen_cha.setOnClickListener(this);
        title_right_text.setText("细则");
        // The request runs asynchronously. The tab and title listeners are attached only inside
        // its callback, so onClick never reads mapList or detail before they are filled.
        lod_json_cat();

        sp = getSharedPreferences("JianzhengActivity", Context.MODE_PRIVATE);
        lmTool = new LMTool(this);
        // a stored count of 22 means the hint overlay was already dismissed
        if (sp.getInt("count", 0) == 22) {
            jianzhen_cha_rela.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.jianzhen_muying:
                // Tab 0 must call lod_json_head with mapList entry 0 and set type to 0. If the two
                // went out of step, frish would reload the wrong category.
                lod_json_head(mapList.get(0).get("cat_id"));
                jianzheng_meizhuang.setTextColor(getResources().getColor(R.color.black));
                jianzheng_muying.setTextColor(getResources().getColor(R.color.zhuyanse));

                type = 0;

                break;
            case R.id.jianzhen_meizhuang:
                jianzheng_meizhuang.setTextColor(getResources().getColor(R.color.zhuyanse));
                jianzheng_muying.setTextColor(getResources().getColor(R.color.black));
                lod_json_head(mapList.get(1).get("cat_id"));
                type = 1;
                break;
            case R.id.title_right_text:
                Public_mode public_mode = new Public_mode();
                public_mode.url = detail;
                public_mode.context = "细则";
                startLMActivity(OneWebActivity.class, public_mode);
                break;
            case R.id.jianzhen_cha:
                jianzhen_cha_rela.setVisibility(View.GONE);
                SharedPreferences.Editor editor = sp.edit();
                // Writes the value that init checks, so the overlay stays hidden on later
                // launches. commit writes synchronously.
                editor.putInt("count", 22);
                editor.commit();
                break;
            default:
                break;
        }

    }

    /**
     * Starts at 0 to match the first load of category entry 0 in lod_json_cat.
     */
    private int type = 0;

    /**
     * Reloads the grid for the tab selected last. It needs mapList to already hold at least type +
     * 1 entries.
     */
    public void frish() {
        lod_json_head(mapList.get(type).get("cat_id"));

    }


    /**
     * Posts an empty parameter map. On success it fills mapList, wires up the tabs and title
     * button, and starts the first grid load.
     */
    public void lod_json_cat() {
        Map<String, String> map = new HashMap<String, String>();
        LM_postjson("GetGoodsCats", map, new LMMessage() {
            @Override
            public void LM(JSONObject json) {
                Log.d("投票列表上面的母婴美妆", "" + json);
                try {
                    if (code(json)) {
                        JSONObject jsonObject2 = json.optJSONObject("result");
                        JSONArray jsonArray = jsonObject2.optJSONArray("array");
                        // Each category becomes a map of five strings. optString stores an empty
                        // string for any missing key.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            Map<String, String> map1 = new HashMap<String, String>();
                            map1.put("cat_id", jsonObject.optString("cat_id"));
                            map1.put("content", jsonObject.optString("content"));
                            map1.put("title", jsonObject.optString("title"));
                            map1.put("image_url", jsonObject.optString("image_url"));
                            map1.put("name", jsonObject.optString("name"));

                            mapList.add(map1);
                        }
                        // Needs at least two categories. With fewer, get(1) throws, and the catch
                        // below shows the exception as a toast, leaving the tabs unwired.
                        jianzheng_meizhuang.setText(mapList.get(1).get("name"));
                        jianzheng_muying.setText(mapList.get(0).get("name"));
                        jianzheng_meizhuang.setOnClickListener(JianzhengActivity.this);
                        jianzheng_muying.setOnClickListener(JianzhengActivity.this);
                        // The first grid load uses entry 0, matching the initial type value of 0.
                        lod_json_head(mapList.get(0).get("cat_id"));
                        detail = jsonObject2.optString("detail");

                        title_right_text.setOnClickListener(JianzhengActivity.this);
                        title_right_text.setVisibility(View.VISIBLE);

                    } else {
                        toast(mess(json));
                    }
                } catch (Exception e) {
                    toastERROR("" + e);
                }
            }
        });

    }

    /**
     * Shows the shared loading dialog through the static LMTool.NowActivity before posting num=9
     * and the given cat_id.
     */
    public void lod_json_head(String catid) {
        LMTool.NowActivity=this;
        LMTool.ShowDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("num", "9");
        map.put("cat_id", catid);


        LM_postjson("getVoteGoodsList_V2", map, new LMMessage() {
            @Override
            public void LM(JSONObject json) {
                Log.d("投票列表获取", "" + json);
                // A fresh list is built for each response and swapped in only when code(json)
                // succeeds. A failed or malformed response therefore leaves the previous grid on
                // screen.
                List<JainZheng_mode> list = new ArrayList<JainZheng_mode>();
                try {
                    if (code(json)) {
                        JSONArray jsonArray = json.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // This new JainZheng_mode is replaced at once by Gson's result on the
                            // next lines; only the parsed object reaches the list.
                            jainZheng_mode = new JainZheng_mode();
                            Gson gson = new Gson();
                            jainZheng_mode = gson.fromJson("" + jsonObject, JainZheng_mode.class);
                            list.add(jainZheng_mode);
                        }
                        jainZheng_modeList = list;
                        // The activity field and the adapter field point to the same list.
                        // notifyDataSetChanged then redraws the grid from it.
                        jIanZheng_adpter.jainZheng_modeList = jainZheng_modeList;

                        jIanZheng_adpter.notifyDataSetChanged();
                    } else {
                        toast(mess(json));
                    }
                } catch (Exception e) {
                    toastERROR("" + e);
                }

            }
        },false);
    }

}
