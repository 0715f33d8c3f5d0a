package homepage.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanbetra.syb.R;

import homepage.holder.base.BaseViewHolder;
import homepage.model.AdsModel;

/**
 * 首页中部广告 (ad_center1 / ad_center2): the ads in a looping pager; the row hides when there are none.
 */
public class AdsHolder extends BaseViewHolder<AdsModel> {
    @BindView(R.id.vp_homepage_ads)
    ViewPager vp;
    @BindView(R.id.container_vp_home_ads)
    LinearLayout container_vp_home_ads;

    private final Context context;

    public AdsHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void setUpViews(AdsModel mode, int position) {
        IndexAdHolder.show(vp, container_vp_home_ads, mode.getHomePageGenModes(), context, false);
    }
}
