/*
 * Abstract base for list screens that combine a pull-to-refresh header, a load-more footer and a
 * no-network panel; subclasses supply Load and Refresh. initView sets up the refresh frame, the
 * footer, the retry button, the scroll listener and the look-more button. loadOrRefreh records
 * whether the last offline failure came from load-more (true) or refresh (false), so retry repeats
 * that action. netFlag holds the last known connectivity, so a "tabs" broadcast is sent only when
 * it changes. loading gates load-more; idFoot clears it after a short page and onRefreshBegin sets
 * it again.
 */
package newfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import welderia.LMFragmentActivity;
import welderia.MyGridView;

import newwidget.ListViewFoot;

import syb.spyg.com.spyg.SearchActivity;

public abstract class ListBaseFagment<T> extends SYBBaseFragment implements PtrHandler {
    /**
     * When type is 1, initView also attaches the scroll listener to gridView, so gridView must be
     * non-null before initView runs.
     */
    int type;

    @BindView(R.id.listbase_listview)
    public ListView mainListview;
    @BindView(R.id.listbase_LinearLayout)
    public LinearLayout mainLinearLayout;
    @BindView(R.id.listbase_ImageView)
    public ImageView mainImageView;

    public ListViewFoot mfootview;
    @BindView(R.id.listbase_text)
    public TextView listbaseText;
    /**
     * Set true by the offline branch of the scroll listener and false by the offline branch of
     * onRefreshBegin.
     */
    public boolean loadOrRefreh = false;// 判断是否是加载更多引起的刷新.
    /**
     * Starts true; each network check updates it, and a broadcast goes out only when the new state
     * differs from it.
     */
    private boolean netFlag = true;

    @BindView(R.id.bt_lookmore)
    public Button bt_lookmore;//查看更多

    @BindView(R.id.container_attention)
    public RelativeLayout container_attention;

    @BindView(R.id.rl_search_nogood)
    public RelativeLayout rl_search_nogood;
    @BindView(R.id.tv_search_nogood_name)
    public TextView tv_search_nogood_name;

    MyGridView gridView;
    @BindView(R.id.mypersonal_guardian_refresh)
    public PtrFrameLayout ptrFrame;

    @BindView(R.id.netIsNull)
    public LinearLayout netIsNull;

    @BindView(R.id.netRefresh)
    public Button netRefresh;
    @BindView(R.id.noSearchGoods)
    public ImageView noSearchGoodsImg;
    @BindView(R.id.noSearchShop)
    public ImageView noSearchShopImg;

    @Override
    protected int getContentView() {
        return R.layout.listbase_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this instance's annotated fields against the root view returned by the superclass.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initView() {
        super.initView();
        // The refresh frame is set up before the footer, but neither depends on the other.
        initPtrFrame();
        mfootview = new ListViewFoot(activity);
        mainListview.addFooterView(mfootview);
        netRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    mainLinearLayout.setVisibility(View.VISIBLE);
                    netIsNull.setVisibility(View.GONE);
                    // Repeats whichever action last failed offline: Load for load-more, Refresh
                    // otherwise.
                    if (loadOrRefreh) {
                        Load();
                    } else {
                        Refresh();
                    }
                    // Broadcasts "tabs" with true only when the previous check had found no
                    // network.
                    if (!netFlag) {
                        Intent startIntent = new Intent();
                        startIntent.setAction("tabs");
                        startIntent.putExtra("tabs", true);
                        getActivity().sendBroadcast(startIntent);
                    }
                    netFlag = true;
                } else {
                    ((LMFragmentActivity) activity).toast("网络无法连接，请检查您的网络");
                    netFlag = false;
                }
            }
        });
        mainListview.setOnScrollListener(new mScroll());
        if (type == 1) {
            gridView.setOnScrollListener(new mScroll());
        }
        bt_lookmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "点击查看更多", Toast.LENGTH_SHORT).show();
                // Starts SearchActivity with the argument 1 after the toast.
                startActivity(SearchActivity.CallingIntent(getActivity(), 1));
            }
        });
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Starts true; when false, reaching the bottom triggers no further Load calls.
     */
    public boolean loading = true;

    /**
     * Reacts only when scrolling comes to rest; other states and onScroll do nothing.
     */
    class mScroll implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // 加载更多.
                    if (mainListview.getLastVisiblePosition() == (mainListview
                            .getCount() - 1)) {// 到达底部.
                        if (isNetworkAvailable()) {
                            netFlag = true;
                            if (loading) {
                                // Footer state 0 is set before Load starts.
                                mfootview.setState(0);
                                // 网络访问.
                                Load();// 加载更多.
                            }
                        } else {
                            if (netFlag) {
                                Intent startIntent = new Intent();
                                startIntent.setAction("tabs");
                                startIntent.putExtra("tabs", false);
                                getActivity().sendBroadcast(startIntent);
                            }
                            // Marks load-more as the failed action so the retry button calls Load,
                            // then swaps the list for the no-network panel.
                            loadOrRefreh = true;
                            mainLinearLayout.setVisibility(View.GONE);
                            netIsNull.setVisibility(View.VISIBLE);
                            netFlag = false;
                        }
                    }
                    if (mainListview.getFirstVisiblePosition() == 0
                            && mainListview.getChildAt(0).getTop() >= 0) {
                    }
                    break;
            }
        }


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }


    }

    /**
     * 加载更多，网络访问。
     */
    public abstract void Load();

    /**
     * 刷新数据，网络访问。
     */
    public abstract void Refresh();

    /**
     * Hides the list and shows the text view; its click listener does nothing.
     */
    public void noData() {
        mainListview.setVisibility(View.GONE);
        listbaseText.setVisibility(View.VISIBLE);
        listbaseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    private void initPtrFrame() {
        MaterialHeader header = new MaterialHeader(activity);
        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        header.setColorSchemeColors(colors);
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the frame
        // and wraps its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrame);

        // Header closes over 500 ms; horizontal drags do not start a pull, and a new pull is not
        // allowed at once after one ends.
        ptrFrame.setDurationToCloseHeader(500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.setPtrHandler(this);
        ptrFrame.disableWhenHorizontalMove(true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the content cannot scroll further up, that is, when it sits at
        // its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Closes the header at once, before Refresh's network work, so the header never waits on
        // the request.
        ptrFrame.refreshComplete();
        if (isNetworkAvailable()) {
            mainLinearLayout.setVisibility(View.VISIBLE);
            netIsNull.setVisibility(View.GONE);
            Refresh();
            loading = true;
            if (!netFlag) {
                Intent startIntent = new Intent();
                startIntent.setAction("tabs");
                startIntent.putExtra("tabs", true);
                getActivity().sendBroadcast(startIntent);
            }
            netFlag = true;
        } else {
            // Marks refresh as the failed action so the retry button calls Refresh.
            loadOrRefreh = false;
            mainLinearLayout.setVisibility(View.GONE);
            netIsNull.setVisibility(View.VISIBLE);
            ((LMFragmentActivity) activity).toast("网络无法连接，请检查您的网络");
            if (netFlag) {
                Intent startIntent = new Intent();
                startIntent.setAction("tabs");
                startIntent.putExtra("tabs", false);
                getActivity().sendBroadcast(startIntent);
            }
            netFlag = false;
        }
    }

    /**
     * 已无更多数据，更改footview状态.
     */
    public void idFoot(int page, int size) {
        if (size < 10) {
            if (page == 1) {
                mainListview.removeFooterView(mfootview);
            } else {
                mfootview.setState(1);
                setLoading(false);
            }
        }
    }
}
