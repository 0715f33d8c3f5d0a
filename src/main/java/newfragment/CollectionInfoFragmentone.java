/*
 * Shows a goods list split into category tabs, with pull-to-refresh and paging that loads more
 * when the list is scrolled to its bottom. At start, lod_json_StoreGoodsFirstLevelCats fetches the
 * categories. initNav then builds one tab and pager page per category and requests the first page
 * of goods through GetStoreGoodsByCatId. A page-1 response replaces the list through refreshEnd;
 * later pages are appended through loadEnd. The fields catid, page, loading and isonc, shared by
 * all these paths, decide which category and page are asked for next and whether more loads may
 * start. Responses for a category other than the current catid are dropped.
 */
package newfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.FormatUtil;
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.MyListview;

import login.NewLoginActivity;

import newadapter.TitlePageAdapter;

import newmodel.GoodsMode;
import newmodel.StoreGoods;
import newmodel.StoreGoodsByCatId;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;
import newwidget.LinImageView;
import newwidget.ListViewFootone;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.DisplayUtil;

/**
 * 收藏主要信息页面
 * A simple {@link Fragment} subclass.
 */
public class CollectionInfoFragmentone extends SYBBaseFragment implements PtrHandler, StickScrollView.ScrollListener, View.OnClickListener {


    /**
     * Filled in by CollectionInfoFragmentone_ViewBinding when onCreateView binds this fragment;
     * initPtrFrame configures it.
     */
    @BindView(R.id.collectioninfo_refresh)
    PtrFrameLayout ptrFrame;

    private TabLayout tab1;

    private ViewPager vp;
    private LinearLayout rl_head;
    private MyListview listView_mefragmet;
    private StickScrollView scroll;

    private ImageView imageView_shouye_up;


    List<GoodsMode> goods_list;                 //商品信息

    private LinearLayout netIsNull;           //没有网络时显示的简单页面
    private Button netRefresh;//重新请求网络

    private List<StoreGoods> storeGoodsList;
    private TitlePageAdapter titlePageAdapter;

    LinImageView linImageView;
    public ListViewFootone mfootview;           //底部视图
    /**
     * Page number of the current category, starting at 1. Load increments it before each request,
     * and Refresh and the category load reset it to 1.
     */
    int page = 1;
    /**
     * Gates every delayed or scroll-driven Load. idFoot clears it when a page after the first
     * returns fewer than 10 items; Refresh callers and tab changes set it again.
     */
    public boolean loading = true; //是否可以加载
    /**
     * Whether tapping the footer may start another load. It is cleared with loading at the end of
     * the list and restored by Refresh.
     */
    public boolean isonc = true;

    /**
     * Set when page 1 arrives, so the next onScrollChanged jumps back to the top.
     */
    private boolean refreshEnd = false;
    /**
     * Set by TabReceiver on a "tab" broadcast, so the next onScrollChanged restores the saved
     * offset yy instead of recording a new one.
     */
    private boolean tabFlag = false;
    private TabReceiver tabReceiver;
    /**
     * Category whose goods are shown. While it is empty, no categories have loaded yet, so Refresh
     * reloads the categories instead of goods.
     */
    private String catid = "";
    /**
     * Category to preselect, set by callingFragment and applied by changeCat once the tabs exist.
     */
    private String catid_init = "";//商城导航跳转catid;


    /**
     * The category is kept in a plain field, not in a Bundle, so it lives only on this instance.
     */
    public static CollectionInfoFragmentone callingFragment(String cat_id) {
        CollectionInfoFragmentone fragment1 = new CollectionInfoFragmentone();
        fragment1.catid_init = cat_id;
        return fragment1;
    }

    @Override
    protected int getContentView() {
        return R.layout.collectioninfo_fragmentone;
    }

    @Override
    protected void initView() {
        super.initView();
        initPtrFrame();
        initView1();
    }

