/*
 * Lists recommended stores from the GetBossRecommendStores endpoint in a vertical RecyclerView,
 * with pull-to-refresh, a no-network panel with a retry button, and a ten-second timeout toast.
 * initView makes the first request straight through initData; refresh and retry go through
 * loadData. loadData checks the network, swaps between the panel and the list, queues a delayed
 * CODE_NET_STATE message and then calls initData. A successful response removes that message, so
 * the toast shows only when no reply arrives within ten seconds. Tapping a row opens
 * PromotionActivity for that store.
 */
package newfragment;

import welderia.Http_URL;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import welderia.LMFragmentActivity;

import newactivity.PromotionActivity;

import newadapter.NeiGouAdapter;

import newmodel.BossRecommendMode;

import org.json.JSONObject;

public class InnerShopFragment extends SYBBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The Message.what value that marks the timeout in this fragment's own handler. JhFragment
     * uses the same number, but each fragment has its own handler.
     */
    public static final int CODE_NET_STATE = 555;
    private RecyclerView mRecyclerView;
    private NeiGouAdapter mAdapter;
    @BindView(R.id.tv_neigou_title_desc)
    TextView titleText;
    @BindView(R.id.srl_huigou)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced on every successful response. The item click listener reads it by position, so it
     * must stay the list the current adapter was built from.
     */
    private List<BossRecommendMode.ResultBean.BossRecommendStoreListBean> bossRecommendStoreList;
    private List<BossRecommendMode.ResultBean.BossRecommendStoreListBean> list=new ArrayList<BossRecommendMode.ResultBean.BossRecommendStoreListBean>();
    @BindView(R.id.netIsNull)
    LinearLayout netIsNull;
    @BindView(R.id.netRefresh)
    Button netRefresh;

    @Override
    protected int getContentView() {
        // Besides the four views bound by the binding class, this layout must contain
        // recyview_neigou_outside, which initView looks up by hand.
        return R.layout.fragment_boss_recomment;
    }

    @Override
    protected void initView() {
        // The bound fields and rootView are used right after this call, so they must be set by the
        // time the superclass method returns.
        super.initView();
        titleText.setText("友盟内购");

        swipeRefreshLayout.setColorSchemeResources(R.color.zhuyanse);
        swipeRefreshLayout.setOnRefreshListener(this);
        //网络加载异常后的重新获取点击
        netRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyview_neigou_outside);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The first load calls initData directly, not loadData. It skips the network check and the
        // timeout message.
        initData();

    }
    private void initData() {

        ((LMFragmentActivity)getActivity()).postString(Http_URL.BASE + "GetBossRecommendStores", null, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject result) {
                // The reply can arrive after the fragment has left its activity. In that case it
                // returns before touching any view or the activity.
                if (getContext() == null)
                    return;
                swipeRefreshLayout.setRefreshing(false);
                // Removes every pending timeout message, including extra ones queued by repeated
                // refreshes, so no late toast follows a successful load.
                handler.removeMessages(CODE_NET_STATE);
                Log.d("http_url", Http_URL.BASE + "GetBossRecommendStores");
                Log.i("返回数据",result.toString());
                Gson gson=new Gson();
                // Gson maps the whole reply onto BossRecommendMode. The next line assumes the
                // result object is present.
                BossRecommendMode bossRecommendMode=gson.fromJson(result.toString(),BossRecommendMode.class);
              bossRecommendStoreList=bossRecommendMode.getResult().getBossRecommendStoreList();

                // A new adapter is built and attached on every success, replacing the earlier one
                // and its click listener.
                mAdapter = new NeiGouAdapter(getActivity(),bossRecommendStoreList);
                mAdapter.setOnItemClickLitener(new NeiGouAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position indexes bossRecommendStoreList as it is at click time. The
                        // store id, the store name and the constant 4 are passed to build the
                        // intent.
                        getActivity().startActivity(PromotionActivity.getCallingIntent(getActivity(),bossRecommendStoreList.get(position).getStore_id(),bossRecommendStoreList.get(position).getStore_name(),4));
                    }
                });
                mRecyclerView.setAdapter(mAdapter);
            }
        });
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        loadData();
    }
    /**
     * Example: offline while the panel is GONE shows the panel and hides the list. A later retry
     * while online hides the panel, shows the list and reloads. The visibility checks only skip
     * switches that are already in place.
     */
    private void loadData() {
        if (isNetworkAvailable()) {
            if (netIsNull.getVisibility() == View.VISIBLE) {
                netIsNull.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            //添加超时处理
            handler.sendEmptyMessageDelayed(CODE_NET_STATE, 10 * 1000);
            initData();
        } else {
            if (netIsNull.getVisibility() == View.GONE) {
                netIsNull.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The annotation silences the lint warning about a non-static Handler subclass, which keeps a
     * reference to the fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_NET_STATE:
                    // If the timeout fires after the fragment has been detached, the toast and the
                    // spinner reset are skipped.
                    if (getContext() == null)
                        break;
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getContext(),"当前网络不佳,请稍后再试",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
