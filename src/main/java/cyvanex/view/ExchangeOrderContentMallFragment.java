/*
 * Lists the user's mall orders for one status category, page by page, from the GetUserMallOrders
 * endpoint. Pulling down resets page to 1 and replaces the list. Scrolling to the last row fetches
 * the next page only while canLoadMore is set. The scroll listener, the pull handler and the
 * request callback share page, canLoadMore and lastRequest, and the callback throws away any
 * answer that is no longer the newest.
 */
package cyvanex.view;

import welderia.Http_URL;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import cyvanex.adapter.ExOrderListAdapter;
import cyvanex.model.MallOrderModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;

import newfragment.SYBBaseFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements PtrHandler, so the PtrFrameLayout asks this fragment whether a pull may start and
 * tells it when a refresh begins.
 */
public class ExchangeOrderContentMallFragment extends SYBBaseFragment implements PtrHandler {

    /**
     * The next page to request. It starts at 1 and advances only after a successful response.
     */
    private int page = 1;
    /** Counts the requests sent; only the answer to the newest one is shown. */
    private int lastRequest;
    /**
     * Status flag sent as orderStatus. It matches one of the FLAG_ constants, the same values the
     * tab fragment passes in.
     */
    private int category;
    private ExOrderListAdapter exOrderListAdapter;

    public static final int FLAG_CANCELED_ORDER = -1;
    public static final int FLAG_SENDING_ORDER = 20;
    public static final int FLAG_RECEIVING_ORDER = 30;
    public static final int FLAG_COMPLETED_ORDER = 40;
    public static final int FLAG_ALL_ORDER = 99;
    public static final String TAG_UPDATE_CANCEL = "updateCancelOrder";
    public static final String TAG_UPDATE_COMP = "updateReceiveOrder";
    @BindView(R.id.recycler_order_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_content_order)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Set only when the last response was a full page. It is cleared when a load-more starts, so
     * scrolling cannot send the same page twice.
     */
    private boolean canLoadMore;


    public static ExchangeOrderContentMallFragment newInstance(int statusOrderNumber) {
        Bundle args = new Bundle();
        // Key "flag_order" must match the one initView reads.
        args.putInt("flag_order", statusOrderNumber);
        ExchangeOrderContentMallFragment fragment = new ExchangeOrderContentMallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_order_content;
    }

    @Override
    protected void initView() {
        // If the key is missing, category becomes -1, the same value as FLAG_CANCELED_ORDER.
        category = getArguments().getInt("flag_order", -1);

        //初始化PtrFrame
        initPtrFrame(mPtrFrameLayout, this, null);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts a 10-pixel gap above every order row.
                outRect.set(0, 10, 0, 0);
            }
        });
        exOrderListAdapter = new ExOrderListAdapter(getContext(), category);
        mRecyclerView.setAdapter(exOrderListAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private RecyclerView.LayoutManager layoutManager;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //加载的临界条件
                layoutManager = mRecyclerView.getLayoutManager();
                // Fires when the last adapter position is visible. The cast assumes the
                // RecyclerView uses a LinearLayoutManager.
                if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == exOrderListAdapter.getItemCount() - 1 && canLoadMore) {
                    getOrdersByStatus(false);
                    // Cleared right away, because onScrolled keeps firing while the request is in
                    // flight.
                    canLoadMore = false;
                }
            }
        });
        // The first load passes isLoading true. Later loads from scrolling and pulling pass false.
        getOrdersByStatus(true);
    }

    private void getOrdersByStatus(boolean isLoading) {
        // Each call takes a new number. The callback compares it with lastRequest to tell whether
        // a newer request has been sent since.
        final int request = ++lastRequest;
        Map<String, String> param = new HashMap<>();
        param.put("orderStatus", String.valueOf(category));
        param.put("page", String.valueOf(page));
        ((LMFragmentActivity) getContext()).postString(Http_URL.BASE + "GetUserMallOrders", param, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                // Skips all updates once the fragment is detached, when getContext returns null,
                // or when a newer request (e.g. a pull-down reset) has been sent since.
                if (getContext() != null && request == lastRequest) {
                    //结束刷新
                    mPtrFrameLayout.refreshComplete();
                    LMFragmentActivity context = (LMFragmentActivity) getContext();
                    if (LMFragmentActivity.code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        List<MallOrderModel> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MallOrderModel>>() {
                        }.getType());

                        //设置底部正在加载或则加载到底
                        if (list.size() > 0) {
                            // Exactly 10 rows counts as a full page, so more may follow. For
                            // example, 10 rows turn load-more on, while 7 or 0 rows turn it off
                            // and stop the footer.
                            if (10 == list.size()) {
                                canLoadMore = true;
                                exOrderListAdapter.setLoadMore(true);
                            } else {
                                canLoadMore = false;
                                exOrderListAdapter.setLoadMore(false);
                            }
                        } else {
                            canLoadMore = false;
                            exOrderListAdapter.setLoadMore(false);
                        }
                        // Page 1 replaces the list and picks the background: an image when there
                        // are no orders, a colour otherwise. Later pages are appended.
                        if (page == 1) {
                            if (list.size() < 1) {
                                mPtrFrameLayout.setBackgroundResource(R.drawable.wudingdan_pic);
                            } else {
                                mPtrFrameLayout.setBackgroundResource(R.color.ccc_q);
                            }
                            exOrderListAdapter.setList(list);
                        } else {
                            exOrderListAdapter.addList(list);
                        }
                        // Advances only on success, so a failed page is requested again the next
                        // time.
                        page++;
                    } else {
                        // Shows the server's message for this response.
                        Toast.makeText(getContext(), context.mess(jsonObject), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, isLoading);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //回到第一页
        page = 1;
        //重新获取数据
        getOrdersByStatus(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
