/*
 * Shows a paged list of goods fetched with the getQtAuthenticationGoods request, ten rows per
 * page, and opens a detail screen when a row is tapped. init attaches the adapter to list_modes,
 * registers the click, scroll and pull-to-refresh listeners, requests page 1 and adds a footer.
 * Stopping a scroll near the bottom requests the next page. Pulling to refresh swaps in a new list
 * and starts again at page 1. Each reply appends its rows to list_modes and uses the row count to
 * decide whether the loading footer stays.
 */
package syb.spyg.com.spyg;

import adapter.Identification_adapter;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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

import model.Identification_mode;
import model.Public_mode;

import org.json.JSONArray;
import org.json.JSONObject;

import pullableview.PullToRefreshLayout;
import pullableview.PullableListView;

public class Identification_Activity extends LMFragmentActivity {
    private PullableListView listView;
    /**
     * Last page number requested; the scroll listener increments it and a refresh resets it to 1.
     */
    int page = 1;
    /**
     * The adapter count minus three, recorded when the last next-page request was sent. While the
     * count still gives that same value the scroll listener does not load again, so one bottom
     * position triggers at most one request. A refresh resets it to 0.
     */
    private int content = 0;
    private Public_mode public_mode;
    private PullToRefreshLayout ptrl;
    private Identification_mode mode;
    /**
     * Rows shown by the adapter. A refresh replaces this with a new list instead of clearing it,
     * and lod_json compares against this reference to drop replies that started before the
     * replacement.
     */
    private List<Identification_mode> list_modes;
    View viewfoot;
    TextView success_fooe_text;
    private Identification_adapter identification_adapter;

    @Override
    public Integer getContent() {
        return R.layout.identification_activity;
    }

    @Override
    protected void findViews() {
        setLMtiele("认证商品");
        ptrl = (PullToRefreshLayout) findViewById(R.id.identification_view);
        listView = (PullableListView) findViewById(R.id.identification_list);
        identification_adapter = new Identification_adapter(this);
        public_mode = new Public_mode();
    }

    @Override
    protected void init() {


        ptrl.setOnRefreshListener(new MyListener());
        list_modes = new ArrayList<Identification_mode>();
        identification_adapter.modeList = list_modes;
        listView.setAdapter(identification_adapter);

        //点击详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the row count belong to the footer view, which has no goods
                // entry behind it.
                if (position >= list_modes.size()) {
                    return;
                }
                // The goods id and long title reach the detail screen through the shared
                // Public_mode object. Concatenating with an empty string turns a null title into
                // the text null instead of failing.
                public_mode.context = list_modes.get(position).getC_goods_id() + "";
                public_mode.context1 = list_modes.get(position).getLong_title() + "";
                startLMActivity(IdentificationDetail_activity.class, public_mode);
            }
        });


        Log.i("onScrollStateChanged", "onScrollStateChanged_start");

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // 当滑动结束时要显示的项目索引
            private int lastItemIndex;
            // 当滚动状态改变时调用
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.i("onScrollStateChanged", "onScrollStateChanged_onScrollStateChanged");
                // Example: with 10 rows the threshold is 7. A stop with lastItemIndex 8 or more
                // requests page 2 and stores 7 in content. Further stops before new rows arrive
                // find content already equal to 7 and do nothing.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastItemIndex > identification_adapter.getCount() - 3 && content != identification_adapter.getCount() - 3) {
                    Log.i("onScrollStateChanged", "getcount  " + (identification_adapter.getCount() - 3) + "");
                    Log.i("onScrollStateChanged", "onScrollStateChanged333333333333333333333333333333333");

                    // A count below ten means the first page came back shorter than the ten-row
                    // page size, so no next page is requested.
                    if (identification_adapter.getCount() >= 10) {
                        content = identification_adapter.getCount() - 3;
                        page++;
                        lod_json(page);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Index one past the last visible position, which can include the footer.
                // onScrollStateChanged reads it when scrolling stops.
                lastItemIndex = firstVisibleItem + visibleItemCount;
                Log.i("onScrollStateChanged", "onScrollStateChanged_onScroll");

                Log.i("onScrollStateChanged", "firstVisibleItem  " + firstVisibleItem + "");
                Log.i("onScrollStateChanged", "visibleItemCount  " + visibleItemCount + "");
                Log.i("onScrollStateChanged", "totalItemCount  " + totalItemCount + "");
            }
        });

        Log.i("onScrollStateChanged", "stop");
        // The request is asynchronous, so the footer below is added before any rows arrive. The
        // reply handler then removes it or keeps it.
        lod_json(page);
        add_foot();
    }

    //尾部

    public void add_foot() {
        viewfoot = LinearLayout.inflate(this, R.layout.success_foot, null);
        success_fooe_text = LMViewHolder.get(viewfoot, R.id.success_fooe_text);
        listView.addFooterView(viewfoot);
    }

    //数据加载
    public void lod_json(int page) {
        Map<String, String> mparams = new HashMap<>();
        mparams.put("page", page + "");
        mparams.put("num", "10");
        // Captures the list in use when the request starts. If a refresh replaces list_modes
        // before the reply arrives, the old page is discarded instead of being appended to the new
        // list.
        final List<Identification_mode> target = list_modes;
        postString("getQtAuthenticationGoods", mparams, new LmCallback() {
            @Override
            public void onSucceed(JSONObject result) {
                Log.d("认证商品", result + "");
                if (target != list_modes) {
                    return;
                }
                try {
                    if (code(result)) {
                        JSONArray jsarry_result = result.optJSONArray("result");
                        for (int i = 0; i < jsarry_result.length(); i++) {
                            JSONObject jsb = jsarry_result.optJSONObject(i);
                            mode = new Identification_mode();
                            Gson gson_mode = new Gson();
                            // Each array element is turned back into text and parsed by Gson into
                            // an Identification_mode.
                            mode = gson_mode.fromJson(jsb + "", Identification_mode.class);
                            list_modes.add(mode);
                        }

                        // Reassigned because after a refresh the adapter still holds the previous
                        // list until this point.
                        identification_adapter.modeList = list_modes;
                        identification_adapter.notifyDataSetChanged();

                        // An empty list, or a page shorter than ten rows, means there is no more
                        // data, so the footer is removed. A full page keeps the footer, re-adding
                        // it if needed, and shows the loading text.
                        if (list_modes.size() == 0) {
                            listView.removeFooterView(viewfoot);
                        } else if (jsarry_result.length() < 10) {
                            listView.removeFooterView(viewfoot);
                        } else {
                            if (listView.getFooterViewsCount() == 0) {
                                listView.addFooterView(viewfoot);
                            }
                            success_fooe_text.setText("正在加载....");
                        }

                    } else {
                        toast(mess(result));
                    }
                } catch (Exception e) {
                    toastERROR(e + "");
                }

            }
        });
    }


    /**
     * Pull-to-refresh handler. Load-more from the layout is finished at once, because next pages
     * are fetched by the list's scroll listener.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // A new list rather than a cleared one, so the check in lod_json can tell old replies
            // apart. The adapter keeps showing the old rows until the page 1 reply replaces its
            // list.
            list_modes = new ArrayList<Identification_mode>();
            page = 1;
            content = 0;
            // The refresh indicator is finished right after the request is sent, without waiting
            // for its reply.
            lod_json(page);
            //刷新完成
            pullToRefreshLayout.refreshFinish(0);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            pullToRefreshLayout.loadmoreFinish(0);
        }
    }

}
