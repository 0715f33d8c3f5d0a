/*
 * Keyword search screen that keeps a local search history in a FinalDb table of GoodsSearch_mode
 * rows. A search from the title bar saves the keyword unless it is already stored, then posts it
 * to the RebateTbSearch request. A successful reply fills public_mode with the returned click_url
 * and the keyword and hands it to LMTool.tiaozhuan. Each onResume reloads the history into the
 * list, adding a header and a clear-all footer when rows exist, and pops up the keyboard after a
 * short delay.
 */
package syb.spyg.com.spyg;

import adapter.GoodsSearch_adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.LMViewHolder;
import welderia.ViewTool;

import model.GoodsSearch_mode;
import model.Public_mode;

import net.tsz.afinal.FinalDb;

import org.json.JSONObject;

public class GoodsSearchActivity extends LMFragmentActivity {
    private LinearLayout title_layout_search;
    private TextView title_layout_search_img, title_layout_search_text;
    private EditText title_layout_search_editext;
    private GoodsSearch_adapter adapter;
    private FinalDb fd;
    /**
     * Replaced on each call to select. Item clicks index into it, so it must match the order the
     * adapter shows.
     */
    public List<GoodsSearch_mode> list_his;
    private ListView search_list;
    /**
     * One instance is reused for every search, so each successful reply overwrites url and
     * context.
     */
    private Public_mode public_mode;
    private ViewTool viewTool;


    @Override
    public Integer getContent() {
        return R.layout.search;
    }

    @Override
    protected void findViews() {
        title_layout_search = (LinearLayout) findViewById(R.id.title_layout_search);
        title_layout_search_img = (TextView) findViewById(R.id.title_layout_search_img);
        title_layout_search_text = (TextView) findViewById(R.id.title_layout_search_text);
        title_layout_search_editext = (EditText) findViewById(R.id.title_layout_search_editext);
        search_list = (ListView) findViewById(R.id.search_list);
    }

    @Override
    protected void init() {
        setNOLMtitle("淘宝搜索");
        viewTool = new ViewTool();
        public_mode = new Public_mode();
        title_layout_search.setVisibility(View.VISIBLE);
        adapter = new GoodsSearch_adapter(GoodsSearchActivity.this);
        title_layout_search_text.setVisibility(View.GONE);
        fd = FinalDb.create(this);
        title_layout_search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ViewTool.edi_str(title_layout_search_editext);
                // An empty keyword only shows an error on the field; nothing is saved or sent.
                if (name.equals("")) {
                    title_layout_search_editext.setError("请输入搜索的内容");
                } else {
                    insert(name);
                    lod_json(name);
                }
            }
        });
        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header view takes list position 0, so position - 1 maps a tapped row back to
                // its entry in list_his.
                lod_json(list_his.get(position - 1).getName());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        select();
        yanchi();
    }

    public void yanchi() {
        // The Timer runs its task on its own background thread after 500 ms. Calling cancel inside
        // the task ends that thread once the keyboard has been toggled.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //显示键盘
                InputMethodManager imm = (InputMethodManager) title_layout_search_editext.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 500);
    }

    private void select() {
        list_his = fd.findAll(GoodsSearch_mode.class);
        // Reverses the order that findAll returns, and the adapter shares this same list object.
        Collections.reverse(list_his);
        adapter.list_his = list_his;

        int shu = fd.findAll(GoodsSearch_mode.class).size();
        Log.d("LOG", shu + "");
        // With no stored rows, nothing is added and setAdapter is not called here.
        if (shu > 0) {
            final View header;
            header = LinearLayout.inflate(this, R.layout.historicalrecords, null);
            TextView txt = LMViewHolder.get(header, R.id.historicalrecords_name);
            txt.setTextColor(ContextCompat.getColor(this, R.color.huise_zi));
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            final View foot;
            foot = LinearLayout.inflate(this, R.layout.clean_foot, null);
            foot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the table, gives the adapter the now empty result, and removes the
                    // header and footer that this listener captured.
                    fd.deleteAll(GoodsSearch_mode.class);
                    adapter.list_his = fd.findAll(GoodsSearch_mode.class);
                    adapter.notifyDataSetChanged();
                    search_list.removeFooterView(foot);
                    search_list.removeHeaderView(header);
                }
            });
            // The count checks stop repeated resumes from stacking extra headers or footers. Views
            // freshly inflated on a later resume are then simply discarded.
            if (search_list.getFooterViewsCount() == 0) {
                search_list.addFooterView(foot);
            }
            if (search_list.getHeaderViewsCount() == 0) {
                search_list.addHeaderView(header);
            }
            // Headers and footers are added before setAdapter, which older ListView versions
            // require.
            search_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    private void insert(String Shuju) {
        // 双引号转义，避免搜索内容破坏查询语句
        String escaped = Shuju.replace("\"", "\"\"");
        // Saves only when no row already has this name, so repeated searches keep one entry. For
        // example, the keyword a"b becomes the clause name="a""b", while the saved row stores a"b
        // unchanged.
        if (fd.findAllByWhere(GoodsSearch_mode.class, "name=\"" + escaped + "\"").size() <= 0) {
            GoodsSearch_mode historicalrecords = new GoodsSearch_mode();
            historicalrecords.setName(Shuju);
            fd.save(historicalrecords);
        }
    }

    public void lod_json(final String keyword) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", keyword);
        postString("RebateTbSearch", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("JSON", jsonObject + "");
                try {
                    // If result is missing, optJSONObject returns null and the next line throws;
                    // the catch turns that into an error toast.
                    if (code(jsonObject)) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                        public_mode.url = jsonObject1.optString("click_url");
                        public_mode.context = keyword;
                        public_mode.weiquan = true;
                        LMTool.tiaozhuan(GoodsSearchActivity.this.public_mode);
                    } else {
                        toast(mess(jsonObject));
                    }
                } catch (Exception e) {
                    toastERROR(e + "");
                }
            }
        });
    }


}
