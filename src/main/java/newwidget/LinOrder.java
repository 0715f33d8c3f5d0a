/*
 * Displays one order line from fragment_order_itemview: image, title, points, price and quantity.
 * The two setData overloads fill the same views, one from a points-mall cart entry and one from an
 * order item. Both treat null strings as 0 or as empty text.
 */
package newwidget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import cyvanex.model.MallGoodsModel;
import cyvanex.model.MallOrderModel;

import newmodel.OrderItemsEntity;

import utils.ImageUtil;

public class LinOrder extends LinearLayout{
    Context context;
    ImageView imageView;
    TextView textView_auction_title, textView_money, textView_jifen, textView_account_title,tv_jifen_item_order;
    public LinOrder(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context){
        this.context=context;
        View view=inflate(context, R.layout.fragment_order_itemview,null);
        imageView=(ImageView)view.findViewById(R.id.imageView_order_image);
        textView_auction_title=(TextView)view.findViewById(R.id.textView_auction_title);
        textView_money=(TextView)view.findViewById(R.id.textView__money);
        textView_jifen=(TextView)view.findViewById(R.id.textView__jifen);
        textView_account_title=(TextView)view.findViewById(R.id.textView_account_title);
        tv_jifen_item_order=(TextView)view.findViewById(R.id.tv_jifen_item_order);
        this.addView(view);

    }
    //积分商城订单里面用的
    public void setData(MallOrderModel.GoodsCartListBean goodsCartListBean){
        // When the cart entry has no goods, nothing is set, so the row keeps whatever it showed
        // before.
        MallGoodsModel mallGoodsModel= goodsCartListBean.getGoods();
        if(mallGoodsModel!=null){
            ImageUtil.with(context).display(imageView,mallGoodsModel.getImageUrl());
            // A null points value becomes "0" before parsing and shows as 0.00. Formatting uses
            // the default locale, so 12.5 shows as 12.50. A non-numeric string throws
            // NumberFormatException.
            textView_jifen.setText(String.format("%.2f",Double.valueOf(mallGoodsModel.getIgGoodsIntegral()==null?"0":mallGoodsModel.getIgGoodsIntegral())));
            textView_auction_title.setText(mallGoodsModel.getIgGoodsName()==null?"":mallGoodsModel.getIgGoodsName());
            // The price gets a yen sign and two decimals; for example, "9.9" shows as ¥9.90.
            textView_money.setText("¥"+String.format("%.2f",Double.valueOf(mallGoodsModel.getIgGoodsPrice()==null?"0":mallGoodsModel.getIgGoodsPrice())));
            // Quantity is shown with an x prefix, e.g. "x2".
            textView_account_title.setText("x"+goodsCartListBean.getCount());
        }

    }
    public void setData(OrderItemsEntity order_item){
        // A null order item leaves every view unchanged.
        if (order_item!=null) {
            ImageUtil.with(context).display(imageView, order_item.getPict_url());
            // Same null-to-zero parsing and two-decimal format as the cart overload, applied to
            // the order item's obtained points.
            textView_jifen.setText(String.format("%.2f",Double.valueOf(order_item.getObtain_point()==null?"0":order_item.getObtain_point())));
            textView_auction_title.setText(order_item.getAuction_title()==null?"":order_item.getAuction_title());
            textView_money.setText("¥"+String.format("%.2f",Double.valueOf(order_item.getReal_pay()==null?"0":order_item.getReal_pay())));
            textView_account_title.setText("x"+order_item.getAuction_count());
        }
    }
}
