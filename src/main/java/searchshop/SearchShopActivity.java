/*
 * Shows a paged list of shops from the server, found either by a search keyword or by a category
 * id, depending on a mode extra that the two static start methods put in the launching intent.
 * findViews reads the mode, wires the list adapter and the pull-to-refresh layout, then starts a
 * refresh. The refresh delegate resets page to 1 and calls requestData, and load-more calls it
 * again only while hasMoreData is true. Each response replaces the rows on page 1 or appends them
 * on later pages, then advances page and sets hasMoreData from the page size. In keyword mode each
 * shop row also lists recommended goods, and tapping one opens a coupon popup or the goods detail
 * page; tapping a shop opens its goods search.
 */
package searchshop;

import welderia.Http_URL;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;

import model.GoodsSearchShopCommend;
import model.SearchShop;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.adapter.CurrencyAdapter;
import melderia.adapter.viewholder.CurrencyViewHolder;
import melderia.listeners.OnRecycleItemClickListener;
import melderia.system.UrlPathBuilder;
import melderia.view.WeakCurrencyAdapter;
import melderia.view.WeakLinearLayout;
import melderia.view.WeakViewHolder;

import searchshop.view.SearchShopItemDecoration;

import utils.DisplayUtil;
import utils.ListUtils;
import utils.StringUtil;

/**
 * describe:店铺搜索
 */

