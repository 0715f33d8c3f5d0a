/*
 * Shows a list of mall orders in a RecyclerView, followed by one footer row that shows either a
 * spinner or an "all loaded" message. Layout resource ids double as view types: onCreateViewHolder
 * inflates the view type directly, and the holder keeps it for onBindViewHolder. Order rows store
 * their list position as a view tag, and one onClick dispatches by view id to open the order,
 * cancel it or confirm receipt. Cancel and confirm ask for confirmation in a dialog, then post the
 * order serial through the hosting LMFragmentActivity. On success, the order either gets a new
 * status in place (orderType 99) or is removed from the list.
 */
package cyvanex.adapter;

import welderia.Http_URL;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import cyvanex.CyvaNexActivity;
import cyvanex.model.MallOrderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.FormatUtil;
import welderia.LMFragmentActivity;

import newwidget.LinOrder;

import org.json.JSONObject;

public class ExOrderListAdapter extends RecyclerView.Adapter<ExOrderListAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Starts true, so the footer shows the spinner until setLoadMore(false) switches it to the
     * finished message.
     */
    private boolean loadMore = true;
    private final Context context;
    /**
     * With the value 99, a cancelled or confirmed order stays in the list with its new status.
     * With any other value it is removed.
     */
    private int orderType;
    /**
     * Must not be null, since getItemCount calls size on it. After setList it is the caller's own
     * list object, so addList and removals change that list.
     */
    private List<MallOrderModel> list;
    /**
     * Layout ids are used as view type values, so onCreateViewHolder can pass viewType straight to
     * inflate.
     */
    public static final int TYPE_ORDER = R.layout.item_order_ex;
    public static final int TYPE_FOOT = R.layout.item_foot_list_home;

    public ExOrderListAdapter(Context context, int orderType) {
        this.context = context;
        this.orderType = orderType;
        list = new ArrayList<>();
    }

    public void setList(java.util.List<MallOrderModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list object, so the list given to setList must accept addAll.
     */
    public void addList(java.util.List<MallOrderModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Calls notifyDataSetChanged so the footer is rebound with the new state.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        notifyDataSetChanged();
    }

    @Override
    public ExOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is TYPE_ORDER or TYPE_FOOT, both layout ids, so it names the layout to inflate.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ExOrderListAdapter.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ExOrderListAdapter.ViewHolder holder, final int position) {
        // Uses the type stored in the holder when it was created, not getItemViewType, to decide
        // which fields to fill.
        int veiwType = holder.getType();
        switch (veiwType) {
            case R.layout.item_order_ex:
                // Safe for order rows because the footer is the only row at position list.size().
                MallOrderModel mallOrderModel = list.get(position);
                holder.tv_sn_order_ex.setText(mallOrderModel.getIgoOrderSn());
                holder.textView_order_order_price.setText(FormatUtil.formatTwoDecimal(mallOrderModel.getIgoTotalIntegral()));
                // Status codes -1, 20, 30 and 40 each set a status label and which action button
                // shows. Any other code clears the label and hides both buttons.
                switch (mallOrderModel.getIgoStatus()) {
                    case -1:
                        holder.tv_status_order_ex.setText("已取消");
                        // Holders are recycled, so buttons made visible for an earlier order must
                        // be hidden again. A row first bound as status 20 would otherwise keep its
                        // cancel button.
                        if (holder.tv_cancel_flow_order_ex.getVisibility() == View.VISIBLE)
                            holder.tv_cancel_flow_order_ex.setVisibility(View.GONE);
                        if (holder.tv_receive_flow_order_ex.getVisibility() == View.VISIBLE)
                            holder.tv_receive_flow_order_ex.setVisibility(View.GONE);
                        break;
                    case 20:
                        holder.tv_status_order_ex.setText("待发货");
                        holder.tv_cancel_flow_order_ex.setVisibility(View.VISIBLE);
                        // The tag records the position as of this binding, and onClick reads it
                        // back to find the order.
                        holder.tv_cancel_flow_order_ex.setTag(position);
                        holder.tv_cancel_flow_order_ex.setOnClickListener(this);
                        if (holder.tv_receive_flow_order_ex.getVisibility() == View.VISIBLE)
                            holder.tv_receive_flow_order_ex.setVisibility(View.GONE);
                        break;
                    case 30:
                        holder.tv_status_order_ex.setText("已发货");
                        if (holder.tv_cancel_flow_order_ex.getVisibility() == View.VISIBLE)
                            holder.tv_cancel_flow_order_ex.setVisibility(View.GONE);
                        holder.tv_receive_flow_order_ex.setVisibility(View.VISIBLE);
                        // Same tag scheme as the cancel button; onClick passes this position to
                        // confirmUserMallOrders.
                        holder.tv_receive_flow_order_ex.setTag(position);
                        holder.tv_receive_flow_order_ex.setOnClickListener(this);
                        break;
                    case 40:
                        holder.tv_status_order_ex.setText("已完成");
                        if (holder.tv_cancel_flow_order_ex.getVisibility() == View.VISIBLE)
                            holder.tv_cancel_flow_order_ex.setVisibility(View.GONE);
                        if (holder.tv_receive_flow_order_ex.getVisibility() == View.VISIBLE)
                            holder.tv_receive_flow_order_ex.setVisibility(View.GONE);
                        break;
                    default:
                        holder.tv_status_order_ex.setText("");
                        holder.tv_cancel_flow_order_ex.setVisibility(View.GONE);
                        holder.tv_receive_flow_order_ex.setVisibility(View.GONE);
                        break;
                }
                // A recycled holder still holds the goods views of its earlier order. Without this
                // line, they would pile up with the new ones.
                holder.line_orderaddview.removeAllViews();
                if (mallOrderModel.getGoodsCartList() != null) {
                    // Adds one LinOrder view per cart entry, in list order. For example, an order
                    // with three goods gets three child views.
                    for (int k = 0; k < mallOrderModel.getGoodsCartList().size(); k++) {
                        LinOrder linOrder = new LinOrder(context);
                        linOrder.setData(mallOrderModel.getGoodsCartList().get(k));
                        holder.line_orderaddview.addView(linOrder);
                    }
                    // Only an order with a goods list gets a tag and click listener on the
                    // container; a null list leaves both as they were.
                    holder.line_orderaddview.setTag(position);
                    holder.line_orderaddview.setOnClickListener(this);
                }
                break;
            case R.layout.item_foot_list_home:
                // Footer row: while more data may come it shows the spinner, otherwise the
                // finished message.
                if (!loadMore) {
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
        // An empty list shows nothing, not even the footer; otherwise the footer adds one row. For
        // example, 5 orders give 6 items with the footer at position 5.
        return list.size() == 0 ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last order is the footer; every other position is an order
        // row.
        return position == list.size() ? TYPE_FOOT : TYPE_ORDER;
    }

    @Override
    public void onClick(final View v) {
        // Every clickable view in an order row shares this listener, so the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.line_orderaddview:
                // The tag holds the boxed position set during binding, which unboxes here to an
                // int.
                int position = (int) v.getTag();
                MallOrderModel orderModel = list.get(position);
                Intent intent = new Intent(context, CyvaNexActivity.class);
                // The target activity gets the value 110 under "transit_mall" together with the
                // whole order model.
                intent.putExtra("transit_mall", 110);
                intent.putExtra("content_detail", orderModel);
                context.startActivity(intent);
                break;
            case R.id.tv_cancel_flow_order_ex:
                // v is final so the dialog callback can read its tag, and that read happens when
                // the user confirms, not when the dialog opens.
                new android.support.v7.app.AlertDialog.Builder(context)
                        .setMessage("是否要取消该订单")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button starts the cancel request; the negative
                                // button just closes the dialog.
                                cancelUserMallOrders((int) v.getTag());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_receive_flow_order_ex:
                // Same dialog flow as cancelling, but the positive button starts
                // confirmUserMallOrders.
                new android.support.v7.app.AlertDialog.Builder(context)
                        .setMessage("是否确认收货")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmUserMallOrders((int) v.getTag());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;
        }
    }


    /**
     * Sends the order serial under the key "orderId". The context must be an LMFragmentActivity,
     * otherwise the cast throws. With orderType 99 the callback changes the row at the position
     * given here, so the list must keep its order until the response arrives.
     */
    private void confirmUserMallOrders(final int position) {
        // The model is kept so that, outside orderType 99, the callback removes this exact object
        // from the list.
        final MallOrderModel model = list.get(position);
        String orderSn = model.getIgoOrderSn();

        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderSn);
        ((LMFragmentActivity) context).postString(Http_URL.BASE + "ConfirmUserMallOrders", params, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                LMFragmentActivity activity = (LMFragmentActivity) context;
                // LMFragmentActivity.code decides from the response whether the request succeeded.
                // On failure, the message from mess is shown in a toast.
                if (LMFragmentActivity.code(jsonObject)) {
                    Toast.makeText(context, "确认收货成功", Toast.LENGTH_SHORT).show();
                    if (orderType == 99) {
                        // Status 40 rebinds as completed, which hides both action buttons for this
                        // row.
                        list.get(position).setIgoStatus(40);
                        notifyItemChanged(position);
                    } else {
                        // Removal is by object, and the whole list is then refreshed because later
                        // positions shift down by one.
                        list.remove(model);
                        notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(context, ((LMFragmentActivity) context).mess(jsonObject), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Works like confirmUserMallOrders, with the same cast of context to LMFragmentActivity, but
     * posts to CancelUserMallOrders and marks the order with status -1.
     */
    private void cancelUserMallOrders(final int position) {
        final MallOrderModel model = list.get(position);
        String orderSn = model.getIgoOrderSn();

        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderSn);
        ((LMFragmentActivity) context).postString(Http_URL.BASE + "CancelUserMallOrders", params, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                LMFragmentActivity activity = (LMFragmentActivity) context;
                if (LMFragmentActivity.code(jsonObject)) {
                    Toast.makeText(context, "取消订单成功", Toast.LENGTH_SHORT).show();
                    if (orderType == 99) {
                        // Status -1 rebinds as cancelled and hides both action buttons.
                        list.get(position).setIgoStatus(-1);
                        notifyItemChanged(position);
                    } else {
                        list.remove(model);
                        notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(context, ((LMFragmentActivity) context).mess(jsonObject), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Every bound field is nullable because an order row and the footer row each contain only some
     * of these views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.tv_sn_order_ex)
        TextView tv_sn_order_ex;
        @Nullable
        @BindView(R.id.tv_cancel_flow_order_ex)
        TextView tv_cancel_flow_order_ex;
        @Nullable
        @BindView(R.id.textView_order_order_price)
        TextView textView_order_order_price;
        @Nullable
        @BindView(R.id.tv_status_order_ex)
        TextView tv_status_order_ex;
        @Nullable
        @BindView(R.id.tv_check_flow_order_ex)
        TextView tv_check_flow_order_ex;
        @Nullable
        @BindView(R.id.tv_receive_flow_order_ex)
        TextView tv_receive_flow_order_ex;
        @Nullable
        @BindView(R.id.line_orderaddview)
        LinearLayout line_orderaddview;

        @Nullable
        @BindView(R.id.pb_loading)
        ProgressBar pb_loading;
        @Nullable
        @BindView(R.id.tv_msg_finished)
        TextView tv_msg_finished;
        /**
         * Holds the layout id that this holder was inflated from: TYPE_ORDER or TYPE_FOOT.
         */
        private int type;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView, leaving null those whose ids
            // this layout lacks.
            ButterKnife.bind(this, itemView);
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

}
