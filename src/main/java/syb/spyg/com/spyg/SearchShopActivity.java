/*
 * Shows a paged list of shops matching the keyword carried in the Public_mode handed to this
 * screen, and that keyword also becomes the title. init wires the adapter and fetches page 1
 * through lod_json, which posts to SearchShopList, parses each result with Gson, appends it to
 * list_modes and pushes that list into the adapter. MyListener's pull-down starts again from page
 * 1 with a fresh list, and pull-up asks for page + 1. onResume asks for a refresh when the login
 * state captured in isok has changed. A tapped row that has a click URL is passed on with its name
 * and full row in a new Public_mode.
 */
package syb.spyg.com.spyg;

import adapter.ShopList_adapter;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.Public_mode;
import model.ShopList_mode;

import org.json.JSONArray;
import org.json.JSONObject;

import pullableview.PullToRefreshLayout;
import pullableview.PullableListView;

public class SearchShopActivity extends LMFragmentActivity {
    private ShopList_adapter adapter;
    private List<ShopList_mode> list_modes;
    private ShopList_mode mode;
    private Public_mode public_mode;
    private PullableListView listView;
    private PullToRefreshLayout ptrl;//刷新
    /**
     * Last page that returned rows; only lod_json advances it, and only on a non-empty response,
     * so after an empty reply load more keeps asking for the same next page.
     */
    int page = 1;
    /**
     * Login state seen at init or at the last resume; onResume compares against it to decide
     * whether to reload.
     */
    private boolean isok = false;

    @Override
    public Integer getContent() {
        return R.layout.searchshop;
    }

    @Override
    protected void findViews() {
        ptrl = (PullToRefreshLayout) findViewById(R.id.searchshop_view);
        listView = (PullableListView) findViewById(R.id.searchshop_list);
    }

    @Override
    protected void init() {
        isok = LMTool.user.isok();
        public_mode = (Public_mode) getLMMode(SearchShopActivity.class);
        setLMtiele(public_mode.context);
        ptrl.setOnRefreshListener(new MyListener());
        adapter = new ShopList_adapter(1);
        list_modes = new ArrayList<>();
        listView.setAdapter(adapter);
        lod_json(page);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's list rather than the field, so the position matches the rows
                // actually displayed.
                List<ShopList_mode> list_modes = adapter.list_modes;
                Public_mode public_mode = new Public_mode();
                // An empty click URL means there is nothing to open, so a toast is shown instead.
                if (!list_modes.get(position).getShop_click_url().equals("")) {
                    public_mode.url = list_modes.get(position).getShop_click_url();
                    public_mode.context = list_modes.get(position).getShop_name();
                    public_mode.shopditeal = list_modes.get(position);
                    LMTool.tiaozhuan(public_mode);
                } else {
                    toast("暂无连接！");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the screen opened logged out and returns logged in, so the two differ; the list
        // reloads once and isok is updated so later resumes don't repeat it.
        if (isok != LMTool.user.isok()) {
            ptrl.autoRefresh();
            isok = LMTool.user.isok();
        }
    }

    public void lod_json(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", public_mode.context);
        map.put("page", "" + page);
        map.put("num", "10");
        postString("SearchShopList", map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("JSON", "" + jsonObject);
                try {
                    if (code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        // Each element is turned back into text and parsed by Gson, then appended,
                        // so rows build up across pages until a refresh replaces list_modes.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            mode = new ShopList_mode();
                            Gson gson = new Gson();
                            mode = gson.fromJson("" + jsonObject1, ShopList_mode.class);
                            list_modes.add(mode);
                        }


                        adapter.list_modes = list_modes;
                        adapter.notifyDataSetChanged();
                        // Example: page is 1 and load more asks for 2; ten rows set page to 2,
                        // while an empty array leaves it at 1 and shows the no-more message.
                        if (jsonArray.length() > 0) {
                            SearchShopActivity.this.page = page;
                        }
                        if (jsonArray.length() < 1) {
                            toast(getResources().getString(R.string.message));
                        }

                    } else {
                        toast(mess(jsonObject));
                    }
                } catch (Exception e) {
                    // Any exception while parsing, including a missing result array, ends in an
                    // error toast, and rows added before it stay in the list.
                    toastERROR("" + e);
                }
            }

        });

    }

    /*
    上拉下拉刷新监控
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A new list makes the reply replace the shown rows instead of extending them; the
            // adapter keeps showing the old list until that reply arrives.
            list_modes = new ArrayList<ShopList_mode>();
            page = 1;
            lod_json(page);
            // The refresh indicator is finished as soon as the request is sent, not when the reply
            // arrives.
            pullToRefreshLayout.refreshFinish(0);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Requests the page after the last non-empty one without changing page itself.
            lod_json(page + 1);
            pullToRefreshLayout.loadmoreFinish(0);
        }
    }

}
