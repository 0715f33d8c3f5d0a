package mine.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbetra.syb.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;

import mine.adapter.OrderListAdapter;
import mine.model.UpdateMsg;

import newfragment.SYBBaseFragment;

import newmodel.OrderSsMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's orders of one status (GoodsOrderRecord20170228), 10 a page, loaded further as the
 * list reaches its end; reloaded when MyOrderActivity has sent the orders it found (UpdateMsg).
 */
public class MyOrderContentFragment extends SYBBaseFragment implements PtrHandler {

    /** order_status values: 0 all, 1 paid, 2 settled, 3 invalid. */
    public static final int FLAG_ALL_ORDER = 0;
    public static final int FLAG_PAID_ORDER = 1;
    public static final int FLAG_SETTLED_ORDER = 2;
    public static final int FLAG_INVALID_ORDER = 3;

    @BindView(R.id.recycler_order_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_content_order)
    PtrFrameLayout mPtrFrameLayout;

    private int page = 1;
    private int category;
    private boolean canLoadMore;
    private OrderListAdapter orderListAdapter;

    public static MyOrderContentFragment newInstance(int statusOrderNumber) {
        Bundle args = new Bundle();
        args.putInt("flag_order", statusOrderNumber);
        MyOrderContentFragment fragment = new MyOrderContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_order_content;
    }

    @Override
    protected void initView() {
        category = getArguments().getInt("flag_order", FLAG_ALL_ORDER);
        initPtrFrame(mPtrFrameLayout, this, null);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 10, 0, 0);
            }
        });
        orderListAdapter = new OrderListAdapter(getContext());
        mRecyclerView.setAdapter(orderListAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager.findLastVisibleItemPosition() == orderListAdapter.getItemCount() - 1 && canLoadMore) {
                    getOrdersByStatus(false);
                    canLoadMore = false;
                }
            }
        });
        getOrdersByStatus(true);
    }

    private void getOrdersByStatus(boolean isLoading) {
        Map<String, String> param = new HashMap<>();
        param.put("order_status", String.valueOf(category));
        param.put("page", String.valueOf(page));
        ((LMFragmentActivity) getContext()).postString(Http_URL.GoodsOrderRecord20170228, param, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (getContext() == null || mPtrFrameLayout == null) return;
                mPtrFrameLayout.refreshComplete();
                LMFragmentActivity context = (LMFragmentActivity) getContext();
                if (LMFragmentActivity.code(jsonObject)) {
                    JSONArray jsonArray = jsonObject.optJSONArray("result");
                    List<OrderSsMode> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<OrderSsMode>>() {
                    }.getType());
                    canLoadMore = list.size() == 10;
                    orderListAdapter.setLoadMore(canLoadMore);
                    if (page == 1) {
                        if (list.size() < 1) {
                            mPtrFrameLayout.setBackgroundResource(R.drawable.wudingdan_pic);
                        } else {
                            mPtrFrameLayout.setBackgroundResource(R.color.ccc_q);
                        }
                        orderListAdapter.setList(list);
                    } else {
                        orderListAdapter.addList(list);
                    }
                    page++;
                } else {
                    Toast.makeText(getContext(), context.mess(jsonObject), Toast.LENGTH_SHORT).show();
                }
            }
        }, isLoading);
    }

    /** MyOrderActivity sent the orders of the Taobao order page: list them anew. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersUpdated(UpdateMsg msg) {
        page = 1;
        getOrdersByStatus(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        getOrdersByStatus(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
