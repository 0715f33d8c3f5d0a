/*
 * Maps each home page model to a view type, and turns that type back into the matching view holder
 * for a RecyclerView. A model calls the type overload for its own class, which returns a layout
 * resource id used as the view type. Later, createViewHolder switches on that same id to build the
 * holder. The factory also keeps the most recently created JhHolder and TabHolder, so callers can
 * cancel the JhHolder's pending clock messages or forward tab changes to the TabHolder.
 */
package homepage.type;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanbetra.syb.R;

import homepage.adapter.HomePageDataAdapter;
import homepage.holder.AdsHolder;
import homepage.holder.BroadcastHolder;
import homepage.holder.CouponGoodsHolder;
import homepage.holder.DailyGoodsHolder;
import homepage.holder.EmptyHolder;
import homepage.holder.EntHolder;
import homepage.holder.GoodsHolder;
import homepage.holder.HomePropHolder;
import homepage.holder.IndexAdHolder;
import homepage.holder.JhHolder;
import homepage.holder.NaviHolder;
import homepage.holder.ShopHolder;
import homepage.holder.TabHolder;
import homepage.holder.TitleHolder;
import homepage.holder.base.BaseViewHolder;
import homepage.model.AdsModel;
import homepage.model.BroadcastModel;
import homepage.model.CouponGoodsModel;
import homepage.model.DailySelectionGoodsModel;
import homepage.model.EnterpriseModel;
import homepage.model.GoodsModel;
import homepage.model.HomePagePropModel;
import homepage.model.IndexAdModel;
import homepage.model.JhDataModel;
import homepage.model.ListFooterModel;
import homepage.model.ListTitleModel;
import homepage.model.NaviModel;
import homepage.model.ShopModel;
import homepage.model.TabModel;
import homepage.model.TitleModel;

public class HomepageTypeFactory implements TypeFactory {
    /**
     * Only the last JhHolder built by createViewHolder is kept; each new one replaces the previous
     * one, so removeClockMessage reaches only the latest.
     */
    private JhHolder jhHolder;
    /**
     * Likewise holds the latest TabHolder, which changeTabOnList targets. Both fields stay null
     * until a holder of that type has been created.
     */
    private TabHolder tabHolder;

    @Override
    public int type(IndexAdModel indexAdMode) {
        return TYPE_AD;
    }
    /**
     * Each view type is a layout resource id, so the type number already names the layout for that
     * row. The constants must stay distinct, or the switch in createViewHolder cannot tell the
     * rows apart.
     */
    public static final int TYPE_AD = R.layout.layout_home_head;

    @Override
    public int type(NaviModel naviMode) {
        return TYPE_NAVI;
    }
    public static final int TYPE_NAVI = R.layout.layout_home_navi;

    @Override
    public int type(HomePagePropModel homePagePropMode) {
        return TYPE_HOME_PROP;
    }
    public static final int TYPE_HOME_PROP = R.layout.layout_recommend_home;

    @Override
    public int type(ListTitleModel listTitleMode) {
        return TYPE_TITLE_LIST;
    }
    public static final int TYPE_TITLE_LIST = R.layout.layout_title_list_home;

    @Override
    public int type(DailySelectionGoodsModel dailySelectionGoodsMode) {
        return TYPE_DAILY;
    }
    public static final int TYPE_DAILY = R.layout.item_home_daily;

    @Override
    public int type(ListFooterModel listFooterMode) {
        return TYPE_FOOTER_LIST;
    }
    public static final int TYPE_FOOTER_LIST = R.layout.item_foot_list_home;

    @Override
    public int type(EnterpriseModel enterpriseMode) {
        return TYPE_ENT;
    }
    public static final int TYPE_ENT = R.layout.item_ent_home;

    @Override
    public int type(TabModel tabMode) {
        return TYPE_TAB;
    }
    public static final int TYPE_TAB = R.layout.item_tab_home;

    @Override
    public int type(BroadcastModel broadcastMode) {
        return TYPE_BROADCAST;
    }
    public static final int TYPE_BROADCAST = R.layout.item_home_broadcast;

