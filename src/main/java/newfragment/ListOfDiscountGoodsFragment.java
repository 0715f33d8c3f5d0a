/*
 * Shows a paginated list of goods whose data source is chosen by the integer "type" argument:
 * followed goods, promotion, category, search, or store goods. ListOfGoodsPersenter fetches pages
 * and calls back refreshEnd, loadEnd, noneData and refreshEndPlu, which fill madapter and drive
 * the footer. Type 1 instead shows a two-row outer list: a background picture row, then a grid
 * backed by madapter, restyled by a local broadcast. The shared state is the page counter, the
 * price and shop filters, and two static LMTool flags. initView must read the arguments and create
 * the presenter before anything is requested. The receiver lives from onResume to onPause, and the
 * EventBus subscription from onCreate to onDestroy.
 */
package newfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.LMViewHolder;
import welderia.MyGridView;

import login.NewLoginActivity;

import model.AttentionMsg;

import newactivity.PromotionActivity;

import newadapter.ListOfGoodsAdapter;

import newinterface.ListOfInterface;

import newmodel.GoodsMode;
import newmodel.LeiMuMode;
import newmodel.PromotionMode;
import newmodel.StoreStoryMode;

import renribex.ListOfGoodsPersenter;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;
import newwidget.StoreDetailWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.DisplayUtil;
import utils.ImageUtil;

/**
 * Implements the presenter callbacks of ListOfInterface, and handles clicks on the "more" view of
 * the store header.
 */
public class ListOfDiscountGoodsFragment extends ListBaseFagment implements ListOfInterface, View.OnClickListener {
    GridAdapter gridAdapter;
    /**
     * 1-based number of the last page requested; Refresh and setReqCondition reset it to 1, and
     * Load increments it before requesting.
     */
    int page = 1;

    ListOfGoodsPersenter persenter;
    String ids;
    ListOfGoodsAdapter madapter;
    /**
     * "无" is used as a marker that GridAdapter's first row treats as no background picture, the
     * same as null.
     */
    private String urlPic = "无";
    private BeijingReceiver beijingReceiver;

    ImageView imageView;

    private String lowPrice = "";
    private String highPrice = "";
    private String shopName = "";
    private String t_shopName = "";
    private boolean canLoad = true;
    private CouponsWindow couponsWindow;
    /**
     * True once a store header view sits at position 0 of the list, so list click positions are
     * one ahead of madapter indexes.
     */
    private boolean hasHeader;
    private View layout_store_head;
    private StoreDetailWindow storeDetailWindow;
    private String store_tale_desc;

