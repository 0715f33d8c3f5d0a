/*
 * Renders a points ranking in a RecyclerView from a list whose first four entries are special. Row
 * 0 is a card with the top three, row 1 is the current user's own rank, and later rows list the
 * remaining entries. Each view type is a layout resource id, so onCreateViewHolder inflates the
 * type directly and the holder keeps it for onBindViewHolder to switch on. All three row kinds
 * fill their views through bindRankView, which sets the photo, name and two-decimal score.
 */
package mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import welderia.CircleImageView;
import welderia.LMTool;

import mine.model.CreditRankModel;

import utils.ImageUtil;

public class CreditRankListAdapter extends RecyclerView.Adapter<CreditRankListAdapter.ViewHolder> {
    /**
     * Layout ids double as view types, so the three types are distinct without a separate mapping.
     */
    public static final int TYPE_TOP = R.layout.item_rank_credit_top;
    public static final int TYPE_USER = R.layout.item_rank_credit_user;
    public static final int TYPE_LIST = R.layout.item_rank_credit_list;
    private final Context context;
    /**
     * Starts empty, which yields zero rows until setList supplies at least four entries.
     */
    private List<CreditRankModel.PointNumRanklstBean> list;
    
    public CreditRankListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    
    /**
     * Keeps the caller's list reference instead of copying it and redraws every row; later changes
     * made by the caller through that reference are not shown until notifyDataSetChanged runs
     * again.
     */
    public void setList(List<CreditRankModel.PointNumRanklstBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    
    @Override
    public CreditRankListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so it is inflated as it is.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new CreditRankListAdapter.ViewHolder(view, viewType);
    }
    
    // list[0] is the current user, list[1..3] the top three, the rest follow from index 4
    @Override
    public void onBindViewHolder(CreditRankListAdapter.ViewHolder holder, int position) {
        switch (holder.getType()) {
            case R.layout.item_rank_credit_list:
                // The +2 offset undoes the two leading rows: adapter position p maps to list[p +
                // 2].
                CreditRankModel.PointNumRanklstBean pointNumRanklstBean = list.get(position + 2);
                // Only list rows get a white border of width 1; the top card and the user row keep
                // the style set in bindRankView.
                holder.iv_icon_user_rank.setBorderWidth(1);
                holder.iv_icon_user_rank.setBorderColor(Color.parseColor("#ffffff"));
                bindRankView(holder.iv_icon_user_rank, holder.tv_name_user_rank, holder.tv_score_rank_list,
                        holder.tv_order_rank_list, pointNumRanklstBean);
                break;
            case R.layout.item_rank_credit_top:
                bindRankView(holder.iv_icon_user_rank_top1, holder.tv_name_user_rank_top1, holder
                        .tv_score_rank_top1, null, list.get(1));
                bindRankView(holder.iv_icon_user_rank_top2, holder.tv_name_user_rank_top2, holder
                        .tv_score_rank_top2, null, list.get(2));
                bindRankView(holder.iv_icon_user_rank_top3, holder.tv_name_user_rank_top3, holder
                        .tv_score_rank_top3, null, list.get(3));
                break;
            case R.layout.item_rank_credit_user:
                pointNumRanklstBean = list.get(0);
                bindRankView(holder.iv_icon_user_rank, holder.tv_name_user_mine, holder.tv_score_rank_credit,
                        null, pointNumRanklstBean);
                // An empty rank string means the user is not ranked and shows the not-on-list
                // text; otherwise, for example, "15" renders as 第15名.
                if (!TextUtils.isEmpty(pointNumRanklstBean.getUserPointNumRank())) {
                    holder.tv_order_user_rank.setText("第" + pointNumRanklstBean.getUserPointNumRank()+"名");
                } else {
                    holder.tv_order_user_rank.setText("暂未上榜");
                }
                break;
        }
    }
    
