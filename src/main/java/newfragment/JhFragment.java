/*
 * Shows a goods list split into categories, loaded from the GetJuhuiGoodsList endpoint. Each
 * category header is followed by its goods in one flat list, which goes to JhDataAdapter together
 * with dates, pictures, descriptions and tab data. A TabLayout container appears once the list has
 * scrolled past its first rows. When scrolling stops, the selected tab follows the category of the
 * first visible row. The adapter listens to tab selection and calls back through
 * TabStatusCallback. EventBus is registered in onCreate and unregistered in onDestroy to pass
 * goods status events on to the adapter. Refresh and retry use the same ten-second timeout handler
 * as the other list fragments.
 */
package newfragment;

import welderia.Http_URL;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import newadapter.JhDataAdapter;

import newmodel.CategoryMode;
import newmodel.JhDataMode;
import newmodel.JhGoodsMode;
import newmodel.JhGoodsStatusMode;

import newwidget.TipsWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import utils.DisplayUtil;

public class JhFragment extends SYBBaseFragment implements SwipeRefreshLayout.OnRefreshListener, JhDataAdapter.TabStatusCallback {

    private JhDataAdapter jhDataAdapter;
    @BindView(R.id.recycler_jh)
    RecyclerView recycler_jh;
    @BindView(R.id.srl_jh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to true after the first successful load. It lets an idle scroll near the top select the
     * first tab.
     */
    private boolean isDataLoaded=false;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.tab_jh)
    TabLayout tab_jh;
    @BindView(R.id.container_tab_jh)
    LinearLayout container_tab_jh;
    /**
     * One entry per category, holding the index of that category's header in list_goods. Example:
     * A with 3 goods and B with 2 gives [(A,0),(B,4)].
     */
    private List<CategoryMode> list_cate;
    @BindView(R.id.tv_my)
    TextView tv_my;
    /**
     * Set in initView before the first load, so only the first successful response shows the tips
     * window.
     */
    private boolean isNeedShowTips;
    private TipsWindow tipsWindow;
    //展示超时处理
    public static final  int CODE_NET_STATE=555;
    @BindView(R.id.netIsNull)
    LinearLayout netIsNull;
    @BindView(R.id.netRefresh)
    Button netRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach handleGoodsStatusChange
        // only while the fragment exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Holds CategoryMode headers and JhGoodsMode items in display order. The scroll listener reads
     * adapter position p as list_goods index p-5.
     */
    private ArrayList<Object> list_goods;
    @Override
    protected int getContentView() {
        return R.layout.layout_jh;
    }

