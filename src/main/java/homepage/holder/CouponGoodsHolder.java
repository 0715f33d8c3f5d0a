package homepage.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanbetra.syb.R;

import homepage.adapter.BigCpGoodsAdapter;
import homepage.holder.base.BaseViewHolder;
import homepage.model.CouponGoodsModel;

/**
 * 首页大额优惠券商品 (ad_couponGoods): the goods in a horizontal row.
 */
public class CouponGoodsHolder extends BaseViewHolder<CouponGoodsModel> {
    @BindView(R.id.recycler_cp_home)
    RecyclerView recycler_cp_home;

    private final BigCpGoodsAdapter adapter;

    public CouponGoodsHolder(View itemView, Context context) {
        super(itemView);
        adapter = new BigCpGoodsAdapter(context);
        recycler_cp_home.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycler_cp_home.setAdapter(adapter);
    }

    @Override
    public void setUpViews(CouponGoodsModel mode, int position) {
        adapter.setList(mode.getList());
    }
}