    private void initView1() {
        tab1 = (TabLayout) rootView.findViewById(R.id.tab1);
        imageView_shouye_up = (ImageView) rootView.findViewById(R.id.imageView_shouye_up);
        imageView_shouye_up.setOnClickListener(this);
        netIsNull = (LinearLayout) rootView.findViewById(R.id.netIsNull);
        netRefresh = (Button) rootView.findViewById(R.id.netRefresh);
        netRefresh.setOnClickListener(this);

        vp = (ViewPager) rootView.findViewById(R.id.vp);
        // Keeps two category pages on each side of the current one alive while swiping.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0);
        vp.setPageMargin(4);
        listView_mefragmet = (MyListview) rootView.findViewById(R.id.listView_mefragmet);
        scroll = (StickScrollView) rootView.findViewById(R.id.scroll);
        rl_head = (LinearLayout) rootView.findViewById(R.id.rl_head);
        scroll.setScrollListener(CollectionInfoFragmentone.this);
        // Detects reaching the bottom during a drag. Returning false lets the scroll view still
        // handle the event.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int y = scroll.getScrollY();
                        //滑动到最底部
                        if (y > 0 && (scroll.getChildAt(0).getMeasuredHeight() <= scroll.getHeight() + y)) {
                            // The shared 500 ms throttle limits the many ACTION_MOVE events to one
                            // Load per half second.
                            if (!Utils.isFastClick() && loading) {
                                Load();
                            }
                        }
                        break;
                }
                return false;
            }
        });


        //底部视图
        mfootview = new ListViewFootone(activity);
        // The footer's clickable view may be null, in which case footer taps are not wired to
        // onClick.
        if (mfootview.Onc() != null) {
            mfootview.Onc().setOnClickListener(this);
        }
        mfootview.setState(0);
        // Load runs one second later and asks for page 2. If page 1 has not arrived by then,
        // loadEnd drops that result and resets page to 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    Load();
                }
            }
        }, 1000);
        listView_mefragmet.addFooterView(mfootview);

        titlePageAdapter = new TitlePageAdapter(getActivity());
        listView_mefragmet.setAdapter(titlePageAdapter);
        listView_mefragmet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("wen", "position" + position);
                try {
                    // Users who are not logged in are sent to the login screen instead of any
                    // goods page.
                    if (!LMTool.user.isok()) {
                        ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                        return;
                    }
                    int postiton = position;
                    // ListView positions count header views, so when the RX banner is attached the
                    // index is shifted by one to match the adapter's data.
                    if (catid.equals("RX") && listView_mefragmet.getHeaderViewsCount() > 0) {//RX分类带有头部banner,position 需要减1
                        --postiton;
                    }
                    final GoodsMode goodsMode = (GoodsMode) titlePageAdapter.getItem(postiton);
                    // Goods with a non-empty is_coupon open the coupon window over a dimmed
                    // screen; all others open the detail page.
                    if (!TextUtils.isEmpty(goodsMode.getIs_coupon())) {//需要领取优惠券

                        // The coupon window is created on first use and reused for later clicks.
                        if (couponsWindow == null) {
                            couponsWindow = new CouponsWindow(getContext(), 4);
                        }
                        couponsWindow.setGoodsId(goodsMode.getGoods_id());
                        DisplayUtil.backgroundAlpha((LMFragmentActivity) getContext(), 0.5f);
                        couponsWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                    } else {
                        TransitUtil.showItemDetailPage(getContext(), goodsMode.getGoods_id(), 4);
                    }
                } catch (Exception e) {
                }
            }
        });

        goods_list = new ArrayList<>();
        // Without a network the list is hidden and the offline panel shown; its netRefresh button
        // retries through onClick.
        if (isNetworkAvailable()) {
            netIsNull.setVisibility(View.GONE);
            lod_json_StoreGoodsFirstLevelCats();
        } else {
            scroll.setVisibility(View.GONE);
            netIsNull.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.netRefresh://重新刷新
                if (isNetworkAvailable()) {
                    //重新请求网络
                    scroll.setVisibility(View.VISIBLE);
                    netIsNull.setVisibility(View.GONE);
                    Log.i("是哪个", "1");
                    Refresh();
                } else {
                    ((LMFragmentActivity) activity).toast("网络无法连接，请检查您的网络");
                }
                break;
            case R.id.imageView_shouye_up://回到顶部
                scroll.scrollTo(0, 0);
                break;
            // A footer tap schedules the same delayed Load as the initial one, guarded by isonc
            // and the shared throttle.
            case R.id.foot_text:
                if (isonc && !Utils.isFastClick()) {
                    mfootview.setState(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loading) {
                                Load();
                            }
                        }
                    }, 1000);
                }
                break;
        }
    }

    private CouponsWindow couponsWindow;

    /**
     * Makes the first category current and requests its goods using page, which the caller has
     * just reset to 1. It then builds the pager and links it to the tab bar.
     */
    private void initNav(final List<StoreGoods> storeGoodses) {
        catid = storeGoodses.get(0).getCat_id();
        GetStoreGoodsByCatId(catid, page);
        FragsAdapter pagerAdapter = new FragsAdapter(getChildFragmentManager(), storeGoodses);
        vp.setAdapter(pagerAdapter);
        tab1.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {

                Log.e("wen", "onPageSelected: " + arg0);
                // The loop only matches i == arg0, so it selects the category at the chosen page.
                for (int i = 0; i < storeGoodses.size(); i++) {
                    if (arg0 == i) {
                        catid = storeGoodses.get(i).getCat_id();
                        Log.i("是哪个", "2");
                        // Refresh's delayed Load checks loading a second later, so setting loading
                        // to true after Refresh still lets that Load run.
                        Refresh();
                        loading = true;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Creates one MyFragmentOne per category up front and takes each tab title from the category's
     * cat_name.
     */
    private class FragsAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;
        private List<StoreGoods> storeGoodses;

        public FragsAdapter(FragmentManager fm, List<StoreGoods> storeGoodses) {
            super(fm);
            this.storeGoodses = storeGoodses;
            fragments = new ArrayList<Fragment>();
            for (int i = 0; i < storeGoodses.size(); i++) {
                fragments.add(MyFragmentOne.getCallingFragment(storeGoodses.get(i)));
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (storeGoodses.get(position).getCat_name());
        }
    }


    /*------------------------------------------------------------下拉刷新----------------------------------------------------------------------*/
    //刷新
    private void initPtrFrame() {
        final MaterialHeader header = new MaterialHeader(activity);
        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header is full width and as tall as its
        // content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setDurationToCloseHeader(500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);

        ptrFrame.setEnabledNextPtrAtOnce(false);

        ptrFrame.setPtrHandler(this);

        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.disableWhenHorizontalMove(true);//横向移动不刷新
    }


    /**
     * A pull starts a refresh only when the content is already at its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The header closes at once; the reload then runs on its own, and refreshEnd calls
        // refreshComplete again when page 1 arrives.
        ptrFrame.refreshComplete();
        if (!isNetworkAvailable()) {
            scroll.setVisibility(View.GONE);
            imageView_shouye_up.setVisibility(View.GONE);
            netIsNull.setVisibility(View.VISIBLE);
            ((LMFragmentActivity) activity).toast("网络无法连接，请检查您的网络");
        } else {
            scroll.setVisibility(View.VISIBLE);
            netIsNull.setVisibility(View.GONE);
            Refresh();
            loading = true;
        }

    }

    //刷新列表
    public void Refresh() {
        if(catid.equals("")){
            lod_json_StoreGoodsFirstLevelCats();
        }else{
            page = 1;
            isonc = true;
            titlePageAdapter.mlist = null;
            titlePageAdapter.notifyDataSetChanged();
            listView_mefragmet.removeHeaderView(linImageView);
            // idFoot removes the footer when a first page has fewer than 10 items, so it is added
            // back before a new category is loaded.
            if (listView_mefragmet.getFooterViewsCount() == 0) {
                listView_mefragmet.addFooterView(mfootview);
            }
            mfootview.setState(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loading) {
                        Load();
                    }
                }
            }, 1000);
            GetStoreGoodsByCatId(catid, page);
        }

    }

    /**
     * 加载后续数据
     */
    public void Load() {
        if (isNetworkAvailable()) {
            ++page;
            GetStoreGoodsByCatId(catid, page);
        } else {
            scroll.setVisibility(View.GONE);
            imageView_shouye_up.setVisibility(View.GONE);
            netIsNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载后处理
     */
    public void loadEnd(List<GoodsMode> goods_list) {
        if (titlePageAdapter.mlist == null) {//第一页尚未返回,下次重新加载第二页
            page = 1;
            return;
        }
        titlePageAdapter.mlist.addAll(goods_list);
        titlePageAdapter.notifyDataSetChanged();
        mfootview.setState(2);
        idFoot(page, goods_list.size());

    }

    /**
     * 下拉刷新后处理
     */
    public void refreshEnd(List<GoodsMode> goods_list) {
        titlePageAdapter.mlist = goods_list;
        titlePageAdapter.notifyDataSetChanged();
        refreshEnd = true;
        ptrFrame.refreshComplete();
        idFoot(page, goods_list.size());
    }

    public void setLoading(boolean bool) {
        loading = bool;
    }

    /**
     * A page of fewer than 10 items ends the list. On page 1 the footer is removed; on a later
     * page, for example page 3 with 4 items, the footer is set to state 1 and both isonc and
     * loading are cleared. A page of exactly 10 items changes nothing, so another load is allowed.
     */
    public void idFoot(int page, int roomsize) {
        if (roomsize < 10) {
            if (page == 1) {
                listView_mefragmet.removeFooterView(mfootview);
            } else {
                isonc = false;
                mfootview.setState(1);
                setLoading(false);
            }
        }
    }

    /**
     * 获取商品信息
     *
     * @param cat_id 商品分类编号
     * @param page   页码
     */
    public void GetStoreGoodsByCatId(final String cat_id, final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", cat_id);
        if (LMTool.user.isok()) {
            map.put("token", LMTool.user.getToken());
        }
        map.put("page", page + "");
        ((LMFragmentActivity) activity).postString(Http_URL.BASE + "GetRootCatGoods"
                , map, new LMFragmentActivity.LmCallback() {
                    @Override
                    public void onSucceed(JSONObject jsonObject) {
                        try {
                            Log.i("返回", "cat_id = " + cat_id + " " + page + ":page!!" + FormatUtil.formatJson(jsonObject + ""));
                            // The fragment is no longer attached, so the response is ignored.
                            if (getContext() == null) return;
                            // A reply for a category that is no longer current, for example after
                            // a quick tab switch, is discarded so it cannot mix into the new list.
                            if (!cat_id.equals(catid)) return;
                            if (!LMFragmentActivity.code(jsonObject)) return;
                            JSONObject json_goods_list = jsonObject.optJSONObject("result");
                            Gson gson = new Gson();
                            StoreGoodsByCatId storeGoodsByCatId = gson.fromJson(json_goods_list + "", StoreGoodsByCatId.class);
                            if (page == 1) {//显示banner,仅限第一页

                                if (null != storeGoodsByCatId.getBrand_group()) {
                                    // The banner header is added only once, while the list has no
                                    // header.
                                    if (CollectionInfoFragmentone.this.listView_mefragmet.getHeaderViewsCount() < 1) {
                                        linImageView = new LinImageView(getActivity());
                                        linImageView.addImage(storeGoodsByCatId.getBrand_group());
                                        listView_mefragmet.addHeaderView(linImageView);
                                    }
                                }
                                // Only the RX category keeps the banner; for any other category it
                                // is removed right after being added.
                                if (!cat_id.equals("RX") && listView_mefragmet.getHeaderViewsCount() >= 1) {
                                    listView_mefragmet.removeHeaderView(linImageView);
                                }
                                refreshEnd(storeGoodsByCatId.getGoods_list());
                            } else {
                                loadEnd(storeGoodsByCatId.getGoods_list());//加载后处理
                            }
                        } catch (Exception e) {
                            ((LMFragmentActivity) getContext()).toastERROR(e + "");
                        }
                    }
                }, false);
    }

    /**
     * 根据商城导航传入的catid选中对应的分类标签
     */
    private void changeCat() {
        if (!TextUtils.isEmpty(catid_init)) {
            for (int i = 0; i < storeGoodsList.size(); i++) {
                if (catid_init.equals(storeGoodsList.get(i).getCat_id())) {

                    tab1.getTabAt(i).select();
                    return;
                }
            }
        }
    }

    /**
     * 商品分类信息请求
     */
    public void lod_json_StoreGoodsFirstLevelCats() {

        Map<String, String> map = new HashMap<>();
        //获取分类信息，传空
        map.put("type", "");

        ((LMFragmentActivity) activity).postString(Http_URL.StoreGoodsFirstLevelCats,
                map, new LMFragmentActivity.LmCallback() {
                    @Override
                    public void onSucceed(JSONObject jsonObject) {
                        Log.i("返回", "jsonObject" + jsonObject);
                        try {
                            if (LMFragmentActivity.code(jsonObject)) {
                                JSONArray json_result = jsonObject.optJSONArray("result");//核心数据
                                storeGoodsList = new ArrayList<StoreGoods>();
                                StoreGoods indexAd;
                                // A response without a "result" array makes json_result null, so
                                // this loop throws and the catch shows the error instead.
                                for (int j = 0; j < json_result.length(); j++) {
                                    JSONObject json_result1 = json_result.optJSONObject(j);
                                    Gson gson = new Gson();
                                    indexAd = gson.fromJson(json_result1 + "", StoreGoods.class);
                                    storeGoodsList.add(indexAd);
                                }

                                if (json_result.length() > 0) {
                                    page = 1;
                                    initNav(storeGoodsList);
                                }

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        changeCat();
                                    }
                                }, 0);
                            }
                        } catch (Exception e) {
                            ((LMFragmentActivity) getContext()).toastERROR(e + "");
                        }

                    }
                });

    }


    /**
     * The back-to-top button shows once the scroll offset reaches the header's height. After page
     * 1 arrives the view jumps to the top. After a "tab" broadcast the saved offset yy is restored
     * if it lies within the header. Otherwise the current offset is saved into yy.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        if (y >= rl_head.getMeasuredHeight()) {
            imageView_shouye_up.setVisibility(View.VISIBLE);
        } else {
            imageView_shouye_up.setVisibility(View.GONE);
        }
        if (refreshEnd) {
            refreshEnd = false;
            scroll.scrollTo(0, 0);
            yy = 0;
        } else if (tabFlag) {
            tabFlag = false;
            if (yy <= rl_head.getMeasuredHeight()) {
                imageView_shouye_up.setVisibility(View.GONE);
                scroll.scrollTo(0, yy);
            }
        } else {
            yy = y;
        }

    }

    /**
     * Last scroll offset recorded while neither refreshEnd nor tabFlag was set.
     */
    private int yy = 0;


    /**
     * View加载，并绑定ButterKnife
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /*-------------------------------------点击防止自动点击双击筛选 start---------------------------*/
    public static class Utils {
        private static long lastClickTime;

        public synchronized static boolean isFastClick() {
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 500) {
                return true;
            } else {
                lastClickTime = time;
                return false;
            }
        }
    }
    /*-------------------------------------点击防止自动点击双击筛选 end---------------------------*/

    @Override
    public void onResume() {
        super.onResume();
        tabReceiver = new TabReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tab");
        getActivity().registerReceiver(tabReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(tabReceiver);
    }

    /**
     * Any "tab" broadcast sets tabFlag, whatever the intent carries.
     */
    private class TabReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            tabFlag = true;
        }
    }
}
