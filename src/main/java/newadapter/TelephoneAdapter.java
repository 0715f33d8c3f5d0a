/*
 * Single-choice list of gift amounts from FatherAdapter's mlist. num holds the selected position,
 * with -1 meaning none. setitem changes it and redraws, so only the row at num shows the selected
 * state. Each row shows the trade price in 元 and the cost in 惠币, and views are reused through a
 * tagged, Butter Knife-bound ViewHolder.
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

import welderia.SquareLayout;

import newmodel.GiftIdMode;

public class TelephoneAdapter extends FatherAdapter<GiftIdMode> {


    /**
     * Positions start at 0, so the default of -1 means no row is selected.
     */
    int num = -1;
    Context context;

    public TelephoneAdapter(Context context) {
        this.context = context;
    }

    public void setitem(int num){
        this.num = num;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.telephone_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        GiftIdMode mode = mlist.get(position);

        // The selected state is set to true or false on every bind, so a recycled view never keeps
        // an old selection.
        holder.telephoneLin.setSelected(position == num);
        // %d needs an integer price; for example 50 becomes "50元".
        holder.telephoneYuan.setText(String.format("%d元",mode.getGift_trade_price()));
        holder.telephoneJifen.setText(String.format("需%d惠币",mode.getGift_price()));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.telephone_yuan)
        TextView telephoneYuan;
        @BindView(R.id.telephone_jifen)
        TextView telephoneJifen;
        @BindView(R.id.telephone_lin)
        SquareLayout telephoneLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