    /**
     * tvOrder is null for the top card and the user row, so only list rows receive rowno.
     */
    private void bindRankView(CircleImageView ivIcon, TextView tvName, TextView tvScore, TextView tvOrder,
                              CreditRankModel.PointNumRanklstBean pointNumRanklstBean) {
        ivIcon.setUseDefaultStyle(false);
        if (TextUtils.isEmpty(pointNumRanklstBean.getUser_photo())) {
            ivIcon.setImageResource(R.drawable.geren_touxiang);
        } else {
            ImageUtil.with(context).display(ivIcon, pointNumRanklstBean.getUser_photo(), R.drawable.geren_touxiang);
        }
        tvName.setText(LMTool.getUserName(pointNumRanklstBean.getNickname(), pointNumRanklstBean.getUser_name()));
        // point_num must parse as a double: "1234.5" shows as "1234.50", while an empty or
        // non-numeric value throws NumberFormatException during binding.
        tvScore.setText(String.format("%.2f", Double.parseDouble(pointNumRanklstBean.getPoint_num())));
        if (tvOrder != null) {
            tvOrder.setText("" + pointNumRanklstBean.getRowno());
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // Only positions 0 and 1 have fixed kinds; every later position is a list row.
        return position == 0 ? TYPE_TOP : (position == 1 ?
                TYPE_USER : TYPE_LIST);
    }
    
    @Override
    public int getItemCount() {
        // Four entries (list[0..3]) fill the first two rows, so the count is size − 2. For
        // example, 10 entries give 8 rows: the card, the user row, and list[4..9] at positions
        // 2–7. A list with fewer than four entries gives no rows.
        return list.size() < 4 ? 0 : list.size() - 2;
    }
    
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.iv_icon_user_rank_top3)
        CircleImageView iv_icon_user_rank_top3;
        @Nullable
        @BindView(R.id.iv_icon_user_rank_top2)
        CircleImageView iv_icon_user_rank_top2;
        @Nullable
        @BindView(R.id.iv_icon_user_rank_top1)
        CircleImageView iv_icon_user_rank_top1;
        @Nullable
        @BindView(R.id.tv_score_rank_top3)
        TextView tv_score_rank_top3;
        @Nullable
        @BindView(R.id.tv_name_user_rank_top3)
        TextView tv_name_user_rank_top3;
        @Nullable
        @BindView(R.id.tv_score_rank_top2)
        TextView tv_score_rank_top2;
        @Nullable
        @BindView(R.id.tv_name_user_rank_top2)
        TextView tv_name_user_rank_top2;
        @Nullable
        @BindView(R.id.tv_score_rank_top1)
        TextView tv_score_rank_top1;
        @Nullable
        @BindView(R.id.tv_name_user_rank_top1)
        TextView tv_name_user_rank_top1;
        @Nullable
        @BindView(R.id.tv_order_rank_list)
        TextView tv_order_rank_list;
        @Nullable
        @BindView(R.id.tv_name_user_mine)
        TextView tv_name_user_mine;
        @Nullable
        @BindView(R.id.tv_score_rank_list)
        TextView tv_score_rank_list;
        @Nullable
        @BindView(R.id.tv_name_user_rank)
        TextView tv_name_user_rank;
        @Nullable
        @BindView(R.id.tv_order_user_rank)
        TextView tv_order_user_rank;
        @Nullable
        @BindView(R.id.tv_score_rank_credit)
        TextView tv_score_rank_credit;
        @Nullable
        @BindView(R.id.iv_icon_user_rank)
        CircleImageView iv_icon_user_rank;
        /**
         * Layout id this holder was inflated from; onBindViewHolder switches on it instead of
         * recomputing from the position.
         */
        private int type;
        
        public ViewHolder(View itemView, int type) {
            super(itemView);
            // Every field is @Nullable because each row layout contains only its own subset of
            // these ids; the fields of the other layouts stay null.
            ButterKnife.bind(this, itemView);
            this.type = type;
        }
        
        public int getType() {
            return type;
        }
    }
}
