/*
 * Lists saved payout accounts from a ZhiFuBaoListMode list held in the FatherAdapter parent. The
 * constructor's type picks the row layout for the whole adapter: 1 fills the cashZhifubao section
 * with account and name, and any other value fills the cashBank section, which adds the bank. num
 * is the position of the selected row. setnum moves the marker and redraws, so only the row at num
 * shows its selection image.
 */
package newadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import newmodel.ZhiFuBaoListMode;

public class CashAdapter extends FatherAdapter<ZhiFuBaoListMode>{

        /**
         * -1 matches no position, so no row shows the selection image until setnum is called.
         */
        int num = -1;
        int type ;
    public void setnum(int num){
        this.num = num;
        notifyDataSetChanged();
    }
    public CashAdapter(Context context,int type){
        this.context = context;
        this.type = type;
    }

    Context context;
    static class ViewHolder{
        @BindView(R.id.cash_zhanghao)
        TextView cashZhanghao;
        @BindView(R.id.cash_nickname)
        TextView cashNickname;
        @BindView(R.id.cash_zhifubao_img)
        ImageView cashZhifubaoImg;
        @BindView(R.id.cash_zhifubao)
        LinearLayout cashZhifubao;
        @BindView(R.id.cash_bank_zhanghao)
        TextView cash_bank_zhanghao;
        @BindView(R.id.cash_bank_nickname)
        TextView cash_bank_nickname;
        @BindView(R.id.cash_bank_name)
        TextView cash_bank_name;
        @BindView(R.id.cash_bank_img)
        ImageView cashBankImg;
        @BindView(R.id.cash_bank)
        LinearLayout cashBank;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Takes a 1-based position: removeView(1) removes the first item, and removeView(0) throws an
     * IndexOutOfBoundsException.
     */
    public void removeView(int position){
        mlist.remove(position-1);
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView==null){
            // Inflated with no parent, so the row's root layout parameters from cash_item are not
            // applied by a container.
            convertView=LinearLayout.inflate(context, R.layout.cash_item, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder=(ViewHolder)convertView.getTag();
        }
        ZhiFuBaoListMode modes=mlist.get(position);
        // Only the section for this adapter's type is made visible. The other section keeps
        // whatever visibility cash_item gives it.
        if (type == 1){
            holder.cashZhifubao.setVisibility(View.VISIBLE);
            String banknum=modes.getBinding_info().getAccount();
            holder.cashZhanghao.setText("帐号：" + banknum);
            holder.cashNickname.setText("姓名：" + modes.getBinding_info().getName());
            // The selection image is set on every bind, so a recycled row never carries a stale
            // marker.
            if (num == position){
                holder.cashZhifubaoImg.setVisibility(View.VISIBLE);
            }
            else {
                holder.cashZhifubaoImg.setVisibility(View.GONE);
            }
        }
        else {
            holder.cashBank.setVisibility(View.VISIBLE);
            String banknum=modes.getBinding_info().getAccount();
            String bankName=modes.getBinding_info().getBank();
            holder.cash_bank_zhanghao.setText("帐号：" + banknum);
            holder.cash_bank_name.setText("开户行：" + bankName);
            holder.cash_bank_nickname.setText("姓名：" + modes.getBinding_info().getName());

            if (num == position){
                holder.cashBankImg.setVisibility(View.VISIBLE);
            }
            else {
                holder.cashBankImg.setVisibility(View.GONE);
            }
        }


        return convertView;
    }
}
