/*
 * Shows mall goods in ranked order with a footer row that is always present. The footer shows a
 * spinner while loading, otherwise a finished message. Layout ids serve as view types and are
 * stored in each holder for binding. The first three rows show their rank number. Tapping a row
 * opens the goods detail screen with that item's id, found by the position stored as a tag on the
 * row's container.
 */
package cyvanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import cyvanex.model.MallGoodsModel;
import cyvanex.view.GoodsDetailMallActivity;

import java.util.ArrayList;
import java.util.List;

import welderia.FormatUtil;

import utils.ImageUtil;

public class ExchangeRankListAdapter extends RecyclerView.Adapter<ExchangeRankListAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Starts false, so the footer shows the finished message until setLoading(true).
     */
    private boolean isLoading;

    private Context context;
    private List<MallGoodsModel> list;

    /**
     * Layout ids double as view type values and are inflated directly in onCreateViewHolder.
     */
    public static final int TYPE_LIST = R.layout.item_rank_exchange;
    public static final int TYPE_FOOT = R.layout.item_foot_list_home;

    public ExchangeRankListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object, which addList later appends to.
     */
    public void setList(java.util.List<MallGoodsModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(java.util.List<MallGoodsModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The type stored at creation decides which fields this binding fills.
        int viewType = holder.getViewType();

        switch (viewType) {
            case TYPE_LIST:
                MallGoodsModel goodsModel = list.get(position);

                ImageUtil.with(context)
                        .display(holder.iv_pic_goods_rank_ex,
                                goodsModel.getImageUrl());

                holder.tv_name_goods_rank_ex.setText(goodsModel.getIgGoodsName());
                holder.tv_price_goods_rank_ex.setText(FormatUtil.formatTwoDecimal(goodsModel.getIgGoodsPrice()));
                holder.tv_score_goods_rank_ex.setText(FormatUtil.formatTwoDecimal(goodsModel.getIgGoodsIntegral()));
                // Concatenating with an empty string makes setText take the count as text.
                holder.tv_num_goods_ex.setText("" + goodsModel.getIgExchangeCount());

                // Positions 0 to 2 show ranks 1 to 3; for example, position 2 shows "3". Lower
                // rows use INVISIBLE rather than GONE, so the badge keeps its space and rows stay
                // aligned.
                if(position < 3){
                    holder.tv_order_goods_rank_ex.setVisibility(View.VISIBLE);
                    holder.tv_order_goods_rank_ex.setText("" + (position + 1));
                }else{
                    holder.tv_order_goods_rank_ex.setVisibility(View.INVISIBLE);
                }

                // The click target is the image's parent view. onClick reacts only to the id
                // container_item_rank_ex, so the parent needs that id for a tap to open anything.
                View parent = (View) holder.iv_pic_goods_rank_ex.getParent();
                parent.setTag(position);
                parent.setOnClickListener(this);

                break;
            case TYPE_FOOT:
                // Footer state comes only from isLoading and changes through setLoading.
                if (isLoading) {
                    holder.pb_loading.setVisibility(View.VISIBLE);
                    holder.tv_msg_finished.setVisibility(View.INVISIBLE);
                } else {
                    holder.pb_loading.setVisibility(View.INVISIBLE);
                    holder.tv_msg_finished.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty list still shows one row: the footer at
        // position 0.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last item is the footer; every other position is a goods row.
        return position == list.size() ? TYPE_FOOT : TYPE_LIST;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_item_rank_ex:
                // The tag is the position stored during binding.
                int pos = (int) v.getTag();
                Intent intent = new Intent(context, GoodsDetailMallActivity.class);
                // The detail screen receives the goods id under the key "goods".
                intent.putExtra("goods", list.get(pos).getId());

                context.startActivity(intent);
                break;
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the layout id that this holder was inflated from: TYPE_LIST or TYPE_FOOT.
         */
        private int viewType;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;
        }

        @Nullable
        @BindView(R.id.iv_pic_goods_rank_ex)
        ImageView iv_pic_goods_rank_ex;
        @Nullable
        @BindView(R.id.tv_name_goods_rank_ex)
        TextView tv_name_goods_rank_ex;
        @Nullable
        @BindView(R.id.tv_price_goods_rank_ex)
        TextView tv_price_goods_rank_ex;
        @Nullable
        @BindView(R.id.tv_score_goods_rank_ex)
        TextView tv_score_goods_rank_ex;
        @Nullable
        @BindView(R.id.tv_num_goods_ex)
        TextView tv_num_goods_ex;
        @Nullable
        @BindView(R.id.tv_order_goods_rank_ex)
        TextView tv_order_goods_rank_ex;
        @Nullable
        @BindView(R.id.pb_loading)
        ProgressBar pb_loading;
        @Nullable
        @BindView(R.id.tv_msg_finished)
        TextView tv_msg_finished;

        public int getViewType() {
            return viewType;
        }
    }
}
