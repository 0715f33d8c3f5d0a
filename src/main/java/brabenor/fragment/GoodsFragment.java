/*
 * Shows one category's goods in a RecyclerView with server paging, pull-to-refresh, load-more and
 * a switch between list and two-column grid. requestData posts the category id and sort options.
 * Its callback rebuilds two parallel lists: a linear one ending with a single ads item, and a grid
 * one ending with single ad cells and blank fillers. listGoods points at whichever list matches
 * the layout, so a switch redraws without a request. The refresh, load-more, visibility, sort and
 * retry paths share page, hasMoreData and lastRequest, and setGoodsRequestPublicParams must run
 * before the first request, as getGoodsFragment does.
 */
package brabenor.fragment;

import welderia.Http_URL;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSONArray;
import com.lanbetra.syb.R;

import brabenor.adapter.GoodsAdapter;
import brabenor.view.GoodsGridDriver;
import brabenor.view.GoodsListDriver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.Advertisement;
import model.Goods;
import model.GoodsRequestPublicParams;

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
import utils.StringUtil;

/**
 * @Description:  优惠(最新折扣等)区域的子Fragment
 */
public class GoodsFragment extends Fragment implements OnRecycleItemClickListener<Goods>, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    private View mContentView;
    private RecyclerView rvGoods;
    private GoodsAdapter goodsAdapter;
    private BGARefreshLayout bgaGoodsRefresh;
    private ImageView ivNotFind;
    private CouponsWindow couponsWindow;
    private GoodsRequestPublicParams goodsRequestPublicParams;  //对请求数据进行排序参数的bean

    /**
     * Next page to request; set to 1 by refresh, visibility, sort and retry, and to the answered
     * page plus one on success.
     */
    private int page = 1;
    /** Counts the requests sent; only the answer to the newest one is shown. */
    private int lastRequest;
    /**
     * Category id from the "id" argument, with null turned into an empty string, sent as cat_id.
     */
    private String catid = "";
    /**
     * Set after each successful answer; load-more contacts the server only while this is true.
     */
    private boolean hasMoreData = true;
    private GoodsGridDriver goodsGridDriver = new GoodsGridDriver();
    private GoodsListDriver goodsListDriver = new GoodsListDriver();
    /**
     * List-layout data: the goods, then one model-type-1 item carrying all ads.
     */
    private List<Goods> listGoodsLinear = new ArrayList<>();
    /**
     * Grid-layout data: the same goods, then padding blanks and per-ad cells.
     */
    private List<Goods> listGoodsGrid = new ArrayList<>();
    /**
     * An alias of one of the two lists, not a copy; both are filled on every answer, so either can
     * be shown at once.
     */
    private List<Goods> listGoods = listGoodsLinear;   //当前使用List<Goods>


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every call, even when the cached view is reused.
        catid = StringUtil.nullStrToEmpty(getArguments().getString("id"));
        // The view is inflated once and kept across view recreation, so the list, adapter and
        // loaded data survive.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_goods, container, false);
            ivNotFind = (ImageView) mContentView.findViewById(R.id.iv_not_find);
            ivNotFind.setOnClickListener(this);
            rvGoods = (RecyclerView) mContentView.findViewById(R.id.rv_goods);

            // Starts in list layout with the list divider, matching listGoods pointing at
            // listGoodsLinear.
            rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvGoods.addItemDecoration(goodsListDriver);
            goodsAdapter = new GoodsAdapter(getActivity());
            goodsAdapter.setOnRecycleItemClickListener(this);
            rvGoods.setAdapter(goodsAdapter);

            bgaGoodsRefresh = (BGARefreshLayout) mContentView.findViewById(R.id.bga_goods_refresh);
            bgaGoodsRefresh.setDelegate(this);
            BGARefreshViewHolder bgaRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
            bgaGoodsRefresh.setRefreshViewHolder(bgaRefreshViewHolder);
            bgaRefreshViewHolder.setLoadingMoreText("加载更多...");

            // setUserVisibleHint skips requests before the view exists, so a fragment already
            // visible when its view is created loads here.
            if (getUserVisibleHint()) {      //解决第一次进入时Fragment的暂加载(加载数据)
                requestData();
            }

        } else {
            // A reused view may still be attached to the old container; detaching it avoids the
            // IllegalStateException Android throws when adding a view that already has a parent.
            ViewGroup viewGroupParent = (ViewGroup) mContentView.getParent();
            if (viewGroupParent != null) {
                viewGroupParent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment is added and its view shown, so earlier hints
        // are left to onCreateView; each later show reloads from page 1.
        if (isVisibleToUser && isVisible()) {          //解决多个Fragment懒加载问题
            page = 1;
            requestData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * 排序条件变化后重新请求第一页数据
     */
    public void notifyDataBySort(){
        // The sort values are read from the params bean inside requestData, so callers change that
        // bean before calling this.
        page = 1;
        requestData();
    }


    /**
     * 请求商品的数据
     */
    private void requestData() {
        // Page and request number are frozen here, because page and lastRequest can change before
        // the callback runs.
        final int requestPage = page;
        // For example, a refresh sends request 5 and a second refresh sends 6; when the answer to
        // 5 arrives lastRequest is 6, so it is dropped.
        final int request = ++lastRequest;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", page + "");
        params.put("cat_id", catid);
        params.put("price_sort", goodsRequestPublicParams.getPriceSort());
        params.put("is_coupon", goodsRequestPublicParams.getIsCoupon());
        params.put("label_id", goodsRequestPublicParams.getLabelId());
        // The token is sent only for a logged-in user.
        if (LMTool.user.isok()) {
            params.put("token", LMTool.user.getToken());
        }

        ((PostStringBuilder) OkHttpManager.getInstance()
                .post()
                .url(Http_URL.BASE + "GetRootCatGoods20170808"))
                .params(UrlPathBuilder.appendBaseParams(params))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Only a failed first page swaps the list for the not-found image; a
                        // failed later page keeps what is already shown.
                        if (request != lastRequest) return;
                        bgaGoodsRefresh.endLoadingMore();
                        bgaGoodsRefresh.endRefreshing();
                        if (requestPage == 1) {
                            ivNotFind.setVisibility(View.VISIBLE);
                            bgaGoodsRefresh.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (request != lastRequest) return;
                        ivNotFind.setVisibility(View.GONE);
                        bgaGoodsRefresh.setVisibility(View.VISIBLE);

                        bgaGoodsRefresh.endLoadingMore();
                        bgaGoodsRefresh.endRefreshing();
                        // Stays null if result or goods_list cannot be read, which turns
                        // hasMoreData false below.
                        List<Goods> goodsList = null;
                        try {
                            JSONObject result = new JSONObject(response).getJSONObject("result");
                            goodsList = JSONArray.parseArray(result.getJSONArray("goods_list").toString(), Goods.class);
                            List<Advertisement> advertisementList = JSONArray.parseArray(result.getJSONArray("ads_list").toString(), Advertisement.class);
                            int advertisementSize = advertisementList.size();
                            for (int i = 0; i < advertisementSize; i++) {
                                Advertisement advertisement = advertisementList.get(i);
                                // img_url lives inside ads_jump_desc. One ad without it gets an
                                // empty img_url.
                                advertisement.setImg_url(new JSONObject(advertisement.getAds_jump_desc()).optString("img_url"));

                            }
                            // A first page replaces both lists and later pages append. The
                            // not-found image shows only when page 1 has neither goods nor ads,
                            // and the lists are cleared either way.
                            if (requestPage == 1) {
                                if (ListUtils.isListEmpty(goodsList) && ListUtils.isListEmpty(advertisementList)) {
                                    ivNotFind.setVisibility(View.VISIBLE);
                                    bgaGoodsRefresh.setVisibility(View.GONE);
                                }
                                listGoodsLinear.clear();
                                listGoodsGrid.clear();
                            }
                            if (!ListUtils.isListEmpty(goodsList)) {
                                listGoodsLinear.addAll(goodsList);
                                listGoodsGrid.addAll(goodsList);
                            }

                            if (!ListUtils.isListEmpty(advertisementList)) {
                                // For example, 5 goods in two columns fill two rows and half a
                                // third; one type-3 blank completes that row, so the ad cells
                                // start a new one.
                                if (ListUtils.getListSize(goodsList) % 2 == 1) {   //商品数为单数时补一个空格，使广告从新的一行开始
                                    Goods goods = new Goods();
                                    goods.setModelType(3);
                                    listGoodsGrid.add(goods);
                                }

                                // In list layout the whole ads list rides in this single type-1
                                // item.
                                Goods goods1 = new Goods();     //listGoodsLinear中最后添加Goods作为广告
                                goods1.setModelType(1);
                                goods1.setAdsList(advertisementList);
                                listGoodsLinear.add(goods1);

                                int advertisementListSize = advertisementList.size();
                                // Always exactly four cells, two full grid rows: with 3 ads the
                                // cells are ad, ad, ad, blank, and ads past the fourth appear only
                                // in the linear list's ads item.
                                for (int i = 0; i < 4; i++) {         //listGoodsGrid中最后添加Goods作为单元格广告，点击广告单元格进入店铺
                                    if (i < advertisementListSize) {
                                        Goods goods = new Goods();
                                        goods.setModelType(2);
                                        goods.setAdvertisement(advertisementList.get(i));
                                        listGoodsGrid.add(goods);
                                    } else {
                                        Goods goodsAdNull = new Goods();
                                        goodsAdNull.setModelType(3);   //广告不足4个时用空格补齐
                                        listGoodsGrid.add(goodsAdNull);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged; whatever was added before it is
                            // still shown and page still advances.
                            e.printStackTrace();
                        }
                        // Shows the list for the current layout; the other list stays current for
                        // a later switch.
                        goodsAdapter.refreshData(listGoods);
                        // Based on requestPage rather than page, so the next load-more asks for
                        // the page after the one just answered.
                        page = requestPage + 1;
                        // Ten goods count as a full page: 10 or more keeps load-more on, while 7
                        // goods or a failed parse turns it off until a refresh or retry sets it
                        // true again.
                        if (goodsList != null && goodsList.size() >= 10) {
                            hasMoreData = true;
                        } else {
                            hasMoreData = false;
                        }
                    }
                });
    }

    public void setGoodsRequestPublicParams(GoodsRequestPublicParams goodsRequestPublicParams) {
        this.goodsRequestPublicParams = goodsRequestPublicParams;
    }

    @Override
    public void onRecycleItemClick(View view, Goods goodsMode, int position) {
        // Type 2 is a grid ad cell; the store_id in its ads_jump_desc opens the store page, and
        // malformed JSON is only logged.
        if (goodsMode.getModelType() == 2) {
            try {
                JSONObject jsonObject = new JSONObject(goodsMode.getAdvertisement().getAds_jump_desc());
                if (jsonObject != null) {
                    TransitUtil.showShopPage(getActivity(), jsonObject.optString("store_id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The high-commission URL is used when the goods carries one; otherwise an empty
            // string falls back to goods_id below.
            String goodIdOrUrl = goodsMode.getHighCommission() == null ? "" : goodsMode.getHighCommission().getHighCommissionUrl();
            // Goods with a coupon flag open a popup instead of the detail page; the popup is built
            // on first use, then reused with the new goods id and URL.
            if (!TextUtils.isEmpty(goodsMode.getIs_coupon())) {
                if (couponsWindow == null) {
                    couponsWindow = new CouponsWindow(getContext(), 4);
                }
                couponsWindow.setGoodsId(goodsMode.getGoods_id());
                couponsWindow.setHighCommissionUrl(goodIdOrUrl);

                // Dims the host activity to half alpha while the popup shows; the context must be
                // an LMFragmentActivity for this cast.
                DisplayUtil.backgroundAlpha(((LMFragmentActivity) getContext()), 0.5f);
                couponsWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            } else {
                TransitUtil.showItemDetailPage(getContext(),  StringUtil.isEmpty(goodIdOrUrl) ? goodsMode.getGoods_id() : goodIdOrUrl, 4);
            }
        }

    }

    /**
     * 创建该Fragment供外部使用
     */
    public static GoodsFragment getGoodsFragment(String id, GoodsRequestPublicParams goodsRequestPublicParams) {
        // The id goes into the arguments bundle, which onCreateView reads, while the params bean
        // is set directly on the instance.
        GoodsFragment fragment = new GoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        fragment.setGoodsRequestPublicParams(goodsRequestPublicParams);
        return fragment;
    }


    /**
     * 切换RecycleView的布局
     *
     * @param layoutState true为网格布局，false为列表布局
     */
    public void switchRecycleViewLayout(boolean layoutState) {
        // Returns when the adapter is already in the requested mode, so a divider is never added
        // twice.
        if (layoutState && goodsAdapter.isGridLayout() || !layoutState && !goodsAdapter.isGridLayout()) {
            return;
        }
        if (layoutState) {
            // List, layout manager, divider and adapter mode change together; each remove/add pair
            // keeps exactly one divider attached.
            listGoods = listGoodsGrid;
            rvGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvGoods.removeItemDecoration(goodsListDriver);
            rvGoods.addItemDecoration(goodsGridDriver);
            goodsAdapter.setRecycleviewState(layoutState);
        } else {
            listGoods = listGoodsLinear;
            rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvGoods.removeItemDecoration(goodsGridDriver);
            rvGoods.addItemDecoration(goodsListDriver);
            goodsAdapter.setRecycleviewState(layoutState);
        }
        // Redraws from the lists already held, with no new request.
        goodsAdapter.refreshData(listGoods);
    }

    // 下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        hasMoreData = true;  //下拉刷新时将hasMoreData重新值为true
        // Reloads page 1, whose answer clears both lists before refilling them.
        page = 1;
        requestData();
    }

    // 上拉加载 返回数据是否可以加载
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No request is sent once hasMoreData is false; page is not reset, so a load asks for the
        // page after the last one answered.
        if (hasMoreData) {
            requestData();
            return true;
        } else {
            return false;
        }

    }

    /**
     * 点击监听事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_not_find:
                // Tapping the not-found image retries from page 1 with load-more re-enabled, the
                // same as a pull-to-refresh.
                hasMoreData = true;
                page = 1;
                requestData();
                break;
        }
    }
}
