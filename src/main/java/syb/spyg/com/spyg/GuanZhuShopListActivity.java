/*
 * Shows the shops the user follows in a pull-to-refresh list backed by ShopList_adapter, loading
 * pages of 10 from Http_URL.AttentedShop. lod_json appends each parsed ShopList_mode to list_modes
 * and hands that list to the adapter. It advances the page field only when the reply has entries,
 * so a pull-up asks for page+1 and an empty page leaves page unchanged. A pull-down swaps in a new
 * list and restarts at page 1. Tapping a row opens either the shop's click URL through
 * LMTool.tiaozhuan or SearchGoodsActivity for that shop, depending on shop_type.
 */
package syb.spyg.com.spyg;

import adapter.ShopList_adapter;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.Public_mode;
import model.ShopList_mode;

import org.json.JSONArray;
import org.json.JSONObject;

import pullableview.PullToRefreshLayout;
import pullableview.PullableListView;

/** 关注的店铺列表 */
public class GuanZhuShopListActivity extends LMFragmentActivity{
    /**
     * Holds the last page number that returned rows; it starts at 1 and goes back to 1 on refresh.
     */
    private int page=1;
    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private ShopList_adapter adapter;
    private ShopList_mode mode;
    /**
     * Collects every loaded page, and after each load the adapter is given this same list
     * reference.
     */
    private List<ShopList_mode> list_modes;
    private LinearLayout shoplist_lay;

    @Override
    public Integer getContent() {
        return R.layout.shoplist;
    }

    @Override
    protected void findViews() {
        ptrl = (PullToRefreshLayout) findViewById(R.id.shoplist_view);
        listView = (PullableListView) findViewById(R.id.shoplist_list);
        shoplist_lay = (LinearLayout) findViewById(R.id.shoplist_lay);
    }


    @Override
    protected void init() {
        setLMtiele("关注的店铺");
        ptrl.setOnRefreshListener(new MyListener());
        shoplist_lay.setVisibility(View.GONE);
        adapter=new ShopList_adapter(2);
        list_modes=new ArrayList<>();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Public_mode public_mode=new Public_mode();//Public_mode模块公用变量
                // Rows are looked up in the list the adapter currently holds, so position matches
                // what is displayed.
                List<ShopList_mode> list_modes=adapter.list_modes;
                 // A type "1" shop with a non-empty click URL goes to tiaozhuan with its URL, name
                 // and full record. Any other type opens SearchGoodsActivity with the shop id in
                 // context1 and the name in context.
                 if (list_modes.get(position).getShop_type().equals("1")){
                    if (!list_modes.get(position).getShop_click_url().equals("")){
                        public_mode.url=list_modes.get(position).getShop_click_url();
                        public_mode.context=list_modes.get(position).getShop_name();
                        public_mode.shopditeal = list_modes.get(position);
                        LMTool.tiaozhuan(public_mode);
                    } else {
                        toast("暂无连接！");
                    }

                }else {
                     public_mode.context1=list_modes.get(position).getShop_id();
                     public_mode.context=list_modes.get(position).getShop_name();
                     startLMActivity(SearchGoodsActivity.class,public_mode);

                 }

            }
        });
        lod_json(page);

    }

    public void lod_json(final int page) {
        Map<String, String> map = new HashMap<>();
        // Example: a pull-up after page 2 loaded sends page=3 and num=10.
        map.put("page", "" + page);
        map.put("num", "10");
        postString(Http_URL.AttentedShop, map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("JSON", jsonObject + "");
                try {
                    if (code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            mode=new ShopList_mode();
                            Gson gson = new Gson();
                            // Each array element is turned back into text and parsed by Gson into
                            // a ShopList_mode before it is appended.
                            mode = gson.fromJson("" + jsonObject1, ShopList_mode.class);
                            list_modes.add(mode);
                        }
                        adapter.list_modes=list_modes;
                        adapter.notifyDataSetChanged();
                        // Only a non-empty reply moves page forward. For example, if page 3 comes
                        // back empty, page stays 2, the R.string.message toast is shown, and the
                        // next pull-up asks for page 3 again.
                        if (jsonArray.length()>0){
                            GuanZhuShopListActivity.this.page=page;
                        }
                        if (jsonArray.length()<1){
                            toast(getResources().getString(R.string.message));
                        }
                    } else {
                        toast(mess(jsonObject));
                    }


                } catch (Exception e) {
                    // Any exception while handling the reply, including a missing result array,
                    // ends in toastERROR with the exception text.
                    toastERROR("" + e);
                }
            }

        });

    }



    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A fresh list is set before the request so that page 1 replaces the old rows
                // instead of being appended to them.
                list_modes = new ArrayList<>();
                page=1;
                lod_json(page);
                // The refresh indicator ends with code 0 as soon as lod_json returns.
                pullToRefreshLayout.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Requests the page after the last non-empty one; the page field itself changes
                // only if this reply contains rows.
                lod_json(page+1);
                pullToRefreshLayout.loadmoreFinish(0);
            }

    }
    }
