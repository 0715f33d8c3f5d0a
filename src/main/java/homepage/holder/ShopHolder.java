/*
 * Shows one brand entry's image and opens that store's promotion screen when the whole item is
 * tapped. setUpViews stores the model, loads its image URL with a placeholder and registers the
 * item as clickable. onClick reads the stored model, so it always acts on the most recently bound
 * entry.
 */
package homepage.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import homepage.holder.base.BaseViewHolder;
import homepage.model.ShopModel;

import newactivity.PromotionActivity;

import utils.ImageUtil;

/**
 * 品牌ViewHolder
 */
public class ShopHolder extends BaseViewHolder<ShopModel.ShopInMode> implements View.OnClickListener {

    @BindView(R.id.iv_content_shop_home)
    ImageView iv_content_shop_home;
    private final Context context;
    /**
     * Set in setUpViews; onClick would fail with a NullPointerException if a click arrived before
     * any bind.
     */
    private ShopModel.ShopInMode mode;

    public ShopHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void setUpViews(ShopModel.ShopInMode mode, int position) {
        this.mode = mode;
        ImageUtil.with(context).display(iv_content_shop_home, mode.getImg_url(), R.drawable.ph_shop);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        context.startActivity(PromotionActivity.getCallingIntent(context, mode.getStore_id(), mode.getStore_name(), 4));
    }
}
