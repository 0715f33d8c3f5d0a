/*
 * Shows a titled block of seven goods images from a GoodsModel. setUpViews loads the first seven
 * entries of the model's list into the image views in order and tags each view with its index.
 * onClick uses that tag to hand the matching entry to TransitUtil.transit, while the more link
 * opens GoodsActivity.
 */
package homepage.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import brabenor.GoodsActivity;

import homepage.holder.base.BaseViewHolder;
import homepage.model.GoodsModel;
import homepage.model.HomePageGenModel;

import java.util.ArrayList;
import java.util.List;

import utils.ImageUtil;
import beldatia.TransitUtil;

public class GoodsHolder extends BaseViewHolder<GoodsModel> implements View.OnClickListener {

    @BindView(R.id.tv_title_title_home)
    TextView tv_title_title_home;

    @BindView(R.id.tv_more_title_home)
    TextView tv_more_title_home;

    @BindView(R.id.iv1_goods_home)
    ImageView iv1_goods_home;
    @BindView(R.id.iv2_goods_home)
    ImageView iv2_goods_home;
    @BindView(R.id.iv3_goods_home)
    ImageView iv3_goods_home;

    @BindView(R.id.iv4_goods_home)
    ImageView iv4_goods_home;
    @BindView(R.id.iv5_goods_home)
    ImageView iv5_goods_home;
    @BindView(R.id.iv6_goods_home)
    ImageView iv6_goods_home;

    @BindView(R.id.iv7_goods_home)
    ImageView iv7_goods_home;
    private final Context context;
    /**
     * Holds the views in the fixed order iv1 to iv7, and a view's place here is its index into the
     * model list; it is filled after super(itemView), so the bound fields must already be set at
     * that point.
     */
    private final List<View> views;


    public GoodsHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        views = new ArrayList<>();

        views.add(iv1_goods_home);
        views.add(iv2_goods_home);
        views.add(iv3_goods_home);

        views.add(iv4_goods_home);
        views.add(iv5_goods_home);
        views.add(iv6_goods_home);

        views.add(iv7_goods_home);
    }

    private List<HomePageGenModel> datas;

    @Override
    public void setUpViews(GoodsModel mode, int position) {

        tv_more_title_home.setOnClickListener(this);

        datas = mode.getList();

        // The list needs at least seven entries, or get throws IndexOutOfBoundsException; entries
        // after the seventh are never shown.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // The layout id is used only as the tag key, keeping this index apart from any other
            // tag on the view.
            view.setTag(R.layout.item_home_goods, i);
            ImageUtil.with(context).displayWithNoPh((ImageView) view, datas.get(i).getImg_url(), 0);
            view.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_more_title_home) {
            v.getContext().startActivity(new Intent(v.getContext(), GoodsActivity.class));
        } else {

            // Reads the index stored by setUpViews and looks it up in the list from the last bound
            // model.
            int pos = (int) v.getTag(R.layout.item_home_goods);
            TransitUtil.transit(datas.get(pos), context);
        }
    }
}