    /**
     * Default factory: type 0 (followed goods) with empty ids; no shopName is stored, so getData
     * reads null for it.
     */
    public static ListOfDiscountGoodsFragment CallingFragment() {
        ListOfDiscountGoodsFragment fragment = new ListOfDiscountGoodsFragment();

        Bundle bundle = new Bundle();
        //默认传0
        bundle.putInt("type", 0);
        bundle.putString("ids", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The meaning of ids depends on type; setType passes it to the presenter call chosen by type.
     */
    public static ListOfDiscountGoodsFragment CallingFragment(int type, String ids, String shopName) {
        ListOfDiscountGoodsFragment fragment = new ListOfDiscountGoodsFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("ids", ids);
        bundle.putString("shopName", shopName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so updateAttentionGoods receives follow
        // changes for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * Requires arguments set by a CallingFragment factory, and must run before any code reads
     * type.
     */
    public void getData() {
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        ids = bundle.getString("ids");
        t_shopName = bundle.getString("shopName");

        // Sets the static flag that refreshEnd checks for an empty followed list; onPause clears
        // it.
        if (type == 0) {

            LMTool.noAttention = true;//已关注但没有任何商品
        }


        if (type == 4) {//判断来自商品列表还是商铺
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Stays true only while resumed (onPause resets it), so an empty followed list shows its
        // placeholder image.
        LMTool.noAttentionGoods = true;//带着关注

        // The followed list reloads page 1 on every resume, only when the user check passes, so
        // follows changed elsewhere show up; page is reset so the next Load asks for page 2.
        if (type == 0) {


            if (LMTool.user.isok()) {
                page = 1;
                persenter.guanzhuList(1);
            }
        }
        // 通过广播改变背景的颜色
        if (type == 1) {
            beijingReceiver = new BeijingReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("beijing");
            // From Android 13 an export flag can be given; RECEIVER_NOT_EXPORTED keeps broadcasts
            // from other apps out. Each registration here is paired with unregisterReceiver in
            // onPause.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(beijingReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(beijingReceiver, intentFilter);
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        getData();
        // Created after getData and before autoRefresh, because every request goes through
        // persenter.
        persenter = new ListOfGoodsPersenter(getActivity(), this);


        // Type 1 still keeps its data in madapter, but the list shows GridAdapter, whose second
        // row embeds a grid backed by madapter.
        if (type == 1) {
            madapter = new ListOfGoodsAdapter(getActivity(), true);
            gridAdapter = new GridAdapter();
            mainListview.setAdapter(gridAdapter);
            mainListview.setDivider(null);
            mainLinearLayout.setBackgroundColor(Color.parseColor("#ffffff"));//没有背景颜色时要处理空统一的情况
        } else {
            madapter = new ListOfGoodsAdapter(getActivity());
            mainListview.setAdapter(madapter);
            mainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    try {
                        if (LMTool.user.isok()) {
                            int tPos = position;
                            // With the store header at position 0, list position 3 maps to
                            // madapter item 2.
                            if (hasHeader) {
                                tPos = position - 1;
                            }
                            GoodsMode model = (GoodsMode) madapter.getItem(tPos);
                            // A non-empty coupon field opens the coupon popup for that good and
                            // dims the activity to half alpha. The popup is created once and
                            // reused, with only the goods id changed. Otherwise the detail page
                            // opens.
                            if (!TextUtils.isEmpty(model.getIs_coupon())) {//优惠券
                                if (couponsWindow == null) {
                                    couponsWindow = new CouponsWindow(getContext(), getAccessType());
                                }
                                couponsWindow.setGoodsId(model.getGoods_id());
                                DisplayUtil.backgroundAlpha((LMFragmentActivity) getContext(), 0.5f);
                                couponsWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                            } else {
                                TransitUtil.showItemDetailPage(getContext(), model.getGoods_id(), getAccessType());
                            }
                        } else {//未登录
                            ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

        ptrFrame.autoRefresh(true);

    }

    /**
     * 根据type获取跳转商品详情的来源
     */
    private int getAccessType() {
        // Types without a case, such as 5, keep 100; for example type 3 (search) gives 7.
        int accessType = 100;
        switch (type) {
            case 0://我的关注
                accessType = 12;
                break;
            case 1://促销
                accessType = 10;
                break;
            case 2://种类
                accessType = 11;
                break;
            case 3://搜索
                accessType = 7;
                break;
            case 4://商品列表
                accessType = 6;
                break;
            case 7://排序
                accessType = 14;
                break;
            case 8://全部商品
                accessType = 9;
                break;
            default:
                break;
        }
        return accessType;

    }

    @Override
    public void Refresh() {
        // Restarts at page 1; refreshEnd then replaces the whole list.
        page = 1;
        setType(page);
    }

    @Override
    public void Load() {
        canLoad = true;
        // Advances to the next page; loadEnd appends that page to the current list.
        page++;
        setType(page);
    }

    // 所有的接口都是分页逐步加载的
    public void setType(int page) {

        // Types 0 and 1 each have their own call; 2 and 3 also send the price and shop filters; 4,
        // 7 and 8 share shopGoodsList; 5 uses shopCheapGoodsList. Any other type, such as 6,
        // requests nothing.
        if (type == 0) {
            persenter.guanzhuList(page);
        }
        if (type == 1) {
            persenter.cuxiaoList(page, ids);
        }
        if (type == 2) {
            persenter.leimuList(page, ids, lowPrice, highPrice, shopName);
        }

        if (type == 3) {
            persenter.sousuoList(page, ids, lowPrice, highPrice, shopName);
        }
        if (type == 4 || type == 7 || type == 8) {//商品列表，排序，全部商品
            persenter.shopGoodsList(page, ids);
        }
        if (type == 5) {
            persenter.shopCheapGoodsList(page, ids);
        }

    }

    @Override
    public void refreshEnd(List<GoodsMode> goodsModeList) {
        // Assigns the received list itself, so later loadEnd calls append into this same object.
        madapter.mlist = goodsModeList;
        mainLinearLayout.setVisibility(View.VISIBLE);
        ptrFrame.refreshComplete();

        // The grid row of GridAdapter wraps madapter, so the outer list must redraw too.
        if (type == 1) {
            gridAdapter.notifyDataSetChanged();
        }
        madapter.notifyDataSetChanged();
        mainListview.setSelection(0);

        // Hands the page number and this batch's size to the base class footer handling.
        idFoot(page, goodsModeList.size());

        if (type == 0) {
            // An empty followed list shows the placeholder drawable if either static flag is set;
            // while resumed noAttentionGoods is true, so it shows. Any result removes the
            // background.
            if (goodsModeList.size() < 1) {
                if (LMTool.noAttention || LMTool.noAttentionGoods) {
                    container_attention.setBackgroundResource(R.drawable.wuguanzhu_pic);
                }
            } else {
                if (LMTool.noAttention && !LMTool.noAttentionGoods) {
                }
                container_attention.setBackground(null);
            }
        }


        if (type == 3) {//控制搜索页

            // An empty search hides the list and shows the no-result image; results reverse this.
            if (goodsModeList.size() < 1) {
                mainLinearLayout.setVisibility(View.GONE);
                noSearchGoodsImg.setVisibility(View.VISIBLE);

            } else {
                mainLinearLayout.setVisibility(View.VISIBLE);
                noSearchGoodsImg.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void loadEnd(List<GoodsMode> goodsModeList) {
        // An empty page leaves the list untouched and only updates the footer.
        if (goodsModeList.size() < 1) {
            idFoot(page, goodsModeList.size());
        } else {
            madapter.mlist.addAll(goodsModeList);
            if (type == 1) {
                gridAdapter.notifyDataSetChanged();
            }
            madapter.notifyDataSetChanged();
            idFoot(page, goodsModeList.size());
        }
        canLoad = true;
    }

    @Override
    public void noneData() {
        // Removes the footer, then falls back to the base class empty state.
        mainListview.removeFooterView(mfootview);
        noData();
    }

    @Override
    public void refreshEndPlu(Object mode) {
        // The mode class depends on type: search gives PromotionMode and category gives LeiMuMode.
        // Their store names go to the host, which must be a PromotionActivity, as filter choices.
        if (type == 3) {
            if (((PromotionMode) mode).getStoreNames() != null) {
                ((PromotionActivity) (getActivity())).setSelectionData(((PromotionMode) mode).getStoreNames());
            }
        } else if (type == 2) {
            if (((LeiMuMode) mode).getStoreNames() != null) {
                ((PromotionActivity) (getActivity())).setSelectionData(((LeiMuMode) mode).getStoreNames());
            }
        }

    }

    @Override
    public void setReqCondition(String lowPrice, String highPrice, String shopName) {
        // Stores the filters that only types 2 and 3 send, then reloads from page 1.
        this.lowPrice = lowPrice;
        this.highPrice = highPrice;
        this.shopName = shopName;
        page = 1;
        setType(page);
    }

    @Override
    public void loadEnd(StoreStoryMode storeStoryMode) {
        // The header is added at most once: it is skipped when the intro is empty or a header
        // already exists, and hasHeader then follows the real header count.
        if (TextUtils.isEmpty(storeStoryMode.getStore_intro()) || mainListview.getHeaderViewsCount() > 0) {
            hasHeader = mainListview.getHeaderViewsCount() > 0;
            return;
        }
        hasHeader = true;
        // Inflated without a parent, since addHeaderView attaches it to the list.
        layout_store_head = LayoutInflater.from(getContext()).inflate(R.layout.layout_store_head, null);
        layout_store_head.findViewById(R.id.tv_more_store_story).setOnClickListener(this);
        mainListview.addHeaderView(layout_store_head);
        ImageView iv_store_story = (ImageView) layout_store_head.findViewById(R.id.iv_store_story);
        TextView tv_name_store_story = (TextView) layout_store_head.findViewById(R.id.tv_name_store_story);
        TextView tv_desc_store_story = (TextView) layout_store_head.findViewById(R.id.tv_desc_store_story);

        // Saved for the store detail popup opened from the header's "more" view.
        store_tale_desc = storeStoryMode.getStore_tale_desc();
        tv_name_store_story.setText(t_shopName);
        tv_desc_store_story.setText(storeStoryMode.getStore_intro());
        ImageUtil.with(getContext()).display(iv_store_story, storeStoryMode.getStore_tale_icon());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_store_story:
                // The popup is built on the first click with the description current then, and
                // reused afterwards.
                if (storeDetailWindow == null) {
                    storeDetailWindow = new StoreDetailWindow(getContext(), store_tale_desc);
                }
                storeDetailWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears both static flags so they do not leak to other screens.
        LMTool.noAttentionGoods = false;
        LMTool.noAttention = false;
        if (type == 1) {
            // Matches the registration made in onResume for type 1.
            getActivity().unregisterReceiver(beijingReceiver);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAttentionGoods(AttentionMsg attentionMsg) {
        // Every type except 1 and 6 forwards follow-status changes to madapter; this runs on the
        // main thread.
        if ((type == 0 || type == 2 || type == 3 || type == 4 || type == 5 || type == 7 || type == 8)
                && madapter != null) {
            madapter.updateAttentionGoods(attentionMsg);
        }
    }

    /**
     * Always two rows: row 0 is the background picture and row 1 is a grid showing every good in
     * madapter.
     */
    class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            // Row 0 builds a new ImageView on every call and ignores convertView, keeping the
            // newest one in the imageView field.
            if (position == 0) {
                imageView = new ImageView(getActivity());
                Log.i("背景", "uriPic = " + urlPic);
                // With a picture, the row is full width (-1) and wrap_content height (-2), and
                // adjustViewBounds keeps the picture's aspect ratio. Otherwise null is reset to
                // the marker and a 20-pixel spacer as wide as the window is shown.
                if (urlPic != null && !urlPic.equals("无")) {


                    ImageUtil.with(getActivity()).display(imageView, urlPic);

                    imageView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
                    imageView.setAdjustViewBounds(true);
                } else {
                    urlPic = "无";
                    imageView.setLayoutParams(new AbsListView.LayoutParams(LMApplication.window_width, 20));

                }
                return imageView;
            } else {
                // The grid row is inflated once and its grid kept in the tag; on reuse, notifying
                // madapter redraws the grid.
                if (convertView == null) {
                    convertView = LinearLayout.inflate(getActivity(), R.layout.cuxiao_gridview_demo, null);
                    gridView = (MyGridView) LMViewHolder.get(convertView, R.id.cuxiao_gridview);
                    gridView.setAdapter(madapter);
                    convertView.setTag(gridView);
                } else {
                    gridView = (MyGridView) convertView.getTag();
                    madapter.notifyDataSetChanged();
                }
                // Grid positions index madapter directly, with no header offset and no login
                // check.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        try {
                            GoodsMode model = (GoodsMode) madapter.getItem(position);
                            TransitUtil.showItemDetailPage(getActivity(), model.getGoods_id(), getAccessType());

                        } catch (Exception e) {

                        }

                    }
                });
                return convertView;
            }

        }
    }

    // 动态改变小布局的背景颜色
    private class BeijingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing or empty color gives white, and an unparseable one makes Color.parseColor
            // throw IllegalArgumentException, which also falls back to white.
            String color = intent.getStringExtra("goodListColor");

            try {
                mainLinearLayout.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(color) ? "#ffffff" : color));
            } catch (IllegalArgumentException e) {
                mainLinearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            urlPic = "无";
            // May be null, which row 0 treats like the marker; the notify rebuilds row 0 with the
            // new picture.
            urlPic = intent.getStringExtra("goodListPic");
            gridAdapter.notifyDataSetChanged();
            Log.i(" 背景", "启动了广播,color =  " + intent.getStringExtra("goodListColor"));
        }
    }
}
