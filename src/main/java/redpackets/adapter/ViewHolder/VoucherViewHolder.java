/*
 * Shows a title image and a list of voucher goods for rows of type 2. The constructor attaches a
 * WeakCurrencyAdapter to the WeakLinearLayout, and its notifyItemView fills each cell. noitData
 * loads the title image and passes the list to that adapter. A cell is either a "more" entry,
 * which opens CouponActivity, or a goods entry, which opens a shared CouponsWindow when it carries
 * an is_coupon value and the item detail page otherwise.
 */
package redpackets.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMFragmentActivity;

import newactivity.CouponActivity;

import newmodel.ReadPacketsVoucher;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;

import melderia.adapter.viewholder.CurrencyViewHolder;
import melderia.view.WeakCurrencyAdapter;
import melderia.view.WeakLinearLayout;
import melderia.view.WeakViewHolder;

import utils.DisplayUtil;

public class VoucherViewHolder extends CurrencyViewHolder {
    
    /**
     * The adapter switches on this value, so it must equal the type that voucher items report.
     */
    public static final int TYPE_CODE = 2;
    
    private ImageView ivVoucherTitle;
    private WeakLinearLayout weakLinearLayout;
    
    private WeakCurrencyAdapter weakCurrencyAdapter;
    private Context context;
    
    public VoucherViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ivVoucherTitle = (ImageView) itemView.findViewById(R.id.iv_voucherlist_title);
        weakLinearLayout = (WeakLinearLayout) itemView.findViewById(R.id.ll_voucher);
        // Per-cell binder, called for each ReadPacketsVoucher entry once the list is refreshed.
        weakCurrencyAdapter = new WeakCurrencyAdapter<ReadPacketsVoucher>(context, R.layout.view_rp_voucher_item) {
            @Override
            public void notifyItemView(WeakViewHolder holder, final ReadPacketsVoucher goodsMode, int position) {
                // A "more" cell shows only the more icon and hides the voucher label. Its image,
                // name and prices are not set here.
                if (goodsMode.isMore()){
                    holder.getView(R.id.iv_rp_more).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_voucher).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.iv_rp_more).setVisibility(View.GONE);
                    //给原来的价格中间加个横线
                    ((TextView) holder.getView(R.id.tv_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on
                    // disk for later binds.
                    Glide.with(context)
                            .load(goodsMode.getGoods_img_url())
                            .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) holder.getView(R.id.iv_voucher_img));
                    holder.setText(R.id.iv_voucher_title, goodsMode.getGoods_name());
                    // Made visible explicitly because the "more" branch hides this same label.
                    holder.getView(R.id.tv_voucher).setVisibility(View.VISIBLE);
                    // The label text comes from coupon_title, while the click handler below tests
                    // is_coupon. For example, "10" shows "10元优惠券".
                    holder.setText(R.id.tv_voucher, goodsMode.getCoupon_title()+"元优惠券");
                    holder.setText(R.id.tv_price, "¥"+goodsMode.getGet_price());
                    holder.setText(R.id.tv_old_price, "¥"+ goodsMode.getGoods_reserve_price());
                }
                
                // The click handler is wired for every cell, including "more" cells.
                holder.getView(R.id.rl_rp_voucher).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isMore is checked first, so a "more" cell never opens the coupon popup.
                        if (goodsMode.isMore())
                            context.startActivity(new Intent(context, CouponActivity.class));
                        else if (!TextUtils.isEmpty(goodsMode.getIs_coupon())){
                            // One popup per holder, created on the first coupon tap and reused
                            // after that.
                            if (couponsWindow == null)
                                couponsWindow = new CouponsWindow(context, 4);
                            couponsWindow.setGoodsId(goodsMode.getGoods_id());
                            // Dims the activity to half opacity. The cast requires the holder's
                            // context to be an LMFragmentActivity.
                            DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5F);
                            couponsWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        }else {
                            TransitUtil.showItemDetailPage(context, goodsMode.getGoods_id(), 4);
                        }
                    }
                });
            }
        };
        weakLinearLayout.setAdapter(weakCurrencyAdapter);
    }
    
    /**
     * Shared by all voucher cells of this holder and filled in lazily by the click handler.
     */
    private CouponsWindow couponsWindow;
    /**
     * Unlike the discounted-goods holder, there is no empty-list check here, so the title always
     * loads and the list goes straight to the adapter.
     */
    public void noitData(String titleUrl, List<ReadPacketsVoucher> list) {
        Glide.with(context)
                .load(titleUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivVoucherTitle);
        weakCurrencyAdapter.refreshData(list);
    }
}
