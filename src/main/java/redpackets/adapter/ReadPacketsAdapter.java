/*
 * Turns a list of ReadPacketsItem entries into three kinds of rows: a red-packet panel, a voucher
 * list and a discounted-goods list. getItemViewType returns each item's own type code,
 * onCreateViewHolder inflates the layout and holder for that code, and onBindView casts the holder
 * back by the same code and gives it that item's data. The adapter registers itself as the
 * red-packet row's open listener and passes each opened amount on to the listener set through
 * setOnOpenReadPacketsListener.
 */
package redpackets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbetra.syb.R;

import newmodel.ReadPacketsItem;

import melderia.adapter.CurrencyAdapter;
import melderia.adapter.viewholder.CurrencyViewHolder;

import redpackets.adapter.ViewHolder.NowPriceViewHolder;
import redpackets.adapter.ViewHolder.ReadPacketsViewHolder;
import redpackets.adapter.ViewHolder.VoucherViewHolder;

public class ReadPacketsAdapter extends CurrencyAdapter<ReadPacketsItem> implements ReadPacketsViewHolder.OnOpenReadPacketsListener {
    
    /**
     * Kept for inflating layouts and handed to every holder it creates.
     */
    private Context context;
    
    public ReadPacketsAdapter(Context mContext) {
        super(mContext, 0);
        this.context = mContext;
    }
    
    @Override
    public int getItemViewType(int position) {
        // A null entry maps to -1, which matches none of the holders' type codes 1, 2 and 3.
        ReadPacketsItem readPacketsItem = listData.get(position);
        return readPacketsItem != null ? readPacketsItem.getType() : -1;
    }
    
    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rpView;
        CurrencyViewHolder vh = null;
        // The cases are the holders' TYPE_CODE constants: 1 for red packets, 2 for vouchers, 3 for
        // discounted goods.
        switch (viewType){
            case ReadPacketsViewHolder.TYPE_CODE:
                rpView = LayoutInflater.from(context).inflate(R.layout.view_rp_readpac_item, parent, false);
                // Only the red-packet holder gets the adapter as its listener, so its openRP calls
                // arrive in openRP below.
                vh = new ReadPacketsViewHolder(context, rpView);
                ((ReadPacketsViewHolder)vh).setOnOpenReadPacketsListener(this);
                break;
            case VoucherViewHolder.TYPE_CODE:
                rpView = LayoutInflater.from(context).inflate(R.layout.view_rp_voucher, parent, false);
                vh = new VoucherViewHolder(context, rpView);
                break;
            case NowPriceViewHolder.TYPE_CODE:
                rpView = LayoutInflater.from(context).inflate(R.layout.view_rp_nowprice, parent, false);
                vh = new NowPriceViewHolder(context, rpView);
                break;
        }
        return vh;
    }
    
    @Override
    public void onBindView(CurrencyViewHolder holder, ReadPacketsItem readPacketsItem, int position) {
        // Switches on the item's type rather than the holder's class, so each cast holds only
        // because onCreateViewHolder built the holder for this same code.
        switch (readPacketsItem.getType()){
            case ReadPacketsViewHolder.TYPE_CODE:
                ReadPacketsViewHolder rpViewHolder = (ReadPacketsViewHolder) holder;
                rpViewHolder.notifyData(readPacketsItem.getReadPackets());
                break;
    
            case VoucherViewHolder.TYPE_CODE:
                VoucherViewHolder voucherViewHolder = (VoucherViewHolder) holder;
                voucherViewHolder.noitData(readPacketsItem.getVoucherTitle(), readPacketsItem.getVoucherList());
                break;
    
            case NowPriceViewHolder.TYPE_CODE:
                NowPriceViewHolder npViewHolder = (NowPriceViewHolder) holder;
                npViewHolder.noitData(readPacketsItem.getNowPriceTitle(), readPacketsItem.getNowPriceList());
                break;
        }
    }
    
    /**
     * Null until the screen sets one. While it is null, opened amounts are dropped.
     */
    private OnAdapterOpenReadPacketsListener onOpenReadPacketsListener;
    @Override
    public void openRP(String money) {
        // Relays the amount unchanged from the red-packet holder to the screen.
        if (onOpenReadPacketsListener != null)
            onOpenReadPacketsListener.openRP(money);
    }
    public void setOnOpenReadPacketsListener(OnAdapterOpenReadPacketsListener onOpenReadPacketsListener) {
        this.onOpenReadPacketsListener = onOpenReadPacketsListener;
    }
    /**
     * Implemented by whoever owns the adapter, to react to an opened red packet.
     */
    public interface OnAdapterOpenReadPacketsListener{
        void openRP(String money);
    }
}