public class SearchShopActivity extends LMFragmentActivity implements OnRecycleItemClickListener<SearchShop>, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Extra keys shared by the start methods, findViews and requestData; in classify mode the
     * Intent_Shop_Id_Key extra carries the category id.
     */
    private static final String Intent_Keyword_Key = "Intent_Keyword_Key";
    private static final String Intent_Shop_Id_Key = "Intent_ShopId_Key";
    private static final String Intent_Title_Key = "Intent_Title_Key";
    private static final String Intent_Type_Key = "Intent_Type_Key";

    private static final int Intent_Type_Search = 0;
    private static final int Intent_Type_Classify = 1;
    /**
     * Defaults to search mode until findViews reads the intent; onBindView and requestData both
     * branch on it.
     */
    private int intetnType =Intent_Type_Search;
    /**
     * Created on the first coupon tap and reused by every row after that.
     */
    private CouponsWindow couponsWindow;

    public static void startIntent(Context context, String keyword) {
        Intent intent = new Intent(context, SearchShopActivity.class);
        intent.putExtra(Intent_Keyword_Key, keyword);
        intent.putExtra(Intent_Type_Key,Intent_Type_Search);
        context.startActivity(intent);
    }

    public static void startIntentFromClassify(Context context, String title, String cateID) {
        Intent intent = new Intent(context, SearchShopActivity.class);
        intent.putExtra(Intent_Title_Key, title);
        intent.putExtra(Intent_Shop_Id_Key, cateID);
        intent.putExtra(Intent_Type_Key,Intent_Type_Classify);
        context.startActivity(intent);
    }


    private RecyclerView recyclerView;
    private CurrencyAdapter<SearchShop> adapter;
    private BGARefreshLayout bgaGoodsRefresh;
    private ImageView ivSearchNotfind;

    @Override
    public Integer getContent() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void findViews() {
        // This must be read before the adapter is built and before beginRefreshing, because
        // binding and requestData depend on it; a missing extra falls back to search mode.
        intetnType=getIntent().getIntExtra(Intent_Type_Key,Intent_Type_Search);
        recyclerView = (RecyclerView) findViewById(R.id.rv_goods_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if(intetnType==Intent_Type_Classify){
            setLMtiele(getIntent().getStringExtra(Intent_Title_Key));
        }else{
            setLMtiele(getIntent().getStringExtra(Intent_Keyword_Key));
            // The item decoration is added only in search mode, not in classify mode.
            recyclerView.addItemDecoration(new SearchShopItemDecoration());
        }
        ivSearchNotfind = (ImageView) findViewById(R.id.iv_search_notfind);
        adapter = new CurrencyAdapter<SearchShop>(this, R.layout.view_search_shopgoods) {
            @Override
            public void onBindView(CurrencyViewHolder holder, SearchShop searchShopGoods, int position) {

                Glide.with(SearchShopActivity.this)
                        .load(searchShopGoods.getStore_ico_url())
                        .crossFade(500)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ph_square)//加载中图片
                        .error(R.drawable.ph_square)
                        .into((ImageView) holder.getView(R.id.iv_goodssearch_img));

                holder.setText(R.id.tv_goodssearch_name, searchShopGoods.getStore_name());
                holder.setText(R.id.gtv_goodssearch_des, searchShopGoods.getStore_intro());

                WeakLinearLayout weakLinearLayout = (WeakLinearLayout) holder.getView(R.id.gtv_goodssearch_goods);
                if(intetnType==Intent_Type_Classify){
                    weakLinearLayout.setVisibility(View.GONE);
                }else{
                    weakLinearLayout.setVisibility(View.VISIBLE);
                    WeakCurrencyAdapter weakCurrencyAdapter;
                    // Row views are recycled, so the nested adapter is built once per row view and
                    // reused; refreshData below swaps in the current shop's goods, so a recycled
                    // row does not keep the previous shop's items.
                    if (weakLinearLayout.getAdapter() == null) {
                        weakCurrencyAdapter = new WeakCurrencyAdapter<GoodsSearchShopCommend>(SearchShopActivity.this, R.layout.layout_search_shop_goods) {
                            @Override
                            public void notifyItemView(WeakViewHolder holder, final GoodsSearchShopCommend item, int position) {
                                Glide.with(SearchShopActivity.this)
                                        .load(item.getGoods_img_url())
                                        .crossFade(500)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.ph_square)//加载中图片
                                        .error(R.drawable.ph_square)
                                        .into((ImageView) holder.getView(R.id.iv_shprecommendp_img));
                                holder.setText(R.id.tv_shprecommendp_name, item.getGoods_name());
                                // Both numbers are printed with two decimals, e.g. a price of
                                // "12.5" shows as "售价 ¥12.50" and a point value of "3" as " VIP积分
                                // 3.00".
                                holder.setText(R.id.tv_shprecommendp_price, "售价 ¥" + String.format("%.2f", Double.parseDouble(StringUtil.nullStrToNumber(item.getGoods_price()))));
                                holder.setText(R.id.tv_shprecommendp_score, " VIP积分 " + String.format("%.2f", Double.parseDouble(StringUtil.nullStrToNumber(item.getRevert_point()))));

                                // Is_coupon holds the coupon amount as text: empty hides the
                                // voucher block, and "5" shows "¥5".
                                if (StringUtil.isEmpty(item.getIs_coupon())) {
                                    holder.getView(R.id.ll_shprecommendp_voucher).setVisibility(View.GONE);
                                } else {
                                    holder.getView(R.id.ll_shprecommendp_voucher).setVisibility(View.VISIBLE);
                                    holder.setText(R.id.tv_shprecommendp_voucher,  "¥"+item.getIs_coupon());
                                }

                                holder.getView(R.id.ll_iv_shprecommendp_itemparent).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Goods with a coupon open the shared coupon popup for
                                        // that goods id; all others go straight to the detail
                                        // page.
                                        if(!TextUtils.isEmpty(item.getIs_coupon())){
                                            if (couponsWindow == null) {
                                                couponsWindow = new CouponsWindow(SearchShopActivity.this, 4);
                                            }
                                            couponsWindow.setGoodsId(item.getGoods_id());
                                            // The activity window is dimmed to half alpha before
                                            // the popup is shown over it.
                                            DisplayUtil.backgroundAlpha(SearchShopActivity.this, 0.5f);
                                            couponsWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                                        }else{
                                            TransitUtil.showItemDetailPage(SearchShopActivity.this, item.getGoods_id(), 4);
                                        }
                                    }
                                });
                            }
                        };
                        weakLinearLayout.setAdapter(weakCurrencyAdapter);
                    } else {
                        weakCurrencyAdapter = (WeakCurrencyAdapter) weakLinearLayout.getAdapter();
                    }
                    weakCurrencyAdapter.refreshData(searchShopGoods.getGoodsList());
                }
            }
        };
        // A tap on a shop row is routed to onRecycleItemClick.
        adapter.setOnRecycleItemClickListener(this);
        recyclerView.setAdapter(adapter);
        bgaGoodsRefresh = (BGARefreshLayout) findViewById(R.id.bga_goodssearch_refresh);
        bgaGoodsRefresh.setDelegate(this);
        // The true argument enables the load-more footer that onBGARefreshLayoutBeginLoadingMore
        // drives.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bgaGoodsRefresh.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载更多...");
        // This triggers onBGARefreshLayoutBeginRefreshing, which loads page 1; init is empty, so
        // this is the screen's first load.
        bgaGoodsRefresh.beginRefreshing();
    }


    @Override
    protected void init() {
    }

    /**
     * page is the 1-based number of the next page to request and changes only when a response
     * arrives; hasMoreData decides whether load-more sends a request.
     */
    private int page = 1;
    private boolean hasMoreData = true;

    private void requestData() {
        Map<String, String> map = new HashMap<>();
        String url;
        // The mode picks both the endpoint and the query: the category id goes out as cat_id, the
        // search text as keyword.
        if(intetnType==Intent_Type_Classify){
            url=Http_URL.BASE + "storeListBestCat";
            map.put("cat_id",getIntent().getStringExtra(Intent_Shop_Id_Key));
        }else{
            url=Http_URL.BASE + "searchStoreList20171023";
            map.put("keyword", getIntent().getStringExtra(Intent_Keyword_Key));
        }
        // page is sent as a string, and the map is passed through UrlPathBuilder.appendBaseParams
        // before posting.
        map.put("page", page + "");
        ((PostStringBuilder) OkHttpManager.getInstance().post()
                .url(url))
                .params(UrlPathBuilder.appendBaseParams(map))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request ends refresh and load-more and keeps the rows already
                        // loaded; the not-found image shows only when no rows are shown. page is
                        // left unchanged.
                        bgaGoodsRefresh.endLoadingMore();
                        bgaGoodsRefresh.endRefreshing();
                        if (adapter.getItemCount() == 0) {
                            ivSearchNotfind.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // Each response first hides the not-found image and shows the list; the
                        // page-1-empty check below can reverse this.
                        ivSearchNotfind.setVisibility(View.GONE);
                        bgaGoodsRefresh.setVisibility(View.VISIBLE);
                        bgaGoodsRefresh.endLoadingMore();
                        bgaGoodsRefresh.endRefreshing();
                        List<SearchShop> list = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a code of "1" counts as success; any other code leaves list
                            // null and the adapter unchanged.
                            if (jsonObject.optString("code").equals("1")) {
                                String data = jsonObject.getJSONObject("result").getJSONArray("data").toString();
                                list = JSON.parseArray(data, SearchShop.class);
                                // Page 1 replaces all rows, as on a pull-to-refresh; any later
                                // page is appended.
                                if (page == 1) {
                                    adapter.refreshData(list);
                                } else {
                                    adapter.loadMoreData(list);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged and is then handled like an empty
                            // result.
                            e.printStackTrace();
                        }
                        // An empty first page, whether from a non-"1" code, a parse error or an
                        // empty array, hides the refresh layout and shows the not-found image.
                        if (page == 1 && ListUtils.isListEmpty(list)) {
                            ivSearchNotfind.setVisibility(View.VISIBLE);
                            bgaGoodsRefresh.setVisibility(View.GONE);
                        }
                        // page advances after every response, even an empty one. For example, page
                        // 1 with 10 shops sets page to 2 and keeps hasMoreData true; page 1 with 7
                        // shops sets hasMoreData false, so the next load-more returns false
                        // without a request.
                        page++;
                        // a page with fewer than 10 shops is the last one
                        if (list != null && list.size() >= 10) {
                            hasMoreData = true;
                        } else {
                            hasMoreData = false;
                        }
                    }
                });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A new pull resets both values so that paging starts over from page 1.
        hasMoreData = true;
        page = 1;
        requestData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is nothing to load, so it does not show
        // the loading footer.
        if (hasMoreData) {
            requestData();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRecycleItemClick(View view, SearchShop item, int position) {
        // Opens the goods search for the tapped shop, using its store id and name.
        SearchGoodsActivity.startIntent(this, item.getStore_id(), item.getStore_name());
    }
}
