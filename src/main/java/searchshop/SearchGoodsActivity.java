/*
 * Lists one store's goods page by page in a pull-to-refresh list and handles taps on a goods row.
 * findViews wires up the list and starts a refresh. The refresh callback resets page to 1 and
 * calls requestData, which posts store_id and page. onResponse then replaces the rows for page 1,
 * or appends them for later pages, and advances page. Load-more asks for another page only while
 * the last response held at least 10 rows. The store id and title come from the extras that
 * startIntent sets.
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
import com.lanbetra.syb.R;

import brabenor.adapter.GoodsAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;

import model.Goods;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.listeners.OnRecycleItemClickListener;
import melderia.system.UrlPathBuilder;

import utils.DisplayUtil;
import utils.ListUtils;

public class SearchGoodsActivity extends LMFragmentActivity implements OnRecycleItemClickListener<Goods>,BGARefreshLayout.BGARefreshLayoutDelegate{
    /**
     * These keys are shared by startIntent, which writes the extras, and by findViews and
     * requestData, which read them back.
     */
    private static final String Intent_StoreId_Key = "Intent_StoreId_Key";
    private static final String Intent_Store_Name_Key = "Intent_Store_Name_Key";
    private RecyclerView recyclerView;
    private GoodsAdapter adapter;
    private ImageView ivNullList;
    private BGARefreshLayout bgaGoodsRefresh;
    //当前请求页数
    private int page = 1;
    /**
     * Set to true by every refresh and to false after any response with fewer than 10 rows or with
     * no rows parsed.
     */
    private boolean hasMoreData = true;
    private CouponsWindow couponsWindow;

    @Override
    public Integer getContent() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void findViews() {
        setLMtiele(getIntent().getStringExtra(Intent_Store_Name_Key));

        recyclerView = (RecyclerView) findViewById(R.id.rv_goods_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ivNullList = (ImageView) findViewById(R.id.iv_goods_notfind);

        adapter = new GoodsAdapter(this);
        adapter.setShowRecommendReason(false);
        adapter.setOnRecycleItemClickListener(this);
        recyclerView.setAdapter(adapter);

        bgaGoodsRefresh = (BGARefreshLayout) findViewById(R.id.bga_goods_refresh);
        bgaGoodsRefresh.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bgaGoodsRefresh.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载更多...");

        // Starts the first load through the refresh delegate, which requests page 1.
        bgaGoodsRefresh.beginRefreshing();
    }

    private void requestData() {
        Map<String,String> map = new HashMap<>();
        map.put("store_id",getIntent().getStringExtra(Intent_StoreId_Key));
        map.put("page","" + page);

        ((PostStringBuilder)OkHttpManager.getInstance().post().url(Http_URL.BASE + "goodsPageByStore")).params(UrlPathBuilder.appendBaseParams(map)).build().addNetWorkInterceptors(new ContentTypeInterceptor()).execute(new StringRequestCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error ends refresh and load-more and keeps the list so the user can
                // retry; the empty image shows only when no rows are shown. page is not advanced,
                // so the next load asks for the same page.
                bgaGoodsRefresh.endLoadingMore();
                bgaGoodsRefresh.endRefreshing();
                if(adapter.getItemCount() == 0){
                    ivNullList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String response) {
                // Hidden first and shown again below only when page 1 comes back empty.
                ivNullList.setVisibility(View.GONE);
                bgaGoodsRefresh.setVisibility(View.VISIBLE);
                bgaGoodsRefresh.endLoadingMore();
                bgaGoodsRefresh.endRefreshing();
                List<Goods> mFood = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Rows are parsed only when code is "1". For any other code, mFood stays null
                    // and the list is left as it was.
                    if(jsonObject.optString("code").equals("1")){
                        //解析数据
                        mFood = JSON.parseArray(jsonObject.getJSONObject("result").getJSONArray("goods_list").toString(), Goods.class);
                        // Page 1 replaces all rows, as for a pull-to-refresh. Later pages are
                        // appended to the rows already shown.
                        if(page == 1){
                            adapter.refreshData(mFood);
                        }else {
                            adapter.loadMoreData(mFood);
                        }
                    }
                } catch (JSONException e) {
                    // A parse error leaves mFood null, so it is treated the same as an empty page.
                    e.printStackTrace();
                }
                // An empty first page shows the empty image in place of the list.
                if(page == 1 && ListUtils.isListEmpty(mFood)){
                    ivNullList.setVisibility(View.VISIBLE);
                    bgaGoodsRefresh.setVisibility(View.GONE);
                }
                //页数累加
                page ++;
                //判断是否有跟多数据
                if(mFood == null || mFood.size() < 10){
                    // page advances after every response, even a failed one. A page of 10 rows
                    // keeps load-more on, while 7 rows or none turn it off until the next refresh.
                    hasMoreData = false;
                }else {
                    hasMoreData = true;
                }
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts from page 1 and turns load-more back on, even after the last
        // page was reached.
        hasMoreData = true;
        page = 1;
        requestData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When no more data is expected, nothing is requested. Otherwise the request's callbacks
        // end the loading state.
        if(hasMoreData){
            requestData();
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onRecycleItemClick(View view, Goods item, int position) {
        // Any non-empty is_coupon value opens the coupon window instead of the item detail page.
        if(!TextUtils.isEmpty(item.getIs_coupon())){
            // One window is created and reused, with the goods id updated on each tap.
            if(couponsWindow == null){
                couponsWindow = new CouponsWindow(this, 4);
            }
            couponsWindow.setGoodsId(item.getGoods_id());
            DisplayUtil.backgroundAlpha(this,0.5f);
            couponsWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }else {
            TransitUtil.showItemDetailPage(this,item.getGoods_id(),4);
        }
    }

    /**
     * Launches this screen for one store. store_id is sent with each page request and store_name
     * becomes the title.
     */
    public static void startIntent(Context context,String store_id,String store_name){
        Intent intent = new Intent(context,SearchGoodsActivity.class);
        intent.putExtra(Intent_StoreId_Key,store_id);
        intent.putExtra(Intent_Store_Name_Key,store_name);
        context.startActivity(intent);
    }
}
