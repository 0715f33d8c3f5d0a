/*
 * Shows a paged, pull-to-refresh list of coupon goods for one category in a RecyclerView.
 * newInstance stores the category id in the fragment arguments, and initView reads it back and
 * fetches page 1. Each successful response either replaces the adapter's list (page 1) or appends
 * to it, and then advances page. A full page of 10 arms canLoadMore, which the scroll listener
 * uses up when the last item comes into view. A swipe refresh resets page to 1 and turns the
 * adapter's load-more flag back on before fetching again.
 */
package newfragment;

import welderia.Http_URL;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;

import newadapter.CouponGetAdapter;

import newmodel.CouponListMode;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponListFragment extends SYBBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_general)
    RecyclerView recyclerView;
    private CouponGetAdapter couponGetAdapter;

    private String cat_id;

    /**
     * The next page to request. It starts at 1 and rises only after a successful response, so a
     * failed call asks for the same page again.
     */
    private int page = 1;
    /**
     * Gates the scroll listener: it is set after a full page and cleared as soon as a load is
     * sent, so extra scroll events do not send duplicate requests.
     */
    private boolean canLoadMore;

    /**
     * Putting cat_id in the arguments Bundle lets it survive fragment re-creation; initView reads
     * it back under the same "cat_id" key.
     */
    public static CouponListFragment newInstance(String cat_id) {

        Bundle args = new Bundle();
        args.putString("cat_id",cat_id);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.layout_fragment_coupon_list;
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.zhuyanse));
        swipeRefreshLayout.setOnRefreshListener(this);

        couponGetAdapter = new CouponGetAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(couponGetAdapter);
        recyclerView.addItemDecoration(new MyItemDecoration());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast holds because initView installs a LinearLayoutManager before adding
                // this listener.
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                // With 10 items, seeing position 9 meets the first condition; a load starts only
                // if the last response also armed canLoadMore.
                if(linearManager.findLastVisibleItemPosition() == couponGetAdapter.getItemCount()-1 && canLoadMore){
                    getCouponGoods(false);
                    canLoadMore = false;
                }
            }
        });

        // cat_id must be set before the first fetch, because getCouponGoods sends it as a request
        // parameter.
        cat_id = getArguments().getString("cat_id");
        getCouponGoods(true);
    }

    /**
     * Only calls the base getItemOffsets, which leaves every offset at zero, so rows get no extra
     * spacing.
     */
    static class MyItemDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

        }
    }
    /**
     * Posts cat_id and the current page; showDialog is passed to postString and is true only for
     * the first load from initView.
     */
    private void getCouponGoods(boolean showDialog){
        Map<String,String> params  = new HashMap<>();
        params.put("cat_id",cat_id);
        params.put("page",page +"");
        ((LMFragmentActivity) getContext()).postString(Http_URL.BASE + "GetRootCatCouponGoods20170216", params, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                // The binding sets swipeRefreshLayout to null on unbind, so a response that
                // arrives after that is dropped here.
                if(swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    LMFragmentActivity context = (LMFragmentActivity) getContext();
                    if (LMFragmentActivity.code(json)) {
                        JSONObject result = json.optJSONObject("result");
                        JSONArray jsonArray = result.optJSONArray("goods_list");
                        List<CouponListMode> couponListModes = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CouponListMode>>() {
                        }.getType());
                        // a full page of 10 means more items may follow
                        if(couponListModes.size() == 10){
                            canLoadMore = true;
                        }else{
                            canLoadMore = false;
                            couponGetAdapter.setFlag_load_more(false);
                        }
                        // Page 1 covers both the first load and a refresh, so the list is replaced
                        // instead of grown.
                        if (page == 1) {
                            couponGetAdapter.setList(couponListModes);
                        } else {
                            couponGetAdapter.addList(couponListModes);
                        }
                        page++;
                    } else {
                        // On an error code the flag is armed again, so the next scroll to the end
                        // retries the same page.
                        canLoadMore = true;
                    }
                }
            }
        },showDialog);
    }

    @Override
    public void onRefresh() {
        page = 1;
        couponGetAdapter.setFlag_load_more(true);
        getCouponGoods(false);
    }

    @Override
    public void onPause() {
        if(swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }
        super.onPause();
    }
}
