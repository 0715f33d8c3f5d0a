/*
 * Binds the home page's big-brand goods to a RecyclerView with one image per item, and opens a
 * coupon window for the tapped item. Each image stores its position in a tag keyed by ITEM_LIST,
 * and the adapter itself is the click listener that reads that position back.
 */
package homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanbetra.syb.R;

import homepage.model.CouponGoodsModel;

import java.util.ArrayList;
import java.util.List;

import welderia.LMFragmentActivity;

import newwidget.CouponsWindow;

import utils.DisplayUtil;
import utils.ImageUtil;

/**
 * @Description: 首页大牌超值
 */
public class BigCpGoodsAdapter extends RecyclerView.Adapter<BigCpGoodsAdapter.MyViewHolder> implements View.OnClickListener {

    public static final int ITEM_LIST = R.layout.item_goods_cp_in;

    private CouponsWindow couponsWindow;
    private Context context;
    private List<CouponGoodsModel.CouponGoods> list;

    public BigCpGoodsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public BigCpGoodsAdapter( List<CouponGoodsModel.CouponGoods> list, Context context) {
        // Keeps the caller's list rather than a copy, so clearData also empties the caller's list.
        this.list = list;
        this.context = context;
    }

    public void setList(List<CouponGoodsModel.CouponGoods> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Does not notify the RecyclerView, so callers must refresh the view themselves, for
        // example through setList.
        list.clear();
    }

    @Override
    public BigCpGoodsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ITEM_LIST, parent, false);
        BigCpGoodsAdapter.MyViewHolder myViewHolder = new BigCpGoodsAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(BigCpGoodsAdapter.MyViewHolder holder, int position) {
        CouponGoodsModel.CouponGoods couponGoods = list.get(position);
        ImageUtil.display(context, holder.iv_goods_cp, couponGoods.getAds_goods_img(), R.drawable.ph_bc);
        // The tag is rewritten on each bind because recycled holders show other positions.
        holder.iv_goods_cp.setTag(ITEM_LIST, position);
        holder.iv_goods_cp.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods_cp;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.iv_goods_cp = (ImageView) itemView.findViewById(R.id.iv_goods_cp);
        }
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag(ITEM_LIST);
        CouponGoodsModel.CouponGoods couponGoods = list.get(pos);
        // The window is created once and reused for every later tap; only its goods id changes.
        if (couponsWindow == null)
            couponsWindow = new CouponsWindow(context, 1);
        couponsWindow.setGoodsId(couponGoods.getGoods_id());
        // Requires context to be an LMFragmentActivity. It passes 0.5f to
        // DisplayUtil.backgroundAlpha and then shows the window at the centre of the screen, with
        // v as its anchor.
        DisplayUtil.backgroundAlpha(((LMFragmentActivity) context), 0.5f);
        couponsWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }
}