    @Override
    public int type(JhDataModel jhDataMode) {
        return TYPE_JH;
    }
    public static final int TYPE_JH = R.layout.item_home_jh;

    @Override
    public int type(GoodsModel goodsMode) {
        return TYPE_GOODS;
    }
    public static final int TYPE_GOODS = R.layout.item_home_goods;

    @Override
    public int type(TitleModel titleMode) {
        return TYPE_TITLE;
    }
    public static final int TYPE_TITLE = R.layout.item_home_title;

    @Override
    public int type(ShopModel.ShopInMode shopInMode) {
        return TYPE_SHOPS;
    }
    public static final int TYPE_SHOPS = R.layout.item_home_shops;

    @Override
    public int type(AdsModel adsMode) {
        return TYPE_ADS;
    }
    public static final int TYPE_ADS = R.layout.item_home_ads;

    @Override
    public int type(CouponGoodsModel couponGoodsMode) {
        return TYPE_GOODS_CP;
    }
    public static final int TYPE_GOODS_CP = R.layout.item_goods_cp;

    /**
     * A type not listed in the switch falls through and returns null, so the caller gets no holder
     * for it. TYPE_TITLE_LIST and TYPE_TITLE both build a TitleHolder.
     */
    @Override
    public BaseViewHolder createViewHolder(int type, View itemView, Context context, RecyclerView.Adapter adapter) {
        BaseViewHolder holder = null;
        switch (type) {
            case TYPE_AD:
                holder = new IndexAdHolder(itemView, context);
                break;
            case TYPE_NAVI:
                holder = new NaviHolder(itemView, context);
                break;
            case TYPE_HOME_PROP:
                holder = new HomePropHolder(itemView, context);
                break;
            case TYPE_TITLE_LIST:
                holder = new TitleHolder(itemView);
                break;
            case TYPE_DAILY:
                holder = new DailyGoodsHolder(itemView,context,adapter);
                break;
            case TYPE_FOOTER_LIST:
                holder = new EmptyHolder(itemView);
                break;
            case TYPE_ENT:
                holder = new EntHolder(itemView,context,adapter);
                break;
            case TYPE_TAB:
                // The adapter is cast to HomePageDataAdapter here, so a TAB row with any other
                // adapter type throws ClassCastException. The holder is also stored for
                // changeTabOnList.
                tabHolder=new TabHolder(itemView, (HomePageDataAdapter) adapter,context);
                holder=tabHolder;
                break;
            case TYPE_BROADCAST:
                holder=new BroadcastHolder(itemView,context);
                break;
            case TYPE_JH:
                // Stored so removeClockMessage can reach this holder's handler later.
                jhHolder=new JhHolder(itemView,context,adapter);
                holder=jhHolder;
                break;
            case TYPE_GOODS:
                holder=new GoodsHolder(itemView,context);
                break;
            case TYPE_GOODS_CP:
                holder=new CouponGoodsHolder(itemView,context);
                break;
            case TYPE_TITLE:
                holder=new TitleHolder(itemView);
                break;
            case TYPE_SHOPS:
                holder=new ShopHolder(itemView,context);
                break;
            case TYPE_ADS:
                holder=new AdsHolder(itemView,context);
                break;

        }
        return holder;
    }

    /**
     * Does nothing if no JhHolder has been created yet or its handler is null. Otherwise it drops
     * queued messages with that id from the latest JhHolder's handler.
     */
    public void removeClockMessage(){
        if(jhHolder!=null&&jhHolder.handler!=null){
            // 101 is the clock message id posted by the JhHolder handler
            jhHolder.handler.removeMessages(101);
        }
    }

    /**
     * Passes the position and scroll flag to the latest TabHolder's tabChanged. Before any TAB row
     * has been created, the call is ignored.
     */
    public void changeTabOnList(int currentPos,boolean isNeedScroll){
        if(tabHolder!=null){
            tabHolder.tabChanged(currentPos,isNeedScroll);
        }

    }

}