    @Override
    protected void initView() {
        super.initView();

        swipeRefreshLayout.setColorSchemeResources(R.color.zhuyanse);
        swipeRefreshLayout.setOnRefreshListener(this);

        jhDataAdapter = new JhDataAdapter(getContext(),this);
        // recycler_jh must already have a LinearLayoutManager from the layout, because the cast
        // and both scroll callbacks depend on it.
        layoutManager = (LinearLayoutManager) recycler_jh.getLayoutManager();
        recycler_jh.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only rows from position 5 on, the range that maps into list_goods, get a
                // 10-pixel top gap.
                if(position>4)
                    outRect.set(0,10,0,0);
            }
        });
        recycler_jh.setAdapter(jhDataAdapter);
        // The tab container starts hidden. It appears through the scroll listener or tabShow().
        container_tab_jh.setVisibility(View.GONE);

        /*Tab切换*/
        tab_jh.addOnTabSelectedListener(jhDataAdapter);
        //网络加载异常后的重新获取点击
        netRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        /*列表滚动监听*/
        recycler_jh.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visible_position = layoutManager.findFirstVisibleItemPosition();
                // Scrolling down past the first four rows (first visible greater than 3) shows the
                // tabs. Scrolling up so that row 3 or earlier is first visible hides them again.
                if (dy > 0) {
                    if(visible_position>3){//仅前4条引导
                        if(container_tab_jh.getVisibility()==View.GONE)
                        container_tab_jh.setVisibility(View.VISIBLE);
                    }
                } else if (dy < 0) {
                    if(visible_position<4){
                        if(container_tab_jh.getVisibility()==View.VISIBLE)
                        container_tab_jh.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止
                    int visible_position = layoutManager.findFirstVisibleItemPosition();
                    // Example: first visible position 7 reads list_goods[2]. If that is a goods
                    // item of category B, the tab whose list_cate entry is named B gets selected.
                    // Headers give their own name, and other types leave the name empty, which
                    // selects nothing.
                    if (visible_position > 4) {
                        Object o = list_goods.get(visible_position - 5);
                        String cate_name = "";
                        if (o instanceof JhGoodsMode)
                            cate_name = ((JhGoodsMode) o).getJu_cat_name();
                        else if (o instanceof CategoryMode)
                            cate_name = ((CategoryMode) o).getCate_name();
                        if (!TextUtils.isEmpty(cate_name) && tab_jh != null) {
                            for (int i = 0; i < list_cate.size(); i++) {
                                CategoryMode categoryMode = list_cate.get(i);
                                if (cate_name.equals(categoryMode.getCate_name())) {
                                    if (tab_jh.getTabAt(i) != null){
                                        // The static flag is false while this selection is made
                                        // from code, so the adapter's tab listener can tell it
                                        // apart from a user tap. It is restored right after.
                                        JhDataAdapter.isTabNormal=false;
                                        tab_jh.getTabAt(i).select();
                                        JhDataAdapter.isTabNormal=true;
                                    }
                                    // Stops at the first category with a matching name.
                                    return;
                                }
                            }
                        }
                    }else if(isDataLoaded && tab_jh.getTabCount()>0) {
                        JhDataAdapter.isTabNormal=false;
                        tab_jh.getTabAt(0).select();
                        JhDataAdapter.isTabNormal=true;
                    }

                }
            }
        });

        LMTool.ShowDialog();
        // A progress dialog is shown around the first load. The timeout handler dismisses it
        // through LMTool.DismissDialog.
        isNeedShowTips = true;
        loadData();
        LMTool.ShowDialog();
    }

    @Override
    public void onRefresh() {
        loadData();
    }
    private void loadData() {
        if (isNetworkAvailable()) {
            if (netIsNull.getVisibility() == View.VISIBLE) {
                netIsNull.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            //添加超时处理
            handler.sendEmptyMessageDelayed(CODE_NET_STATE, 10 * 1000);
            getJuhuiGoodsList();
        } else {
            if (netIsNull.getVisibility() == View.GONE) {
                netIsNull.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private void getJuhuiGoodsList(){
        Map<String, String> map = new HashMap();
        LMFragmentActivity fragmentActivity = (LMFragmentActivity) getActivity();
        fragmentActivity.postString(Http_URL.BASE + "GetJuhuiGoodsList", map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (getContext() == null)
                    return;
                // Runs only while the fragment is attached. It stops the spinner and cancels every
                // pending timeout whether or not the reply code passes.
                swipeRefreshLayout.setRefreshing(false);
                handler.removeMessages(CODE_NET_STATE);
                LMFragmentActivity fragmentActivity = (LMFragmentActivity) getActivity();
                // Only a reply accepted by LMFragmentActivity.code is parsed. Otherwise the list,
                // the tabs and isDataLoaded stay as they were.
                if (LMFragmentActivity.code(jsonObject)) {

                    JhDataMode jhDataMode_all  = new Gson().fromJson(jsonObject.toString(), JhDataMode.class);
                    JhDataMode.Result result = jhDataMode_all.getResult();

                    /*背景颜色*/
                    String background_color = result.getBackground_color();
                    // A missing or empty colour leaves the background unchanged. A non-empty value
                    // must be in a format Color.parseColor accepts, or it throws.
                    if(!TextUtils.isEmpty(background_color))
                        recycler_jh.setBackgroundColor(Color.parseColor(background_color));

                    /*商品列表*/
                    Map<String, List<JhGoodsMode>> goods = result.getGoods();
                    list_goods = new ArrayList<>();
                    list_cate = new ArrayList<>();
                    String[] category = result.getCategory();
                    String[] categoryImg = result.getCategoryImg();
                    /**生成 普通数据列表，并传递商品类别中位置信息*/
                    for (int i = 0; i < category.length; i++) {
                        String cate_name = category[i];
                        List<JhGoodsMode> tList = goods.get(cate_name);
                        int tCate_position = list_goods.size();
                        /**首位添加 类别*/
                        list_goods.add(new CategoryMode(cate_name,categoryImg[i]));
                        list_goods.addAll(tList);
                        list_cate.add(new CategoryMode(cate_name,tCate_position));
                    }
                    jhDataAdapter.setJh_begin_date(result.getJuhui_begin_date());
                    jhDataAdapter.setJh_end_date(result.getJuhui_end_date());
                    /*底部图片*/
                    jhDataAdapter.setPics(result.getPic_five(),result.getPic_two(),result.getPic_three(),result.getPic_four());
                    /*Tab类别*/
                    jhDataAdapter.setCate(list_cate);
                    /*玩法*/
                    jhDataAdapter.setShopNames(result.getStories());
                    /*题目及主图*/
                    jhDataAdapter.setDesc(result.getDesc());
                    /*展示商品列表*/
                    jhDataAdapter.setList(list_goods);
                    /*选择类别栏目*/
                    addTab();
                    /*渲染tips窗口*/
                    showTips(result.getTips());
                    /*执行滚动监听*/
                    isDataLoaded=true;
                }
            }
        },false);
    }
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_NET_STATE:
                    // On timeout the progress dialog is dismissed and the spinner stopped before
                    // the toast. Unlike InnerShopFragment, no attached check is made first.
                    LMTool.DismissDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getContext(),"当前网络不佳,请稍后再试",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * The window is created once with the first message. Later calls do nothing because the flag
     * is already false. The activity background is dimmed to alpha 0.5 while the window shows.
     */
    private void showTips(String msg){
        if(isNeedShowTips) {
            isNeedShowTips = false;
           if(tipsWindow==null)
                tipsWindow = new TipsWindow(getContext(), msg);
            DisplayUtil.backgroundAlpha(getActivity(), 0.5f);
            tipsWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }
    private void addTab(){
        // Tabs are rebuilt only when none exist or when the adapter's static refreshFlag is at
        // least 1. Otherwise an existing tab bar is kept across refreshes.
        if (tab_jh.getTabCount()<=0||JhDataAdapter.refreshFlag>=1){
            tab_jh.removeAllTabs();
            for (CategoryMode categoryMode:list_cate){
                String cate_name = categoryMode.getCate_name();
                TabLayout.Tab tab = tab_jh.newTab();
                tab.setText(cate_name);
                // The tag holds the header's index in list_goods, for example 4 for category B in
                // the example above.
                tab.setTag(categoryMode.getPosition());//定制显示位置
                tab_jh.addTab(tab);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGoodsStatusChange(JhGoodsStatusMode msg) {
        if (jhDataAdapter!=null)
            jhDataAdapter.checkGoodState(msg.getGoods_id(),msg.getPosition());
    }

    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void tabSelected(int pos) {
        // pos must be a valid tab index, or getTabAt returns null. The isSelected check avoids
        // reselecting, which would fire the adapter's listener again.
        TabLayout.Tab tab = tab_jh.getTabAt(pos);
        if (!tab.isSelected())
            tab.select();
    }

    @Override
    public void tabShow() {
        if (container_tab_jh.getVisibility() == View.GONE)
            container_tab_jh.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears this fragment's pending timeout, then the pending messages with codes 888 and 999
        // on the adapter's two handlers, if those handlers exist.
        handler.removeMessages(CODE_NET_STATE);
        if (jhDataAdapter!=null){

            if (jhDataAdapter.holder_handler!=null)
                jhDataAdapter.holder_handler.handler.removeMessages(888);
            if (jhDataAdapter.handler_clock!=null)
                jhDataAdapter.handler_clock.removeMessages(999);
        }
    }
}
