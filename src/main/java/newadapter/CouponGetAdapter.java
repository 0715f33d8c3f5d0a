/*
 * Shows coupon goods in a RecyclerView and adds one footer row after the items, whose look depends
 * on whether more pages are expected. Callers replace or append data with setList or addList and
 * set the load-more flag. The adapter then maps positions 0 to size-1 to item rows and position
 * size to the footer. Tapping an item row opens a coupon popup for that goods id when the user
 * check passes, and otherwise starts the login screen. The popup is created on the first tap and
 * reused after that.
 */
package newadapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import newmodel.CouponListMode;

import newwidget.CouponsWindow;

import utils.DisplayUtil;
import utils.ImageUtil;

public class CouponGetAdapter extends RecyclerView.Adapter<CouponGetAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<CouponListMode> list;
    public static final int TYPE_LIST = 1;
    public static final int TYPE_FOOT = 2;
    private CouponsWindow couponsWindow;
    /**
     * When true, the footer shows a spinner; when false, it shows the finished message. The flag
     * is read only while binding, so a change appears when the footer is next bound.
     */
    private boolean flag_load_more = true;

    public CouponGetAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public CouponGetAdapter(List<CouponListMode> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Stores the caller's list reference without copying it, so later addList calls append into
     * the caller's list.
     */
    public void setList(List<CouponListMode> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<CouponListMode> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the footer keeps its old state until it is rebound.
     */
    public void setFlag_load_more(boolean flag_load_more) {
        this.flag_load_more = flag_load_more;
    }

    @Override
    public CouponGetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType comes from getItemViewType, so only the two constants reach here. The holder
        // keeps the type so that binding can branch on it.
        switch (viewType) {
            case TYPE_LIST:
                view = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);
                break;
            case TYPE_FOOT:
                view = LayoutInflater.from(context).inflate(R.layout.item_foot_list_home, parent, false);
                break;
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(CouponGetAdapter.ViewHolder holder, int position) {
        CouponListMode couponListMode;
        switch (holder.getType()) {
            case TYPE_LIST:
                // position is used directly as a list index because the footer comes after the
                // last item, not before it.
                couponListMode = list.get(position);
                ImageUtil.with(context).display(holder.iv_coupon_list, couponListMode.getGoods_img_url());
                holder.tv_title_coupon_list.setText(couponListMode.getGoods_name());
                // The price is formatted to two decimals; for example, 12.5 shows as ¥12.50.
                holder.tv_price_coupon_list.setText("¥" + String.format("%.2f", couponListMode.getGoods_price()));
                holder.tv_coupon_coupon_list.setText("优惠券" + couponListMode.getCoupon_title() + "元");
                // The click target is the image view's grandparent, so this relies on the nesting
                // inside item_coupon_list. The position is stored on it as a tag for onClick.
                View container = (View) holder.iv_coupon_list.getParent().getParent();
                container.setTag(position);
                container.setOnClickListener(this);
                break;
            case TYPE_FOOT:
                if (!flag_load_more) {
                    holder.pb_loading.setVisibility(View.GONE);
                    holder.tv_msg_finished.setVisibility(View.VISIBLE);
                    holder.tv_msg_finished.setText("数据已全部加载");
                } else {
                    holder.pb_loading.setVisibility(View.VISIBLE);
                    holder.tv_msg_finished.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no lone footer appears. Otherwise, for example, 10
        // items give 11 rows, and the last one is the footer.
        return list.size() == 0 ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index equal to list.size(), one past the last item, is the footer.
        return position == list.size() ? TYPE_FOOT : TYPE_LIST;
    }

    @Override
    public void onClick(View v) {
        // The tag was set in onBindViewHolder and is used as an index into the current list.
        int pos = (Integer) v.getTag();
        // When the user check fails, the tap sends the user to NewLoginActivity and no popup is
        // shown.
        if (LMTool.user.isok()) {
            if (couponsWindow == null)
                couponsWindow = new CouponsWindow(context, 15);
            couponsWindow.setGoodsId(list.get(pos).getGoods_id());
            // Dims the activity background to half alpha while the popup is shown. context must be
            // an LMFragmentActivity for this cast to succeed.
            DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5f);//改变背景透明度
            couponsWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.iv_coupon_list)
        ImageView iv_coupon_list;
        @Nullable
        @BindView(R.id.tv_title_coupon_list)
        TextView tv_title_coupon_list;
        @Nullable
        @BindView(R.id.tv_price_coupon_list)
        TextView tv_price_coupon_list;
        @Nullable
        @BindView(R.id.tv_coupon_coupon_list)
        TextView tv_coupon_coupon_list;
        @Nullable
        @BindView(R.id.pb_loading)
        ProgressBar pb_loading;
        @Nullable
        @BindView(R.id.tv_msg_finished)
        TextView tv_msg_finished;
        /**
         * Fixed at creation from viewType and used by onBindViewHolder to choose which of the
         * nullable views to fill.
         */
        private final int type;

        public ViewHolder(View view, int type) {
            super(view);
            ButterKnife.bind(this, view);
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
