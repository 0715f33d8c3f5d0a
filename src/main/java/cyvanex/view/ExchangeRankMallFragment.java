/*
 * Shows the ranking of exchanged mall goods from the GetExchangeRankMallGoodsData endpoint in a
 * swipe-to-refresh list, fetched one page at a time. The scroll listener requests the next page
 * when the last row is visible and flag_daily_loadable allows it. The response callback sets that
 * flag again only after a full page of 10. A pull-down resets page to 1, and the next answer
 * replaces the list instead of adding to it.
 */
package cyvanex.view;

import welderia.Http_URL;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cyvanex.adapter.ExchangeRankListAdapter;
import cyvanex.model.MallGoodsModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;

import newfragment.SYBBaseFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeRankMallFragment extends SYBBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_rank_ex)
    SwipeRefreshLayout swipe_rank_ex;
    @BindView(R.id.recycler_rank_exchange)
    RecyclerView mRecyclerView;

    /**
     * The next page to request. It advances after each successful response.
     */
    private int page = 1;
    /**
     * Starts false, so no load-more runs before the first page has come back full.
     */
    private boolean flag_daily_loadable = false;
    private ExchangeRankListAdapter exchangeRankListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_rank_exchange;
    }

    @Override
    protected void initView() {
        swipe_rank_ex.setColorSchemeResources(R.color.zhuyanse);
        swipe_rank_ex.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 10, 0, 0);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //注意不能setLoading两次
                if (flag_daily_loadable) {
                    // Despite its name, this variable holds the last visible position. The cast
                    // assumes a LinearLayoutManager.
                    int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (totalItemCount == (exchangeRankListAdapter.getItemCount() - 1)) {
                        getExchangeRankMallGoodsData(false);
                        // Cleared at once, so the scroll events that arrive before the response do
                        // not start another request.
                        flag_daily_loadable = false;
                    }
                }
            }
        });
        exchangeRankListAdapter = new ExchangeRankListAdapter(getContext());
        mRecyclerView.setAdapter(exchangeRankListAdapter);
        // The first load passes true. Refresh and load-more pass false.
        getExchangeRankMallGoodsData(true);
    }

    private void getExchangeRankMallGoodsData(boolean flag) {
        Map<String, String> mPairs = new HashMap<>();
        mPairs.put("page", String.valueOf(page));
        ((LMFragmentActivity) getContext()).postString(Http_URL.BASE + "GetExchangeRankMallGoodsData", mPairs, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject o) {
                LMFragmentActivity context = (LMFragmentActivity) getContext();
                //结束刷新动画
                swipe_rank_ex.setRefreshing(false);
                if (LMFragmentActivity.code(o)) {
                    // Reads the goods from result[0].exchangeRankList.
                    JSONArray jsonArray = o.optJSONArray("result").optJSONObject(0).optJSONArray("exchangeRankList");
                    List<MallGoodsModel> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MallGoodsModel>>() {
                    }.getType());
                    if(list==null){
                        Toast.makeText(getContext(),"接口数据异常",Toast.LENGTH_SHORT).show();
                    }
                    //判断 item是否加载
                    if (list.size() > 0) {
                        // 10 rows means a full page, so another may follow. For example, 10 rows
                        // set the flag and show the loading footer, while 4 rows clear both.
                        if (10 == list.size()) {
                            flag_daily_loadable = true;
                            exchangeRankListAdapter.setLoading(true);
                        } else {
                            flag_daily_loadable = false;
                            exchangeRankListAdapter.setLoading(false);
                        }
                    } else {
                        flag_daily_loadable = false;
                        exchangeRankListAdapter.setLoading(false);
                    }
                    // Page 1 replaces the adapter contents. Any later page is appended.
                    if (page == 1) {
                        exchangeRankListAdapter.setList(list);
                    } else {
                        exchangeRankListAdapter.addList(list);
                    }
                    page++;
                }
            }
        }, flag);
    }

    @Override
    public void onRefresh() {
        // Resets page before requesting, so the answer goes down the replace branch.
        page = 1;
        getExchangeRankMallGoodsData(false);
    }
}
