/*
 * Shows a title image and a list of discounted goods for rows of type 3. The constructor builds a
 * WeakCurrencyAdapter whose notifyItemView fills each goods cell and wires its click, and it
 * attaches that adapter to the WeakLinearLayout. noitData later loads the title image and passes
 * the goods list to that adapter. Tapping a goods cell opens a shared CouponsWindow when the item
 * carries a coupon value, and the item detail page otherwise.
 */
package redpackets.adapter.ViewHolder;

import android.content.Context;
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

import newmodel.ReadPacketsNowPrice;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;

import melderia.adapter.viewholder.CurrencyViewHolder;
import melderia.view.ColorPhrase;
import melderia.view.WeakCurrencyAdapter;
import melderia.view.WeakLinearLayout;
import melderia.view.WeakViewHolder;

import utils.DisplayUtil;
import utils.ListUtils;
import utils.StringUtil;

public class NowPriceViewHolder extends CurrencyViewHolder {
    
    /**
     * The adapter switches on this value, so it must equal the type that discounted-goods items
     * report.
     */
    public static final int TYPE_CODE = 3;
    
    private ImageView ivNowPriceTitle;
    private WeakLinearLayout weakLinearLayout;
    
    private WeakCurrencyAdapter weakCurrencyAdapter;
    private Context context;
    
    public NowPriceViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ivNowPriceTitle = (ImageView) itemView.findViewById(R.id.iv_nowprice_title);
        weakLinearLayout = (WeakLinearLayout) itemView.findViewById(R.id.wl_nowprice_goods);
        // Per-cell binder, called for each ReadPacketsNowPrice entry once the list is refreshed.
        weakCurrencyAdapter = new WeakCurrencyAdapter<ReadPacketsNowPrice>(context, R.layout.view_rp_nowprice_item) {
            @Override
            public void notifyItemView(WeakViewHolder holder, final ReadPacketsNowPrice item, int position) {
                holder.getView(R.id.rl_rp_nowprice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty is_coupon selects the coupon popup. An empty or null value
                        // goes straight to the item page.
                        if (!TextUtils.isEmpty(item.getIs_coupon())){
                            // One popup per holder, created on the first coupon tap and reused by
                            // every cell after that.
                            if (couponsWindow == null)
                                couponsWindow = new CouponsWindow(context, 4);
                            couponsWindow.setGoodsId(item.getGoods_id());
                            // Dims the activity to half opacity before showing the popup. The cast
                            // requires the holder's context to be an LMFragmentActivity.
                            DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5F);
                            couponsWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        }else {
                            TransitUtil.showItemDetailPage(context, item.getGoods_id(), 4);
                        }
                    }
                });
                //给原来的价格中间加个横线
                ((TextView)holder.getView(R.id.tv_np_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk,
                // so rebinding the same goods avoids another download.
                Glide.with(context)
                        .load(item.getGoods_img_url())
                        .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) holder.getView(R.id.iv_np_img));
                
                TextView npTitle = (TextView) holder.getView(R.id.tv_np_title);
                // Text inside the braces gets the inner colour and the rest gets the outer colour.
                // For example, zhe "8.5" and name "Tea" give "{8.5折  }Tea", so "8.5折  " takes the
                // first colour and "Tea" the second.
                CharSequence chars = ColorPhrase.from("{"+ item.getZhe()+"折  }"+ item.getGoods_name())
                        .withSeparator("{}")
                        .innerColor(context.getResources().getColor(R.color.color_f02f6e))
                        .outerColor(context.getResources().getColor(R.color.color_333333))
                        .format();
                npTitle.setText(chars);
                
                holder.setText(R.id.tv_np_des, item.getGoods_desc());
                TextView tvVoucher = (TextView) holder.getView(R.id.tv_np_voucher);
                // The coupon label is hidden for an empty value. A value such as "20" shows
                // "20元优惠券".
                if (StringUtil.isEmpty(item.getIs_coupon())){
                    tvVoucher.setVisibility(View.GONE);
                }else {
                    tvVoucher.setVisibility(View.VISIBLE);
                    tvVoucher.setText(item.getIs_coupon()+"元优惠券");
                }
                holder.setText(R.id.tv_np_price, "¥"+ item.getGet_price());
                // Both prices get a ¥ prefix. The old price appears struck through because of the
                // paint flags set above.
                holder.setText(R.id.tv_np_old_price, "¥"+ item.getGoods_reserve_price());
            }
        };
        weakLinearLayout.setAdapter(weakCurrencyAdapter);
    }
    
    /**
     * Shared by all goods cells of this holder and filled in lazily by the click handler.
     */
    private CouponsWindow couponsWindow;
    public void noitData(String titleUrl, List<ReadPacketsNowPrice> list) {
        // An empty or null list returns before anything is touched, so the title image and cells
        // keep whatever an earlier bind left.
        if (ListUtils.isListEmpty(list))
            return;
        Glide.with(context)
                .load(titleUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivNowPriceTitle);
        // Triggers notifyItemView for each entry in the new list.
        weakCurrencyAdapter.refreshData(list);
    }
}
