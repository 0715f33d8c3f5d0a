/*
 * Shows a pull-to-refresh list of goods whose data source, click handling and empty-state views
 * all depend on the integer "type" read from the fragment arguments. initView reads the arguments,
 * builds the presenter and adapter, then starts an automatic refresh. Refresh and Load reset or
 * advance page and call setType, which picks the presenter request for that type. The presenter
 * answers through refreshEnd, loadEnd, noneData and refreshEndPlu, which replace or append
 * madapter's list and toggle placeholders. For type 1 the goods grid sits inside GridAdapter below
 * a banner that a "beijing" broadcast can change; that receiver lives between onResume and
 * onPause.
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

public class ListOfGoodsFragment extends ListBaseFagment implements ListOfInterface, View.OnClickListener {
    /**
     * Current page number, where 1 is the first page; Refresh, setReqCondition and onResume reset
     * it to 1 before requesting.
     */
    int page = 1;
    ListOfGoodsPersenter persenter;
    ListOfGoodsAdapter madapter;
    /**
     * Used only for type 1; a new receiver is created on each onResume and unregistered in
     * onPause.
     */
    private BeijingReceiver beijingReceiver;//背景广播接收器
    /**
     * Outer list adapter, used only for type 1; it wraps madapter inside its second row.
     */
    GridAdapter gridAdapter;
    /**
     * Banner view for row 0 of GridAdapter, replaced by a new ImageView on every getView of that
     * row.
     */
    ImageView imageView;
    /**
     * Banner URL, where the value "无" marks no banner and makes row 0 a 20-pixel-high spacer; the
     * broadcast may set it to null, which GridAdapter turns back into "无".
     */
    private String urlPic = "无";
    /**
     * Price bounds and shop filter set by setReqCondition and sent with the type 2, 3 and 9
     * requests; all empty by default.
     */
    private String lowPrice = "";
    private String highPrice = "";
    private String shopName = "";
    /**
     * Shop name from the arguments, shown as the name in the store story header.
     */
    private String t_shopName = "";
    private boolean canLoad = true;
    private CouponsWindow couponsWindow;
    private StoreDetailWindow storeDetailWindow;
    private View layout_store_head;
    private String store_tale_desc;
    /**
     * Drives the position offset in the item click listener, so a tap on row 3 maps to item 2 when
     * the header exists.
     */
    private boolean hasHeader; // 列表顶部是否 加了 有一个header view，门店故事。

    /**
     * Default instance with type 0 and empty ids; no shopName is stored, so t_shopName is null
     * after getData.
     */
    public static ListOfGoodsFragment CallingFragment() {
        ListOfGoodsFragment fragment = new ListOfGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("ids", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Instance for a given type; ids is sent with every presenter request except type 0's.
     */
    public static ListOfGoodsFragment CallingFragment(int type, String ids, String shopName) {
        ListOfGoodsFragment fragment = new ListOfGoodsFragment();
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
        // Pairs with the unregister in onDestroy, so updateAttentionGoods receives AttentionMsg
        // events for the whole fragment lifetime, not only while visible.
        EventBus.getDefault().register(this);
    }

    /**
     * Copies the arguments into type, ids and t_shopName; must run before initView picks the
     * presenter and adapters, since everything branches on type. For type 0 it also raises the
     * shared LMTool.noAttention flag that refreshEnd reads and onPause clears.
     */
    public void getData() {
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        ids = bundle.getString("ids");
        t_shopName = bundle.getString("shopName");
        if (type == 0) {
            LMTool.noAttention = true;
        }
        if (type == 4) {
        }
    }

    String ids;

    @Override
    public void onResume() {
        super.onResume();
        // Shared flag read by refreshEnd for the type 0 empty placeholder; onPause lowers it
        // again.
        LMTool.noAttentionGoods = true;
        // Reloads the first page on every resume for type 0 when the user check passes, so coming
        // back shows a fresh list.
        if (type == 0 && LMTool.user.isok()) {
            page = 1;
            persenter.guanzhuList(1);
        }
        if (type == 1) {
            // From API 33 (TIRAMISU) a receiver flag is required; RECEIVER_NOT_EXPORTED keeps
            // other apps from delivering to it.
            beijingReceiver = new BeijingReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("beijing");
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
        persenter = new ListOfGoodsPersenter(getActivity(), this);
        // Type 1 shows madapter inside the two-row GridAdapter instead of directly, and sets no
        // outer click listener because the nested grid handles taps.
        if (type == 1) {
            madapter = new ListOfGoodsAdapter(getActivity(), true);
            gridAdapter = new GridAdapter();
            mainListview.setAdapter(gridAdapter);
            mainListview.setDivider(null);
            // White background until a broadcast supplies another color.
            mainLinearLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        } else {
            madapter = new ListOfGoodsAdapter(getActivity());
            mainListview.setAdapter(madapter);
            // Non-grid layouts only: a non-empty is_coupon opens the coupon window, otherwise the
            // detail page opens; a failed user check opens the login screen instead.
            mainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Any exception while handling the tap is swallowed, so the tap then does
                    // nothing.
                    try {
                        if (LMTool.user.isok()) {
                            int tPos = position;
                            // Header views occupy list positions, so with the store story header
                            // the tapped position is one past the adapter index; e.g. position 3
                            // becomes item 2.
                            if (hasHeader) {
                                tPos = position - 1;
                            }
                            final GoodsMode mode = (GoodsMode) madapter.getItem(tPos);
                            if (!TextUtils.isEmpty(mode.getIs_coupon())) {
                                // The coupon window is built once and reused, with only the goods
                                // id updated on each tap.
                                if (couponsWindow == null) {
                                    couponsWindow = new CouponsWindow(getContext(), getAccessType());
                                }
                                couponsWindow.setGoodsId(mode.getGoods_id());
                                // Dims the activity to half opacity behind the popup.
                                DisplayUtil.backgroundAlpha((LMFragmentActivity) getContext(), 0.5f);
                                couponsWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                            } else {
                                TransitUtil.showItemDetailPage(getContext(), mode.getGoods_id(), getAccessType());
                            }
                        } else {
                            ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                        }

                    } catch (Exception e) {

                    }
                }
            });
        }

        // Triggers the pull-to-refresh control's automatic refresh once the presenter and adapters
        // exist.
        ptrFrame.autoRefresh(true);
    }

    /**
     * Maps type to the access code passed to the detail page and coupon window; e.g. type 4 gives
     * 6 and type 0 gives 12, while a type with no case, such as 5, falls back to 100.
     */
    private int getAccessType() {
        int type2 = 100;
        switch (type) {
            case 9:
                type2 = 17;
                break;
            case 8:
                type2 = 9;
                break;
            case 1:
                type2 = 10;
                break;
            case 2:
                type2 = 11;
                break;
            case 7:
                type2 = 14;
                break;
            case 3:
                type2 = 7;
                break;
            case 4:
                type2 = 6;
                break;
            case 0:
                type2 = 12;
                break;
        }
        return type2;
    }

    @Override
    public void Refresh() {
        // Restarts from the first page; refreshEnd then replaces the whole list instead of
        // appending.
        page = 1;
        setType(page);
    }

    @Override
    public void Load() {
        canLoad = true;
        // Advances to the next page, whose results loadEnd appends to madapter's list.
        page++;
        setType(page);

    }

    /**
     * The page parameter shadows the field. Types 4, 7 and 8 share one request, and a type
     * matching no branch sends nothing.
     */
    public void setType(int page) {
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
        if (type == 4 || type == 7 || type == 8) {
            persenter.shopGoodsList(page, ids);

        }
        if (type == 5) {
            persenter.shopCheapGoodsList(page, ids);

        }
        if (type == 9) {
            persenter.sousuodiscountList(page, ids, lowPrice, highPrice, shopName);
        }

    }

    @Override
    public void refreshEnd(List<GoodsMode> mList) {
        // Replaces the adapter's list with the first page; for type 1 the outer adapter is
        // notified too so its nested grid row rebinds.
        madapter.mlist = mList;
        mainLinearLayout.setVisibility(View.VISIBLE);
        ptrFrame.refreshComplete();
        if (type == 1) {
            gridAdapter.notifyDataSetChanged();
        }
        madapter.notifyDataSetChanged();
        // Scrolls back to the top after each refresh.
        mainListview.setSelection(0);
        idFoot(page, mList.size());
        if (type == 0) {
            // For type 0 an empty list shows the placeholder image only while one of the shared
            // flags is up; a non-empty list clears the container background.
            if (mList.size() < 1) {
                if (LMTool.noAttention || LMTool.noAttentionGoods) {
                    container_attention.setBackgroundResource(R.drawable.wuguanzhu_pic);
                }
            } else {
                if (LMTool.noAttention && !LMTool.noAttentionGoods) {
                }
                container_attention.setBackground(null);
            }
        }

        // Types 3 and 9 each swap the list for their own empty-result view when the first page is
        // empty, and restore the list otherwise.
        if (type == 3) {
            if (mList.size() < 1) {
                mainLinearLayout.setVisibility(View.GONE);
                noSearchGoodsImg.setVisibility(View.VISIBLE);
            } else {
                mainLinearLayout.setVisibility(View.VISIBLE);
                noSearchGoodsImg.setVisibility(View.GONE);
            }

        }
        if (type == 9) {
            if (mList.size() < 1) {
                mainLinearLayout.setVisibility(View.GONE);
                rl_search_nogood.setVisibility(View.VISIBLE);
            } else {
                mainLinearLayout.setVisibility(View.VISIBLE);
                rl_search_nogood.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void loadEnd(List<GoodsMode> mList) {
        // An empty page only updates the footer; otherwise items are appended to the list set by
        // the last refreshEnd, and for type 1 the outer adapter is notified as well.
        if (mList.size() < 1) {
            idFoot(page, mList.size());
        } else {
            madapter.mlist.addAll(mList);
            if (type == 1) {
                gridAdapter.notifyDataSetChanged();
            }
            madapter.notifyDataSetChanged();
            idFoot(page, mList.size());

        }
        canLoad = true;

    }

    @Override
    public void noneData() {
        // Removes the loading footer before noData shows the empty state.
        mainListview.removeFooterView(mfootview);
        noData();
    }

    @Override
    public void refreshEndPlu(Object mode) {
        // mode is cast to PromotionMode for types 3 and 9 and to LeiMuMode for type 2, and the
        // host activity is cast to PromotionActivity; a non-null store name list becomes its
        // selection data. Other types ignore the call.
        if (type == 3 || type == 9) {
            if (((PromotionMode) mode).getStoreNames() != null) {
                ((PromotionActivity) getActivity()).setSelectionData(((PromotionMode) mode).getStoreNames());
            }
        } else if (type == 2) {
            if (((LeiMuMode) mode).getStoreNames() != null) {
                ((PromotionActivity) getActivity()).setSelectionData(((LeiMuMode) mode).getStoreNames());
            }
        }

    }


    @Override
    public void setReqCondition(String lowPrice, String highPrice, String shopName) {
        this.lowPrice = lowPrice;
        this.highPrice = highPrice;
        this.shopName = shopName;
        page = 1;
        setType(page);
    }

    @Override
    public void loadEnd(StoreStoryMode mList) {
        // The store story header is added at most once, guarded by the header count, and only when
        // store_intro is non-empty; hasHeader changes only while no header exists, so once true it
        // stays true.
        if (!TextUtils.isEmpty(mList.getStore_intro()) && mainListview.getHeaderViewsCount() <= 0) {
            hasHeader = true;
            layout_store_head = LayoutInflater.from(getContext()).inflate(R.layout.layout_store_head, null);
            layout_store_head.findViewById(R.id.tv_more_store_story).setOnClickListener(this);
            mainListview.addHeaderView(layout_store_head);

            ImageView iv_store_story = (ImageView) layout_store_head.findViewById(R.id.iv_store_story);
            TextView tv_name_store_story = (TextView) layout_store_head.findViewById(R.id.tv_name_store_story);
            TextView tv_desc_store_story = (TextView) layout_store_head.findViewById(R.id.tv_desc_store_story);
            // Kept for the detail window opened from the "more" link.
            store_tale_desc = mList.getStore_tale_desc();

            tv_name_store_story.setText(t_shopName);
            tv_desc_store_story.setText(mList.getStore_intro());

            ImageUtil.with(getContext()).display(iv_store_story, mList.getStore_tale_icon());

        } else if (mainListview.getHeaderViewsCount() <= 0) {
            hasHeader = false;
        }
    }

    @Override
    public void onClick(View v) {

        // The only click handled is the "more" link in the store story header; the
        // StoreDetailWindow is built with store_tale_desc on the first click and reused
        // afterwards.
        switch (v.getId()) {
            case R.id.tv_more_store_story:
                if (storeDetailWindow == null) {
                    storeDetailWindow = new StoreDetailWindow(getContext(), store_tale_desc);
                }
                storeDetailWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    /** 更新不同页面的关注状态*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAttentionGoods(AttentionMsg attentionMsg) {
        // Forwards attention changes to the adapter for every type except 1 and 6; the null check
        // covers events arriving before initView creates madapter.
        if (type == 0 || type == 2 || type == 3 || type == 4 || type == 5 || type == 7 || type == 8
                || type == 9) {
            if (madapter != null)
                madapter.updateAttentionGoods(attentionMsg);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Lowers both shared flags, and for type 1 unregisters the receiver registered in the
        // matching onResume.
        LMTool.noAttentionGoods = false;
        LMTool.noAttention = false;
        if (type == 1) {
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
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Two-row adapter for type 1: row 0 is a banner image and row 1 holds the whole goods grid
     * backed by madapter.
     */
    class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Always two rows whatever the number of goods, since the goods are counted by the
            // nested grid.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View viewad;
            if (position == 0) {
                // Row 0 is rebuilt on every call so a changed urlPic shows after
                // notifyDataSetChanged; a null or "无" URL gives a full-width, 20-pixel-high blank
                // row.
                imageView = new ImageView(getActivity());
                Log.i("背景", "uriPic = " + urlPic);
                if (urlPic != null && !urlPic.equals("无")) {
                    ImageUtil.with(getActivity()).display(imageView, urlPic);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    imageView.setAdjustViewBounds(true);
                } else {
                    urlPic = "无";
                    imageView.setLayoutParams(new AbsListView.LayoutParams(LMApplication.window_width, 20));
                }
                viewad = imageView;
            } else {
                // Row 1 is inflated once and its grid kept in the view's tag; on reuse madapter is
                // notified so the grid rebinds the current goods.
                if (convertView == null) {
                    viewad = LinearLayout.inflate(getActivity(), R.layout.cuxiao_gridview_demo, null);
                    gridView = LMViewHolder.get(viewad, R.id.cuxiao_gridview);
                    gridView.setAdapter(madapter);
                    viewad.setTag(gridView);
                } else {
                    viewad = convertView;
                    gridView = (MyGridView) viewad.getTag();
                    madapter.notifyDataSetChanged();

                }
                // Grid positions map straight to madapter items because the grid has no header;
                // exceptions are swallowed.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        try {
                            final GoodsMode mode = (GoodsMode) madapter.getItem(position);
                            TransitUtil.showItemDetailPage(getActivity(),
                                    mode.getGoods_id(), getAccessType());
                        } catch (Exception e) {

                        }
                    }
                });
            }
            return viewad;
        }
    }

    /**
     * Handles the "beijing" broadcast for type 1: applies the goodListColor extra as background,
     * white when absent, and takes goodListPic as the banner URL.
     */
    private class BeijingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mainLinearLayout.setBackgroundColor(Color.parseColor(intent.
                    getStringExtra("goodListColor") == null ? "#ffffff"
                    : intent.getStringExtra("goodListColor")));
            urlPic = "无";
            urlPic = intent.getStringExtra("goodListPic");
            // Redraws the outer list so row 0 picks up the new banner.
            gridAdapter.notifyDataSetChanged();
            Log.i(" 背景", "启动了广播,color =  " + intent.getStringExtra("goodListColor"));
        }
    }
}
