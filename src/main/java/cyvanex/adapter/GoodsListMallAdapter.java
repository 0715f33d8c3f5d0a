/*
 * Shows mall goods in a RecyclerView, with one extra footer row after the last item that shows
 * either a progress bar or a finished message. getItemViewType returns a layout resource ID, and
 * onCreateViewHolder inflates that ID directly and stores it in the holder. onBindViewHolder then
 * switches on it to fill either a goods row or the footer. setList, addList and setLoading change
 * the shared list or loading flag and then redraw every row with notifyDataSetChanged.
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

public class GoodsListMallAdapter extends RecyclerView.Adapter<GoodsListMallAdapter.MyViewHolder> {

    /**
     * Layout IDs double as view-type values, so the value passed to onCreateViewHolder is itself
     * the layout to inflate.
     */
    public static final int TYPE_LIST = R.layout.item_goods_list_mall;
    public static final int TYPE_FOOT = R.layout.item_foot_list_home;
    /**
     * Read only when binding the footer; true shows the progress bar and hides the message.
     */
    private boolean isLoading = false;
    private final Context context;
    private List<MallGoodsModel> list;

    public GoodsListMallAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps the given list object itself, and later addList calls append into it, so it must be
     * non-null and mutable.
     */
    public void setList(List<MallGoodsModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<MallGoodsModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new MyViewHolder(inflater.inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        switch (holder.getType()) {
            case TYPE_LIST:
                MallGoodsModel goodsModel = list.get(position);
                ImageUtil.with(context).display(holder.iv_pic_goods_rec, goodsModel.getImageUrl());
                holder.tv_name_goods_rec.setText(goodsModel.getIgGoodsName());
                holder.tv_price_goods_rec.setText(FormatUtil.formatTwoDecimal(goodsModel.getIgGoodsPrice()));
                holder.tv_score_goods_rec.setText(FormatUtil.formatTwoDecimal(goodsModel.getIgGoodsIntegral()));
                // The row's container is tagged with its position so the click handler can look up
                // the item in the list at click time; for example, tag 2 opens the goods whose id
                // is list.get(2).getId().
                View goodsView = (View) holder.iv_pic_goods_rec.getParent();
                goodsView.setTag(position);
                goodsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        Intent intent = new Intent(context, GoodsDetailMallActivity.class);
                        intent.putExtra("goods", list.get(pos).getId());
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_FOOT:
                // INVISIBLE rather than GONE keeps the footer the same height in both states.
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
    public int getItemViewType(int position) {
        // With 3 goods, positions 0 to 2 are goods rows and position 3, equal to the size, is the
        // footer.
        return position == list.size() ? TYPE_FOOT : TYPE_LIST;
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still shows a single footer row.
        return list.size() + 1;
    }

    /**
     * The view fields are nullable because each layout holds only some of these views; which ones
     * can be used depends on viewType.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.iv_pic_goods_rec)
        ImageView iv_pic_goods_rec;
        @Nullable
        @BindView(R.id.tv_name_goods_rec)
        TextView tv_name_goods_rec;
        @Nullable
        @BindView(R.id.tv_price_goods_rec)
        TextView tv_price_goods_rec;
        @Nullable
        @BindView(R.id.tv_score_goods_rec)
        TextView tv_score_goods_rec;
        @Nullable
        @BindView(R.id.pb_loading)
        ProgressBar pb_loading;
        @Nullable
        @BindView(R.id.tv_msg_finished)
        TextView tv_msg_finished;
        private int viewType;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;
        }

        public int getType() {
            return viewType;
        }
    }
}
