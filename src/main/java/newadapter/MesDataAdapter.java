/*
 * Shows one list of messages in a RecyclerView, using one of three row styles (activity, score or
 * system) chosen for the whole adapter, plus one trailing footer row that shows loading or
 * end-of-list. The caller picks the style in the constructor, fills the list with setMesData and
 * addMesData, and sets loadState. getItemCount adds one to the list size, and getItemViewType maps
 * that extra last position to the footer layout. Binding stores each row's position as a tag on a
 * container view and makes the adapter that view's click and long-click listener. Taps mark a
 * message read or open its link, and a long press asks whether to delete it, both through POST
 * calls made by the hosting LMFragmentActivity.
 */
package newadapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;

import newmodel.MessageMode;

import org.json.JSONObject;

import syb.spyg.com.spyg.RXGoodsWebViewActivity;

import utils.ImageUtil;

/**
 * Acts as the click and long-click listener of every row container, so both handlers recover the
 * row from the view's tag or its parent.
 */
public class MesDataAdapter extends RecyclerView.Adapter<MesDataAdapter.MyViewHolder> implements View.OnLongClickListener, View.OnClickListener {

    private Context context;
    private List<MessageMode.ResultBean> list;
    /**
     * Row style for the whole adapter: 1 is activity, 2 is score, 3 is system, and 0 makes every
     * row a footer. It is both the view type of non-footer rows and the switch value in
     * onBindViewHolder.
     */
    private int type;
    /**
     * onCreateViewHolder indexes these layouts by a different order than the view types: view type
     * 0 uses index 3 (footer), and types 1, 2 and 3 use indexes 0, 1 and 2.
     */
    private int[] ids = {R.layout.item_mes_activity, R.layout.item_mes_score, R.layout.item_mes_sysinfo, R.layout.item_foot_list_home};
    /**
     * Set in onAttachedToRecyclerView. onLongClick needs it to turn a pressed view into an adapter
     * position, so long presses only work once the adapter is attached.
     */
    private RecyclerView recyclerView;
    private AlertDialog alertDialog;
    /**
     * Identify the row chosen by the last long press. The single reused delete dialog reads them
     * when its confirm button runs, so they refer to the most recent long press.
     */
    private String message_id;
    private int position;
    /**
     * 0 means everything is loaded, and the footer shows the finished text. Any other value shows
     * the progress bar.
     */
    private int loadState = 0;
    private final LayoutInflater inflater;
    /**
     * sdf1 formats month and day for older messages, and sdf2 formats hours and minutes for
     * today's; see parseTime.
     */
    private SimpleDateFormat sdf1;
    private SimpleDateFormat sdf2;
    private final Drawable point_mes;

    public MesDataAdapter(Context context, int mType) {
        this.context = context;
        type = mType;
        inflater = LayoutInflater.from(context);
        sdf1 = new SimpleDateFormat("MM月dd日");
        sdf2 = new SimpleDateFormat("HH:mm");
        point_mes = ContextCompat.getDrawable(context, R.drawable.point_mes_tab);
        // setCompoundDrawables draws a drawable with its own bounds. The bounds are therefore set
        // once here, from the minimum size, before any row uses the unread marker.
        point_mes.setBounds(0, 0, point_mes.getMinimumWidth(), point_mes.getMinimumHeight());
    }


