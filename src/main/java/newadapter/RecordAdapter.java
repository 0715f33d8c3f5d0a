/*
 * List adapter for point-balance records, reading ShouZhiListMode items from FatherAdapter's
 * mlist. Row views are reused through a tagged ViewHolder whose fields Butter Knife binds. The
 * type passed to the constructor decides the label: with type 1, order types 3 and 4 show a fixed
 * number label with the visible order id, and every other case shows the order title with the id
 * hidden. Points are shown with two decimals and a suffix, and the date is formatted by LMTool.
 */
package newadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import welderia.LMTool;

import newmodel.ShouZhiListMode;

/**
 * 消费记录列表
 */

public class RecordAdapter extends FatherAdapter<ShouZhiListMode> {

    /**
     * Only type 1 can show the numbered label; any other value always shows the order title.
     */
    int type;
    Context context;

    public RecordAdapter(Context context,int type){
        this.context = context;
        this.type = type;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent, so the parent's layout params are not applied
            // to its root.
            convertView = LinearLayout.inflate(context, R.layout.record_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        final ShouZhiListMode modes = mlist.get(position);

        if(type == 1){
            // For type 1, only order types 3 and 4 get the number label with a visible id.
            if(modes.getRel_order_type() == 3 || modes.getRel_order_type() == 4){//订单类型为 3 或 4 时才显示编号
                holder.recordNumtext.setText("红包编号：");
                holder.recordNum.setVisibility(View.VISIBLE);
            }else{
                holder.recordNum.setVisibility(View.GONE);
                holder.recordNumtext.setText(modes.getRel_order_title());
            }
        }else{
            holder.recordNumtext.setText(modes.getRel_order_title());
            holder.recordNum.setVisibility(View.GONE);
        }

        // The id text is set on every row, even when hidden, so a recycled row only needs its
        // visibility switched.
        holder.recordNum.setText(modes.getRel_order_id());
        // Two decimals in the default locale, for example 12.5 becomes "12.50惠币".
        holder.recordJifen.setText(String.format("%.2f", modes.getPoint_num()) + "惠币");
        holder.recordTime.setText(LMTool.getStringTimeForLongtime2(modes.getAdjust_date()));

        return convertView;
    }

    /**
     * These fields are filled by the generated RecordAdapter$ViewHolder_ViewBinding when the
     * holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.record_numtext)
        TextView recordNumtext;
        @BindView(R.id.record_num)
        TextView recordNum;
        @BindView(R.id.record_time)
        TextView recordTime;
        @BindView(R.id.record_jifen)
        TextView recordJifen;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
