/*
 * Lists mall goods in a two-column grid and loads them page by page from the GetMallGoodsData
 * service. The list is filtered by the recommended flag given at creation, by a points range and
 * by price order. Every fetch goes through getMallGoodsData, which builds the request from the
 * shared fields orderType, rangeFlag and page. A successful response replaces the list when page
 * is 1 and appends otherwise, then advances page. Pull-to-refresh and each spinner choice reset
 * page to 1 before fetching. The scroll listener fetches the next page only while
 * flag_daily_loadable is set, which happens after a response with a full page of 10 items. The
 * host context must be an LMFragmentActivity, whose postString sends the request.
 */
package cyvanex.view;

import welderia.Http_URL;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cyvanex.adapter.GoodsListMallAdapter;
import cyvanex.model.MallGoodsModel;
import cyvanex.model.SpinnerSelectorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;

import newfragment.SYBBaseFragment;

import newwidget.spinner.NiceSpinner;
import newwidget.spinner.NiceSpinnerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsListMallFragment extends SYBBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key for the recommended flag; newInstance writes it and initView reads it into isRec.
     */
    public static final String TYPE_GOODS="goodstype";
    private boolean isRec;

    public static GoodsListMallFragment newInstance(boolean isRec) {
        Bundle args = new Bundle();
        args.putBoolean(TYPE_GOODS, isRec);
        GoodsListMallFragment fragment = new GoodsListMallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_goods_list_mall;
    }
    @BindView(R.id.recycler_goods_list_mall)
    RecyclerView recycler_goods_list_mall;
    @BindView(R.id.swipe_goods_list_mall)
    SwipeRefreshLayout swipe_goods_list_mall;
    @BindView(R.id.sp_order_list_mall)
    NiceSpinner sp_order_list_mall;
    @BindView(R.id.sp_sel_list_mall)
    NiceSpinner sp_sel_list_mall;


    private GoodsListMallAdapter goodsListMallAdapter;
    /**
     * "desc" matches the first order option, which starts out selected.
     */
    private String orderType = "desc";
    /**
     * 0 means no points bounds are sent; 1 to 5 are positions of the points spinner and each picks
     * a range in getMallGoodsData.
     */
    private int rangeFlag = 0;

    /**
     * Next page to request; reset to 1 for a fresh list and raised by one after each successful
     * response.
     */
    private int page = 1;
    /**
     * True only while a further page may exist and no next-page request has been sent for it.
     */
    private boolean flag_daily_loadable = false;

    @Override
    protected void initView() {
        isRec= getArguments().getBoolean(TYPE_GOODS);
        swipe_goods_list_mall.setColorSchemeResources(R.color.zhuyanse);
        swipe_goods_list_mall.setOnRefreshListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // The last adapter position takes both columns, and every other position takes
                // one.
                return position == goodsListMallAdapter.getItemCount()-1? 2 : 1;
            }
        });
        recycler_goods_list_mall.setLayoutManager(gridLayoutManager);
        recycler_goods_list_mall.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are in pixels: 5 above and 5 to the right of each cell.
                outRect.set(0, 5, 5, 0);
            }
        });
        recycler_goods_list_mall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(flag_daily_loadable) {
                    // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                    // manager set in initView.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int postion = layoutManager.findLastVisibleItemPosition();
                    int last = goodsListMallAdapter.getItemCount()-1;
                    // Fires once the last adapter position comes into view.
                    if(postion == last){
                        getMallGoodsData(false,isRec);
                        // Cleared right after the call so that further scroll events do not
                        // request the same page again; the response sets it again if it held a
                        // full page.
                        flag_daily_loadable = false;
                    }
                }
            }
        });
        goodsListMallAdapter = new GoodsListMallAdapter(getContext());
        recycler_goods_list_mall.setAdapter(goodsListMallAdapter);
        initSpinner();
        getMallGoodsData(true,isRec);
    }

    /**
     * 获取积分商城商品数据
     */
    private void getMallGoodsData(boolean showProgressBar,boolean isrec) {
        Map<String, String> params = new HashMap<>();
        // Sent as the text "true" or "false".
        params.put("igRecommend",String.valueOf(isrec));
        params.put("orderType", orderType);
        params.put("page","" + page);
        // Example: rangeFlag 2 sends bounds 101 and 300, rangeFlag 5 sends only the lower bound
        // 1000, and rangeFlag 0 sends neither.
        switch (rangeFlag) {
            case 1:
                params.put("goodsIntegralLow", "0");
                params.put("goodsIntegralHigh", "100");
                break;
            case 2:
                params.put("goodsIntegralLow", "101");
                params.put("goodsIntegralHigh", "300");
                break;
            case 3:
                params.put("goodsIntegralLow", "301");
                params.put("goodsIntegralHigh", "500");
                break;
            case 4:
                params.put("goodsIntegralLow", "501");
                params.put("goodsIntegralHigh", "1000");
                break;
            case 5:
                params.put("goodsIntegralLow", "1000");
                break;
        }

        ((LMFragmentActivity)getContext()).postString(Http_URL.BASE + "GetMallGoodsData", params, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject ret) {
                LMFragmentActivity context = ((LMFragmentActivity)getContext());
                // Stops the refresh indicator whether or not the code check passes.
                swipe_goods_list_mall.setRefreshing(false);
                // If the code check fails, nothing else changes, the page counter included, so the
                // same page is requested next time.
                if(LMFragmentActivity.code(ret)) {                          //成功获取到数据
                    goodsListMallAdapter.setLoading(false);
                    // The goods array sits under result[0].goodsDate in the response.
                    JSONArray data = ret.optJSONArray("result").optJSONObject(0).optJSONArray("goodsDate");
                    List<MallGoodsModel> lists = new Gson().fromJson(data.toString(), new TypeToken<List<MallGoodsModel>>() {
                    }.getType());

                    if (lists == null) {
                        Toast.makeText(getContext(), "接口数据异常", Toast.LENGTH_SHORT).show();
                    }

                    if (lists.size() > 0) {
                        // A page of exactly 10 items is taken as a sign that more may follow: 10
                        // items turn next-page loading on, while 7 items or none turn it off.
                        if (10 == lists.size()) {
                            flag_daily_loadable = true;
                            goodsListMallAdapter.setLoading(true);
                        } else {
                            flag_daily_loadable = false;
                            goodsListMallAdapter.setLoading(false);
                        }
                    } else {
                        flag_daily_loadable = false;
                        goodsListMallAdapter.setLoading(false);
                    }


                    // Page 1 replaces the shown items; any later page is appended to them.
                    if (page == 1) {
                        goodsListMallAdapter.setList(lists);
                    } else {
                        goodsListMallAdapter.addList(lists);
                    }
                    // Advanced after every successful response, so the next scroll load asks for
                    // the following page.
                    page++;
                }
            }
        },showProgressBar);

    }

    private ArrayList<SpinnerSelectorModel> list_sp1;
    private ArrayList<SpinnerSelectorModel> list_sp2;
    private void initSpinner() {
        list_sp1 = new ArrayList<>();
        list_sp1.add(new SpinnerSelectorModel("价格从高到低", true));
        list_sp1.add(new SpinnerSelectorModel("价格从低到高", false));
        sp_order_list_mall.setAdapterSun(new MyNiceSpinnerAdapter(getContext(),list_sp1, R.color.text_dark_gray,R.drawable.selector));
        sp_order_list_mall.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped option keeps the selected flag, which
                // MyNiceSpinnerAdapter.isSelect reports.
                for (SpinnerSelectorModel spinnerSelectorModel: list_sp1) {
                    spinnerSelectorModel.setSelector(false);
                }
                list_sp1.get(position).setSelector(true);
                // Position 0 is highest price first and position 1 is lowest first.
                if(position == 0) {
                    orderType = "desc";
                } else if(position == 1) {
                    orderType = "asc";
                }
                sp_order_list_mall.getAdapter().notifyDataSetChanged();
                // Back to page 1 so the response replaces the list under the new order.
                page = 1;
                getMallGoodsData(true,isRec);
            }
        });

        list_sp2 = new ArrayList<>();
        list_sp2.add(new SpinnerSelectorModel("积分选择", true));
        list_sp2.add(new SpinnerSelectorModel("0-100", false));
        list_sp2.add(new SpinnerSelectorModel("101-300", false));
        list_sp2.add(new SpinnerSelectorModel("301-500", false));
        list_sp2.add(new SpinnerSelectorModel("501-1000", false));
        list_sp2.add(new SpinnerSelectorModel("1000以上", false));
        sp_sel_list_mall.setAdapterSun(new MyNiceSpinnerAdapter(getContext(),list_sp2, R.color.text_dark_gray,R.drawable.selector));
        sp_sel_list_mall.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (SpinnerSelectorModel spinnerSelectorModel: list_sp2) {
                    spinnerSelectorModel.setSelector(false);
                }
                list_sp2.get(position).setSelector(true);
                // The position is used directly as the range code, so the order of list_sp2 must
                // match the cases in getMallGoodsData.
                rangeFlag = position;
                sp_sel_list_mall.getAdapter().notifyDataSetChanged();
                page = 1;
                getMallGoodsData(true,isRec);
            }
        });
    }
    @Override
    public void onRefresh() {
        // Refresh reloads from page 1 without the progress bar; the swipe indicator is shown
        // instead.
        page = 1;
        getMallGoodsData(false,isRec);
    }

    /**
     * Spinner adapter whose selected state comes from each SpinnerSelectorModel's flag; the click
     * listeners keep exactly one item flagged.
     */
    static class MyNiceSpinnerAdapter extends NiceSpinnerAdapter<SpinnerSelectorModel> {

        public MyNiceSpinnerAdapter(Context context, List<SpinnerSelectorModel> items, int textColor, int backgroundSelector) {
            super(context, items, textColor, backgroundSelector);
        }

        @Override
        public boolean isSelect(int  position) {
            return getItem(position).isSelector();
        }
    }


}
