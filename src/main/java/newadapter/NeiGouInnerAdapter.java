/*
 * Shows one store's goods in a horizontal list, followed by one trailing "more" cell. getItemCount
 * reports the goods count plus one, and onBindViewHolder treats the last position specially. For
 * that cell it cancels any image load, shows a fixed drawable with extra padding and blanks both
 * texts. A goods cell gets its layout padding back, a rounded Glide image, the goods name and the
 * formatted price. An image click passes the view and position to the registered listener, which
 * decides what the "more" position means.
 */
package newadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanbetra.syb.R;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import newmodel.BossRecommendMode;

/**
 * 内购内层RecyclerView
 */

public class NeiGouInnerAdapter extends RecyclerView.Adapter<NeiGouInnerAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<BossRecommendMode.ResultBean.BossRecommendStoreListBean.BossRecommendGoodsListBean> nDatas;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public NeiGouInnerAdapter(Context context, List<BossRecommendMode.ResultBean.BossRecommendStoreListBean.BossRecommendGoodsListBean> datats) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.nDatas = datats;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView nImg;
        TextView titleText;
        TextView priceText;
        /**
         * This holds the image's padding from the layout, read once at creation. A holder that
         * showed the "more" cell (padding 15) can then return to its original padding when it is
         * reused for a goods item.
         */
        int padLeft, padTop, padRight, padBottom;

        public ViewHolder(View view) {
            super(view);
        }

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    @Override
    public NeiGouInnerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_neigou_inner, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nImg = (ImageView) view.findViewById(R.id.iv_neigou_inner_picture);
        // The padding is read here, before any bind changes it.
        viewHolder.padLeft = viewHolder.nImg.getPaddingLeft();
        viewHolder.padTop = viewHolder.nImg.getPaddingTop();
        viewHolder.padRight = viewHolder.nImg.getPaddingRight();
        viewHolder.padBottom = viewHolder.nImg.getPaddingBottom();
        viewHolder.titleText = (TextView) view.findViewById(R.id.tv_neigou_desc_goods);
        viewHolder.priceText = (TextView) view.findViewById(R.id.tv_neigou_price);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final NeiGouInnerAdapter.ViewHolder holder, final int position) {
        if (mOnItemClickLitener != null) {
            holder.nImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the cell is bound; every bind attaches a new
                    // listener, so it stays current.
                    mOnItemClickLitener.onItemClick(holder.nImg, position);
                }
            });
        }

        // This is the extra cell past the last goods item; with 3 goods it is position 3.
        if (nDatas.size() == position) {
            // Clearing Glide cancels an image request still pending from a recycled goods cell, so
            // it cannot overwrite the "more" drawable.
            Glide.clear(holder.nImg);
            Drawable imageDrawable = mContext.getResources().getDrawable(R.drawable.more);
            holder.nImg.setImageDrawable(imageDrawable);
            // The padding values are raw pixels.
            holder.nImg.setPadding(15, 15, 15, 15);
            holder.titleText.setText("");
            holder.priceText.setText("");
        } else {
            // The pattern always gives two decimals and at least one integer digit, so 0.5 becomes
            // "0.50" and 12.3 becomes "12.30".
            DecimalFormat df = new DecimalFormat("######0.00");
            String formatPrice = df.format(nDatas.get(position).getGoods_price());
            String formatJifen = df.format(nDatas.get(position).getRevert_point());
            // Restores the layout padding that may have been replaced by the "more" cell's 15 px
            // padding.
            holder.nImg.setPadding(holder.padLeft, holder.padTop, holder.padRight, holder.padBottom);
            // The image gets all corners rounded with radius 30 and margin 15, and fades in over
            // 1000 ms.
            Glide.with(mContext)
                    .load(nDatas.get(position).getGoods_img_url())
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 15, RoundedCornersTransformation.CornerType.ALL))
                    .crossFade(1000)
                    .into(holder.nImg);
            holder.titleText.setText(nDatas.get(position).getGoods_name());
            holder.priceText.setText("¥" + formatPrice);
        }

    }

    @Override
    public int getItemCount() {
        // The extra count is for the trailing "more" cell, so an empty goods list still shows one
        // cell.
        return nDatas.size() + 1;
    }


}