    /**
     * Keeps the given list reference and rebinds all rows. Passing null makes getItemCount return
     * 0, which hides even the footer.
     */
    public void setMesData(List<MessageMode.ResultBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so setMesData must first have been given a non-null list that
     * accepts additions.
     */
    public void addMesData(List<MessageMode.ResultBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter; the new state appears the next time the footer is bound.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        // Example: with type 2 and five messages, positions 0 to 4 get view type 2 and the
        // item_mes_score layout, and position 5 gets view type 0 and the footer layout. Any other
        // view type returns null.
        switch (viewType) {
            case 0:
                View view = inflater.inflate(ids[3] , parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(ids[0] , parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(ids[1], parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(ids[2], parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The one position equal to the list size is the footer: it is the extra slot that
        // getItemCount adds. Every other position shares the adapter-wide type.
        return position == list.size() ? 0 : type;
    }

    public void refreshAll() {
        // Marks every loaded message read only in memory; nothing is sent to the server here.
        for (MessageMode.ResultBean bean : list) {
            bean.setIs_readed("1");
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Switches on the adapter-wide type rather than the row's view type. Each branch therefore
        // compares position with the list size itself to detect the footer row.
        switch (type) {
            case 0:
                setFootView(holder, position);
                break;
            case 1:
                //活动消息
                if (position > list.size() - 1) {//设置尾部的View
                    setFootView(holder, position);
                    break;
                }
                MessageMode.ResultBean resultBean = list.get(position);
                String send_time = resultBean.getSend_time();
                String message_ico_url = resultBean.getMessage_ico_url();
                holder.tv_time_mes.setText(parseTime(send_time));
                holder.tv_title_mes_act.setText(resultBean.getMessage_title());
                holder.tv_desc_mes_act.setText(resultBean.getDesc());
                if (!TextUtils.isEmpty(message_ico_url)) {
                    ImageUtil.with(context).display(holder.iv_icon_mes , message_ico_url);
                }
                ImageUtil.with(context).display(holder.iv_content_mes_act , resultBean.getMessage_img());
                // The container is the parent of the description view. It gets the row position as
                // its tag and this adapter as its listeners, and onClick and onLongClick depend on
                // both.
                View container = (View) holder.tv_desc_mes_act.getParent();
                container.setTag(position);
                container.setOnLongClickListener(this);
                container.setOnClickListener(this);
                break;
            case 2:
                //积分消息
                if (position > list.size() - 1) {//设置尾部的View
                    setFootView(holder, position);
                    break;
                }
                // A recycled holder may still hold the extra description view added by the phone
                // or oil-card branches below, so the container is emptied before it is filled
                // again.
                holder.container_score_mes.removeAllViews();
                resultBean = list.get(position);
                String sub_heading = resultBean.getSub_heading();
                String message_title = resultBean.getMessage_title();
                String desc = resultBean.getDesc();
                holder.tv_count_mes_score.setText(message_title);
                holder.tv_type_count_mes_score.setText("(" + sub_heading + ")");
                // sub_heading selects the wording, the icon and whether the second line shows. It
                // must not be null, because a switch on a null String throws.
                switch (sub_heading) {
                    case "红包":
                        holder.tv_l1_value_mes.setText("红包编号 : " + resultBean.getOrder_id());
                        holder.iv_icon_mes.setImageResource(R.drawable.jifen_pic);
                        // The title holds the point amount, so it must parse as a number. A
                        // positive value is labelled 收入 (income) and zero or negative 支出
                        // (expense); for example, "-20" gives 支出.
                        if (Double.parseDouble(message_title) > 0) {
                            holder.tv_type_mes_score.setText("收入");
                        }else {
                            holder.tv_type_mes_score.setText("支出");
                        }
                        // Every branch sets the second line's visibility because holders are
                        // reused between rows of different kinds.
                        holder.tv_l2_value_mes.setVisibility(View.GONE);
                        break;
                    case "订单":
                        holder.tv_l1_value_mes.setText("订单号 : " + resultBean.getOrder_id());
                        holder.iv_icon_mes.setImageResource(R.drawable.jifen_pic);
                        if (Double.parseDouble(message_title) > 0) {
                            holder.tv_type_mes_score.setText("收入");
                        }else {
                            holder.tv_type_mes_score.setText("支出");
                        }
                        holder.tv_l2_value_mes.setVisibility(View.GONE);
                        break;
                    case "支付宝兑现":
                        holder.tv_type_mes_score.setText("支出");
                        holder.tv_l1_value_mes.setText("支付宝账号 : " + resultBean.getAccount());
                        holder.tv_l2_value_mes.setText("单号 : " + resultBean.getOrder_id());
                        holder.iv_icon_mes.setImageResource(R.drawable.zhifubao_pic);
                        holder.tv_l2_value_mes.setVisibility(View.VISIBLE);
                        break;
                    case "银行卡兑现":
                        holder.tv_type_mes_score.setText("支出");
                        holder.tv_l1_value_mes.setText("银行卡号 : " + resultBean.getAccount());
                        holder.tv_l2_value_mes.setText("单号 : " + resultBean.getOrder_id());
                        holder.iv_icon_mes.setImageResource(R.drawable.yinhangka_pic);
                        holder.tv_l2_value_mes.setVisibility(View.VISIBLE);
                        break;
                    case "手机充值":
                        String phone = resultBean.getAccount();
                        // Masks the middle of the account: characters 0-2, then ****, then
                        // characters 7-10. For example, 12345678901 becomes 123****8901. The
                        // account must be at least 11 characters long, or the substring call
                        // throws.
                        String encryp_phone = phone.substring(0, 3) + "****" + phone.subSequence(7, 11);
                        holder.tv_l1_value_mes.setText("手机号 : " + encryp_phone);
                        holder.iv_icon_mes.setImageResource(R.drawable.shouji_pic);
                        holder.tv_type_mes_score.setText("支出");
                        if (!TextUtils.isEmpty(desc)) {
                            // Inflated without a parent and added to the score container, so one
                            // bind adds at most one extra line. The removeAllViews call above
                            // clears it on the next bind.
                            View sub = inflater.inflate(R.layout.item_msg_score_mes , null);
                            TextView tv_l2 = (TextView) sub.findViewById(R.id.tv_l2_value_mes);
                            tv_l2.setText(desc);
                            holder.container_score_mes.addView(sub);
                        }
                        holder.tv_l2_value_mes.setText("单号 : " + resultBean.getOrder_id());
                        holder.tv_l2_value_mes.setVisibility(View.VISIBLE);

                        break;
                    case "油卡充值":
                        holder.tv_l1_value_mes.setText("油卡号 : " + resultBean.getAccount());
                        holder.iv_icon_mes.setImageResource(R.drawable.youka_pic);
                        holder.tv_type_mes_score.setText("支出");
                        if (!TextUtils.isEmpty(desc)) {
                            View sub = inflater.inflate(R.layout.item_msg_score_mes , null);
                            TextView tv_l2 = (TextView) sub.findViewById(R.id.tv_l2_value_mes);
                            tv_l2.setText(desc);
                            holder.container_score_mes.addView(sub);
                        }
                        holder.tv_l2_value_mes.setText("单号 : " + resultBean.getOrder_id());
                        holder.tv_l2_value_mes.setVisibility(View.VISIBLE);
                        break;
                    case "积分补偿":
                        holder.tv_type_mes_score.setText("收入");
                        holder.tv_l1_value_mes.setText("订单号 : " + resultBean.getOrder_id());
                        holder.tv_l2_value_mes.setText("说明 : " + desc);
                        holder.iv_icon_mes.setImageResource(R.drawable.bu);
                        holder.tv_l2_value_mes.setVisibility(View.GONE);
                        break;
                    case "积分扣减":
                        holder.tv_type_mes_score.setText("支出");
                        holder.tv_l1_value_mes.setText("订单号 : " + resultBean.getOrder_id());
                        holder.tv_l2_value_mes.setText("说明 : " + desc);
                        holder.iv_icon_mes.setImageResource(R.drawable.kou);
                        holder.tv_l2_value_mes.setVisibility(View.VISIBLE);
                        break;
                    case "积分赠送":
                        holder.tv_type_mes_score.setText("收入");
                        holder.tv_l1_value_mes.setText("订单号 : " + resultBean.getOrder_id());
                        holder.tv_l2_value_mes.setText("说明 : " + desc);
                        holder.iv_icon_mes.setImageResource(R.drawable.kou);
                        holder.tv_l2_value_mes.setVisibility(View.GONE);
                        break;
                    }

                // Any value other than "1" counts as unread and places the point_mes marker above
                // the type label.
                if ("1".equals(resultBean.getIs_readed())) {
                    holder.tv_type_mes_score.setCompoundDrawables(null, null, null, null);
                }else {
                    holder.tv_type_mes_score.setCompoundDrawables(null, point_mes, null, null);
                }

                send_time = resultBean.getSend_time();
                holder.tv_time_mes.setText(parseTime(send_time));
                // For score rows, the click container is the icon's parent rather than the
                // description's.
                container = (View) holder.iv_icon_mes.getParent();
                container.setTag(position);
                container.setOnClickListener(this);
                container.setOnLongClickListener(this);
                break;
            case 3:
                if (position > list.size() - 1) {//设置尾部的View
                    setFootView(holder, position);
                    break;
                }
                resultBean = list.get(position);
                holder.tv_title_mes_sysinfo.setText(resultBean.getMessage_title());
                // Falls back to message_desc when desc is empty.
                if (!TextUtils.isEmpty(resultBean.getDesc())) {
                    holder.tv_desc_mes_sysinfo.setText(resultBean.getDesc());
                }else {
                    holder.tv_desc_mes_sysinfo.setText(resultBean.getMessage_desc());
                }
                send_time = resultBean.getSend_time();
                holder.tv_time_mes.setText(parseTime(send_time));
                // Only "0" shows the unread marker. INVISIBLE keeps the marker's space, so the row
                // layout does not shift when it is hidden.
                if ("0".equals(resultBean.getIs_readed())) {
                    holder.iv_state_item_mes.setVisibility(View.VISIBLE);
                }else {
                    holder.iv_state_item_mes.setVisibility(View.INVISIBLE);
                }
                message_ico_url = resultBean.getMessage_ico_url();
                if (!TextUtils.isEmpty(message_ico_url)) {
                    ImageUtil.with(context).display(holder.iv_icon_mes , message_ico_url);
                }
                container = (View) holder.tv_desc_mes_sysinfo.getParent();
                container.setTag(position);
                container.setOnLongClickListener(this);
                container.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    private void setFootView(MyViewHolder holder, int position) {
        if (loadState == 0) {
            holder.pb_loading.setVisibility(View.GONE);
            holder.tv_msg_finished.setVisibility(View.VISIBLE);
            holder.tv_msg_finished.setText("消息已全部加载");
        } else {
            holder.pb_loading.setVisibility(View.VISIBLE);
            holder.tv_msg_finished.setVisibility(View.GONE);
        }
    }

    /**
     * Takes epoch milliseconds as a decimal string; non-numeric input throws. If the timestamp's
     * day-of-year equals today's, it returns the time of day, otherwise month and day. For
     * example, a message sent earlier today gives 09:30, and one from another day gives 03月07日.
     */
    private String parseTime(String timeStamp) {
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int current_day = calendar.get(Calendar.DAY_OF_YEAR);//获取当前年的第多少天
        date.setTime(Long.parseLong(timeStamp));
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        if (day == current_day) {
            return sdf2.format(date);
        }
            return sdf1.format(date);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer; with no list at all there are no rows.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public boolean onLongClick(View v) {
        // The pressed view is a container whose parent is the row's item view. That view's current
        // adapter position, not the tag, selects the message.
        position = recyclerView.getChildAdapterPosition((View) v.getParent());
        message_id = list.get(position).getMessage_id();
        // The dialog is built once and reused. Its confirm handler reads the position and
        // message_id fields when pressed, so it acts on the most recent long press.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(context).setMessage("是否要删除").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    Map<String, String> map = new HashMap<>();
                    // The delete call sends the id under the key "id", while readMessage uses
                    // "message_id".
                    map.put("id", message_id);
                    ((LMFragmentActivity) context).postString(Http_URL.DeleteMessage , map , new LMFragmentActivity.LmCallback() {
                        @Override
                        public void onSucceed(JSONObject jsonObject) {
                            // The row is removed locally only when LMFragmentActivity.code reports
                            // success. The dialog closes in either case once this callback runs.
                            if (LMFragmentActivity.code(jsonObject)) {
                                list.remove(position);
                                notifyItemRemoved(position);
                                // The rows below move up one: they are bound again, so their
                                // tags hold their new positions.
                                notifyItemRangeChanged(position, list.size() - position);
                            }
                            dialog.dismiss();
                        }
                    } , false);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }
        alertDialog.show();
        return true;
    }

    @Override
    public void onClick(final View v) {
        // The tag set in onBindViewHolder gives the row, and the container's id picks the action.
        final int pos = (int) v.getTag();
        final MessageMode.ResultBean resultBean = list.get(pos);
        switch (v.getId()) {
            // System rows: an unread message is reported as read. On success, the marker is hidden
            // directly in the clicked view, and the flag is set so later binds agree.
            case R.id.container_sys_mes:
                if (!"1".equals(resultBean.getIs_readed())) {
                    readMessage(resultBean.getMessage_id(), new LMFragmentActivity.LmCallback() {
                        @Override
                        public void onSucceed(JSONObject jsonObject) {
                            if (LMFragmentActivity.code(jsonObject)) {
                                v.findViewById(R.id.iv_state_item_mes).setVisibility(View.GONE);
                                list.get(pos).setIs_readed("1");
                                Toast.makeText(context, "已阅读", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            // Activity rows open the message's URL with its title in a web view, whether or not
            // the message was read.
            case R.id.container_mes_act:
                Intent jh = RXGoodsWebViewActivity.getCallingIntent(context , resultBean.getMsg_url() , resultBean.getMessage_title());
                context.startActivity(jh);
                break;
            // Score rows: on success, the flag is set and the whole list rebinds, and
            // onBindViewHolder then draws the row without the unread marker.
            case R.id.container_score:
                if (!"1".equals(resultBean.getIs_readed())) {
                    readMessage(resultBean.getMessage_id(), new LMFragmentActivity.LmCallback() {
                        @Override
                        public void onSucceed(JSONObject jsonObject) {
                            if (LMFragmentActivity.code(jsonObject)) {
                                TextView tv_type_mes_score = (TextView) v.findViewById(R.id.tv_type_mes_score);
                                tv_type_mes_score.setCompoundDrawables(null, null, null, null);
                                list.get(pos).setIs_readed("1");
                                notifyDataSetChanged();
                                Toast.makeText(context, "已阅读", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Posts the message id to the ChangeReaded endpoint through the hosting activity and passes
     * the reply to the caller's callback. context must be an LMFragmentActivity, or the cast
     * throws.
     */
    private void readMessage(String messageId , LMFragmentActivity.LmCallback lmMessage) {
        Map<String, String> map = new HashMap<>();
        map.put("message_id", messageId);
        ((LMFragmentActivity) context).postString(Http_URL.BASE + "ChangeReaded" , map , lmMessage , false);
    }

    /**
     * One holder class serves all four row layouts. ButterKnife.bind fills only the fields whose
     * ids exist in the inflated layout and leaves the rest null, so each onBindViewHolder branch
     * may touch only the fields of its own layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.tv_time_mes)
        TextView tv_time_mes;
        @Nullable
        @BindView(R.id.tv_title_mes_sysinfo)
        TextView tv_title_mes_sysinfo;
        @Nullable
        @BindView(R.id.tv_desc_mes_sysinfo)
        TextView tv_desc_mes_sysinfo;
        @Nullable
        @BindView(R.id.iv_icon_mes)
        ImageView iv_icon_mes;
        @Nullable
        @BindView(R.id.iv_state_item_mes)
        ImageView iv_state_item_mes;
        @Nullable
        @BindView(R.id.tv_count_mes_score)
        TextView tv_count_mes_score;
        @Nullable
        @BindView(R.id.tv_type_count_mes_score)
        TextView tv_type_count_mes_score;
        @Nullable
        @BindView(R.id.tv_type_mes_score)
        TextView tv_type_mes_score;
        @Nullable
        @BindView(R.id.tv_l1_value_mes)
        TextView tv_l1_value_mes;
        @Nullable
        @BindView(R.id.tv_l2_value_mes)
        TextView tv_l2_value_mes;
        @Nullable
        @BindView(R.id.container_score_mes)
        LinearLayout container_score_mes;
        @Nullable
        @BindView(R.id.iv_content_mes_act)
        ImageView iv_content_mes_act;
        @Nullable
        @BindView(R.id.tv_title_mes_act)
        TextView tv_title_mes_act;
        @Nullable
        @BindView(R.id.tv_desc_mes_act)
        TextView tv_desc_mes_act;
        @Nullable
        @BindView(R.id.pb_loading)
        ProgressBar pb_loading;
        @Nullable
        @BindView(R.id.tv_msg_finished)
        TextView tv_msg_finished;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
        }
    }
}
