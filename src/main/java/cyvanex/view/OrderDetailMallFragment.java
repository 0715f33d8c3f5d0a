/*
 * Displays one points-mall order that is passed in as a Serializable argument: order number,
 * payment date, status label, receiver, goods, total and shipping details. newInstance stores the
 * model under TAG_CONTENT and initView reads it back once. The fragment must therefore be created
 * through newInstance with a MallOrderModel.
 */
package cyvanex.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import cyvanex.model.MallAddressModel;
import cyvanex.model.MallOrderModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import welderia.FormatUtil;

import newfragment.SYBBaseFragment;

import utils.ImageUtil;

/**
 * 订单详情
 */

public class OrderDetailMallFragment extends SYBBaseFragment {

    /**
     * Bundle key shared by newInstance and initView.
     */
    public static final String TAG_CONTENT = "content_detail";
    @BindView(R.id.tv_id_order_ex) TextView tv_id_order_ex;
    @BindView(R.id.tv_time_order_ex) TextView tv_time_order_ex;
    @BindView(R.id.tv_status_order_ex) TextView tv_status_order_ex;
    @BindView(R.id.tv_receiver_order_ex) TextView tv_receiver_order_ex;
    @BindView(R.id.tv_phone_order_ex) TextView tv_phone_order_ex;
    @BindView(R.id.tv_address_order_ex) TextView tv_address_order_ex;
    @BindView(R.id.tv_note_order_ex) TextView tv_note_order_ex;
    @BindView(R.id.tv_name_goods_order_ex) TextView tv_name_goods_order_ex;
    @BindView(R.id.tv_price_order_ex) TextView tv_price_order_ex;
    @BindView(R.id.tv_score_order_ex) TextView tv_score_order_ex;
    @BindView(R.id.tv_num_order_ex) TextView tv_num_order_ex;
    @BindView(R.id.tv_amount_order_ex) TextView tv_amount_order_ex;
    @BindView(R.id.tv_code_ship_order_ex) TextView tv_code_ship_order_ex;
    @BindView(R.id.tv_content_ship_order_ex) TextView tv_content_ship_order_ex;
    @BindView(R.id.iv_pic_goods_order_ex) ImageView iv_pic_goods_order_ex;

    public static OrderDetailMallFragment newInstance(Serializable mallOrderModel) {
        Bundle args = new Bundle();
        args.putSerializable(TAG_CONTENT, mallOrderModel);
        OrderDetailMallFragment fragment = new OrderDetailMallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_order_detail_ex;
    }

    @Override
    protected void initView() {
        // The cast needs a MallOrderModel; any other Serializable throws a ClassCastException
        // here.
        MallOrderModel mallOrderModel = (MallOrderModel) getArguments().getSerializable(TAG_CONTENT);
        tv_id_order_ex.setText(mallOrderModel.getIgoOrderSn());
        // Date(long) reads the pay time as milliseconds since the epoch, and the date is printed
        // as a day in the device's default time zone; for example, 0 gives 1970-01-01 when that
        // zone is UTC.
        Date date = new Date(mallOrderModel.getIgoPayTime());
        String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
        tv_time_order_ex.setText(format);
        // Codes -1, 20, 30 and 40 map to cancelled, awaiting shipment, shipped and completed. Any
        // other code leaves the status text as the layout set it.
        switch (mallOrderModel.getIgoStatus()) {
            case -1:
                tv_status_order_ex.setText("已取消");
                break;
            case 20:
                tv_status_order_ex.setText("待发货");
                break;
            case 30:
                tv_status_order_ex.setText("已发货");
                break;
            case 40:
                tv_status_order_ex.setText("已完成");
                break;
        }
        // Only the first cart entry is used, both for this picture and for the goods block below,
        // so the order needs at least one entry.
        ImageUtil.with(getContext()).display(iv_pic_goods_order_ex,
                mallOrderModel.getGoodsCartList().get(0).getGoods().getImageUrl(),null,null);
        //收货地址
        MallAddressModel address = mallOrderModel.getAddress();
        tv_receiver_order_ex.setText(address.getName());
        tv_phone_order_ex.setText(address.getPhone());
        // Region and street are joined with no separator between them.
        tv_address_order_ex.setText(address.getRegion()+address.getAddress());
        // The note and shipping fields keep the layout's text when the model's value is empty.
        if (!TextUtils.isEmpty(mallOrderModel.getIgoMsg())) {
            tv_note_order_ex.setText(mallOrderModel.getIgoMsg());
        }
        //礼品
        MallOrderModel.GoodsCartListBean goodsCartListBean = mallOrderModel.getGoodsCartList().get(0);
        tv_name_goods_order_ex.setText(goodsCartListBean.getGoods().getIgGoodsName());
        tv_price_order_ex.setText(FormatUtil.formatTwoDecimal(goodsCartListBean.getGoods().getIgGoodsPrice()));
        tv_score_order_ex.setText(FormatUtil.formatTwoDecimal(goodsCartListBean.getGoods().getIgGoodsIntegral()));
        // The count gets an "x" prefix, so 2 becomes "x2". The total below is read from the model,
        // not computed from price and count.
        tv_num_order_ex.setText("x"+goodsCartListBean.getCount());
        //总计
        tv_amount_order_ex.setText(FormatUtil.formatTwoDecimal(mallOrderModel.getIgoTotalIntegral()));
        //物流
        if (!TextUtils.isEmpty(mallOrderModel.getIgoShipCode())) {
            tv_code_ship_order_ex.setText(mallOrderModel.getIgoShipCode());
        }
        if (!TextUtils.isEmpty(mallOrderModel.getIgoShipContent())) {
            tv_content_ship_order_ex.setText(mallOrderModel.getIgoShipContent());
        }
    }
}
