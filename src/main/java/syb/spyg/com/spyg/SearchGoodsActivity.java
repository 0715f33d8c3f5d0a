/*
 * Shows a paged, pull-to-refresh list of goods fetched from the server, either by keyword or by
 * shop. A non-empty context1 in the Public_mode from getLMMode selects the shop request, and
 * otherwise context is sent as the keyword. Both loaders append ten-row pages to list_modes and
 * hand that same list to the adapter. A refresh replaces list_modes and reloads page 1, while
 * load-more advances the page and appends. Each request remembers the list current when it was
 * sent and drops its answer if a refresh has replaced that list.
 */
package syb.spyg.com.spyg;

import adapter.SearchGoods_adapter;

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
import model.SearchGoods_mode;

import org.json.JSONArray;
import org.json.JSONObject;

import pullableview.PullToRefreshLayout;
import pullableview.PullableListView;

public class SearchGoodsActivity extends LMFragmentActivity {

    private PullableListView listView;
    private PullToRefreshLayout ptrl;
    private Public_mode public_mode;
    private List<SearchGoods_mode> list_modes;//集合--模型
    private SearchGoods_adapter searchGoods_adapter;//适配器
    /**
     * One-based page number: set to 1 on refresh and increased by one on each load-more, whether
     * or not the request succeeds.
     */
    private int page = 1;
    @Override
    public Integer getContent() {
        return R.layout.searchgoods;
    }

    @Override
    protected void findViews() {
        ptrl = (PullToRefreshLayout) findViewById(R.id.searchgoods_view);
        listView = (PullableListView) findViewById(R.id.searchgoods_list);
    }

    @Override
    protected void init() {
        public_mode = (Public_mode) getLMMode(SearchGoodsActivity.class);

        // The title shows public_mode.context, which is also the keyword for the keyword request.
        setLMtiele(public_mode.context);//顶部标题

        ptrl.setOnRefreshListener(new MyListener());
        list_modes = new ArrayList<SearchGoods_mode>();
        searchGoods_adapter = new SearchGoods_adapter(this);
        listView.setAdapter(searchGoods_adapter);//适配器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The rows shown, which a refresh replaces only when its answer arrives.
                List<SearchGoods_mode> list_modes = searchGoods_adapter.list_modes;
                Public_mode public_mode = new Public_mode();//初始化VIEW_mode
                // Rows whose click URL is empty show a toast instead of opening a page.
                if (!list_modes.get(position).getGoods_click_url().equals("")) {
                    public_mode.url = list_modes.get(position).getGoods_click_url();
                    public_mode.context = list_modes.get(position).getGoods_title();
                    LMTool.tiaozhuan(public_mode);//调转
                } else {
                    toast("暂无连接！");
                }
            }
        });
        panduan(page);

    }
    public void lod_json(int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", public_mode.context);
        // Page size is fixed at 10 rows.
        map.put("num","10");
        map.put("page", page + "");
        // Captures the list current when the request is sent, so the answer can tell whether a
        // refresh came in between.
        final List<SearchGoods_mode> target = list_modes;
        postString("SearchShopGoodsList", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                // Example: a load-more for page 3 is sent, then the user refreshes. The page-3
                // answer would otherwise land in the new page-1 list, so it is dropped.
                if (target != list_modes) {
                    return;
                }
                Log.d("JSON", jsonObject + "");
                try {
                    if (LMFragmentActivity.code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        // Each element is parsed with Gson into a SearchGoods_mode and appended,
                        // keeping earlier pages above it.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            SearchGoods_mode searchGoods_mode = new SearchGoods_mode();
                            Gson gson = new Gson();
                            SearchGoods_mode member_mode1 = gson.fromJson(jsonObject1 + "", SearchGoods_mode.class);
                            list_modes.add(member_mode1);
                        }
                        searchGoods_adapter.list_modes = list_modes;
                        searchGoods_adapter.notifyDataSetChanged();
                        // An empty page shows the string message but leaves the rows already
                        // loaded.
                        if (jsonArray.length() < 1) {
                            toast(getResources().getString(R.string.message));
                        }
                    } else {
                        toast(mess(jsonObject));
                    }
                }catch (Exception e){
                    toastERROR(""+e);
                }
            }
        });
    }
    public void lod_json_cat(int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("shop_id",public_mode.context1);
        map.put("num","10");
        map.put("page", page + "");
        final List<SearchGoods_mode> target = list_modes;
        postString("ShopGoodsListByShop", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (target != list_modes) {
                    return;
                }
                Log.d("JSON,catid", jsonObject + "");
                try {
                    if (LMFragmentActivity.code(jsonObject)) {
                        // The shop endpoint nests the rows under result.data, while the keyword
                        // endpoint puts them directly in result.
                        JSONArray jsonArray = jsonObject.optJSONObject("result").optJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            SearchGoods_mode searchGoods_mode = new SearchGoods_mode();
                            Gson gson = new Gson();
                            SearchGoods_mode member_mode1 = gson.fromJson(jsonObject1 + "", SearchGoods_mode.class);
                            list_modes.add(member_mode1);
                        }
                        searchGoods_adapter.list_modes = list_modes;
                        searchGoods_adapter.notifyDataSetChanged();
                        if (jsonArray.length() < 1) {
                            toast(getResources().getString(R.string.message));
                        }
                    } else {
                        toast(mess(jsonObject));
                    }
                }catch (Exception e){
                    toastERROR(""+e);
                }
            }
        });
    }
    /**
     * A non-empty context1 is taken as the shop id for the shop listing. Null or empty falls back
     * to the keyword search.
     */
    private void panduan(int page){
        if (public_mode.context1 != null && !public_mode.context1.equals("")){
            lod_json_cat(page);
        }else {
            lod_json(page);
        }
    }
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // The new list makes answers to earlier requests stale. The refresh indicator is
            // finished as soon as the request is sent, before its answer arrives.
            list_modes = new ArrayList<SearchGoods_mode>();
            page = 1;
            panduan(page);
            pullToRefreshLayout.refreshFinish(0);
        }
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The page is increased before sending, so the next page is requested and its rows are
            // appended to the current list.
            page++;
            panduan(page);
            pullToRefreshLayout.loadmoreFinish(0);
        }
    }
}
