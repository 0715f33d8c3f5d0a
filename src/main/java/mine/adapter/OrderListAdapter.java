/*
 * Shows orders in a RecyclerView, followed by one footer row that shows either a loading spinner
 * or an all-loaded message. setList replaces the data with a copy, addList appends, and
 * setLoadMore picks the footer state used at its next bind. The adapter is the click listener for
 * the rows' clickable views and tells them apart by view id, reading a row's position back from
 * the view's tag. Deleting asks for confirmation, posts the order id through the hosting activity,
 * and removes the order only when the response passes its check.
 */
package mine.adapter;

import welderia.Http_URL;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;

import newmodel.OrderItemsEntity;
import newmodel.OrderSsMode;

import beldatia.TransitUtil;

import newwidget.LinOrder;

import org.json.JSONObject;

import syb.spyg.com.spyg.Activity_OrderDetails;

/**
 * @description 订单信息-列表
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> implements View.OnClickListener {

    private List<OrderSsMode> list;
    private final Context context;

    /**
     * Layout resource ids double as view types, so onCreateViewHolder can inflate the view type
     * directly and a holder's type can be matched against these constants.
     */
    public static final int TYPE_ORDER = R.layout.fragment_order_item;     //订单项类型
    public static final int TYPE_FOOT = R.layout.item_foot_list_home;      //底部加载类型

    /**
     * Read only when the footer is bound. Changing it does not notify, so the footer changes at
     * its next rebind, for example after setList or addList.
     */
    private boolean loadMore = true;        //加载更多，为false则显示没有更多了
    public OrderListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<OrderSsMode> list) {
        // A fresh copy is kept, so later changes to the caller's list do not reach the adapter.
        this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<OrderSsMode> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    static class  ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The layout id this holder was inflated from, which getItemViewType limits to TYPE_ORDER
         * or TYPE_FOOT.
         */
        private int type;
        @Nullable @BindView(R.id.textView_order_site_name)TextView textView_order_site_name;
        @Nullable @BindView(R.id.textView_order_site_shop_title)TextView textView_order_site_shop_title;
        @Nullable @BindView(R.id.textView_order_order_to_taobao)TextView textView_order_order_to_taobao;
        @Nullable @BindView(R.id.textView_order_order_price)TextView textView_order_order_price;
        @Nullable @BindView(R.id.textView_order_total_point)TextView textView_order_total_point;
        @Nullable @BindView(R.id.textView_order_site_create_order_start)TextView textView_order_site_create_order_start;
        @Nullable @BindView(R.id.textView_delete_order_to_taobao)TextView textView_delete_order_to_taobao;
        @Nullable @BindView(R.id.line_orderaddview)LinearLayout line_orderaddview;

        @Nullable @BindView(R.id.pb_loading)ProgressBar pb_loading;
        @Nullable @BindView(R.id.tv_msg_finished)TextView tv_msg_finished;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            // Fields whose ids are not in the inflated layout stay null, as the @Nullable marks
            // allow. onBindViewHolder reads only the fields that belong to the holder's own type.
            ButterKnife.bind(this, itemView);
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        switch (holder.getType()) {
            case TYPE_FOOT:
                if (!loadMore) {
                    holder.pb_loading.setVisibility(View.GONE);
                    holder.tv_msg_finished.setVisibility(View.VISIBLE);
                    holder.tv_msg_finished.setText("数据已全部加载");
                } else {
                    holder.pb_loading.setVisibility(View.VISIBLE);
                    holder.tv_msg_finished.setVisibility(View.GONE);
                }
                break;
            case TYPE_ORDER:

                final OrderSsMode ssMode = list.get(position);

                holder.textView_order_site_name.setText(ssMode.getSite_name() == null ? "" : ssMode.getSite_name());
                holder.textView_order_site_name.setVisibility(View.GONE);
                holder.textView_order_site_shop_title.setText(ssMode.getShop_title() == null ? "" : ssMode.getShop_title());

                String Order_status=ssMode.getOrder_status();
                holder.textView_order_site_create_order_start.setText(Order_status == null ? "" : Order_status);

                // Closed or refunded orders get strikethrough prices. Only the strike flag is set
                // or cleared, and the else branch clears it, so a recycled row never keeps a strike.
                if ("交易关闭".equals(Order_status) || "退款成功".equals(Order_status)){
                    //中划线
                    holder.textView_order_order_price.getPaint().setFlags(holder.textView_order_order_price.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );
                    holder.textView_order_total_point.getPaint().setFlags(holder.textView_order_total_point.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );
                }else {
                    //取消中划线
                    holder.textView_order_order_price.getPaint().setFlags(holder.textView_order_order_price.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.textView_order_total_point.getPaint().setFlags(holder.textView_order_total_point.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // A null price or point becomes "0" and shows as 0.00. Any other value is parsed
                // with Double.valueOf, so "12.5" shows as ￥12.50 and a non-numeric string throws.
                holder.textView_order_order_price.setText("￥"+String.format("%.2f", Double.valueOf(ssMode.getOrder_price()==null?"0":ssMode.getOrder_price())));
                holder.textView_order_total_point.setText(""+String.format("%.2f",Double.valueOf( ssMode.getTotal_point()==null?"0":ssMode.getTotal_point() ) ));

                // A recycled holder still has the item views from its previous order, so they are
                // cleared before one LinOrder is added per order item.
                holder.line_orderaddview.removeAllViews();
                for (int k=0;k<ssMode.getOrder_items().size();k++)
                {
                    LinOrder mlin=new LinOrder(context );
                    OrderItemsEntity itme=(OrderItemsEntity ) ssMode.getOrder_items().get(k);
                    mlin.setData(itme);
                    holder.line_orderaddview.addView(mlin);
                }
                holder.textView_order_order_to_taobao.setOnClickListener(this);
                // The bound position is stored as a tag and read back in onClick to find the
                // order. The shop link gets no tag because its click does not depend on the row.
                holder.textView_delete_order_to_taobao.setTag(position);
                holder.textView_delete_order_to_taobao.setOnClickListener(this);

                holder.line_orderaddview.setTag(position);
                holder.line_orderaddview.setOnClickListener(this);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The footer is counted only when at least one order exists. For example, 3 orders give 4
        // items with the footer at position 3, while an empty list gives 0 and shows no footer.
        return list.size()==0?0:list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() is the footer's slot; every lower position is an order.
        return position == list.size() ? TYPE_FOOT : TYPE_ORDER;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_order_order_to_taobao:
                TransitUtil.showOrderPage(context);
                break;

            case R.id.textView_delete_order_to_taobao:
                // The order is looked up from the tagged position now, before the dialog shows, so
                // the confirm handler acts on that order object.
                final Integer pos = (Integer) v.getTag();
                final OrderSsMode ssMode= list.get(pos);
                new AlertDialog.Builder(context).setMessage("是否确认删除订单?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Map<String, String> map = new HashMap<>();

                                map.put("order_id", ssMode.getOrder_id());

                                ((LMFragmentActivity) context).postString(Http_URL.BASE + "DeleteOrder", map, new LMFragmentActivity.LmCallback() {
                                    @Override
                                    public void onSucceed(JSONObject jsonObject) {
                                        LMFragmentActivity mContext=((LMFragmentActivity) context);
                                      if ( mContext.code(jsonObject))
                                      {
                                          // Removes by object rather than by index, so a list that
                                          // shifted while the request was pending still loses the
                                          // right entry. The server's message is shown whether or
                                          // not the check passed.
                                          list.remove(ssMode);
                                          notifyDataSetChanged();
                                      }
                                      ((LMFragmentActivity) context).toast(jsonObject.optString("message"));

                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

                break;

            case R.id.line_orderaddview:
                // Opens the detail screen for the order at the tagged position and passes the
                // whole order object as the "order" extra.
                Integer position2 = (Integer) v.getTag();
                OrderSsMode order2 = list.get(position2);

                Intent intent = new Intent(context, Activity_OrderDetails.class);

                intent.putExtra("order", order2);
                context.startActivity(intent);
                break;

        }

    }

}
