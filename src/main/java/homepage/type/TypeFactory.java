/*
 * Declares one type overload per home page model class, each returning that model's view type,
 * plus createViewHolder to build a holder from such a type. Java picks an overload by the
 * argument's static type, so each Visitable that passes itself lands on its own method.
 */
package homepage.type;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

public interface TypeFactory {
    int type(DailySelectionGoodsModel dailySelectionGoodsMode);
    int type(IndexAdModel indexAdMode);
    int type(NaviModel naviMode);
    int type(HomePagePropModel homePagePropMode);
    int type(ListTitleModel listTitleMode);
    int type(ListFooterModel listFooterMode);
    int type(EnterpriseModel enterpriseMode);
    int type(TabModel tabMode);
    int type(BroadcastModel broadcastMode);
    int type(JhDataModel jhDataMode);
    int type(GoodsModel goodsMode);
    int type(TitleModel titleMode);
    int type(ShopModel.ShopInMode shopInMode);
    int type(AdsModel adsMode);
    int type(CouponGoodsModel couponGoodsMode);
    /**
     * Implementations switch on the value that a type overload returned. The adapter is passed in
     * so that holders can be given it.
     */
    BaseViewHolder createViewHolder(int type, View itemView, Context context,RecyclerView.Adapter adapter);//type 类型
}
