package homepage.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import beldatia.TransitUtil;

import homepage.holder.base.BaseViewHolder;
import homepage.model.EnterpriseModel;
import homepage.model.HomePageGenModel;

import utils.ImageUtil;

/**
 * 首页企业会员广告 (ad_vip): its first ad's picture; a click opens the ad.
 */
public class EntHolder extends BaseViewHolder<EnterpriseModel> implements View.OnClickListener {
    @BindView(R.id.iv_ent_home)
    ImageView iv_ent_home;

    private final Context context;
    private HomePageGenModel ad;

    public EntHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void setUpViews(EnterpriseModel mode, int position) {
        if (mode.getResult() == null || mode.getResult().isEmpty()) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        ad = mode.getResult().get(0);
        ImageUtil.with(context).display(iv_ent_home, ad.getImg_url(), R.drawable.ph_ads);
        iv_ent_home.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TransitUtil.transit(ad, context);
    }
}
