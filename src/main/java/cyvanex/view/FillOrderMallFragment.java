/*
 * Shows the order confirmation screen for one mall good and submits the exchange order to the
 * server. newInstance stores the goods model in the arguments, and initView renders it together
 * with the total integral. The receiver address comes from one of two sources: a server fetch of
 * the default address on resume, or a MallAddressModel posted through EventBus. Both write
 * mallAddressModel and refresh the same views. Once an address arrives by event, isAddDefault
 * stays false, so later resumes keep the user's choice. The fragment is registered with EventBus
 * from onCreate to onDestroy.
 */
package cyvanex.view;

import welderia.Http_URL;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import cyvanex.CyvaNexActivity;
import cyvanex.model.MallAddressModel;
import cyvanex.model.MallGoodsModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import welderia.ActivityCacheTask;
import welderia.LMFragmentActivity;

import newfragment.SYBBaseFragment;

import newwidget.ImgWindow;
import newwidget.TipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import utils.ImageUtil;

public class FillOrderMallFragment extends SYBBaseFragment{

    /**
     * Key for the goods model in this fragment's arguments; GoodsDetailMallActivity also uses it
     * as the intent extra key for the same model.
     */
    public static final String TAG_CONTENT_FILL = "content_order";

    @BindView(R.id.tv_name_user_order)
    TextView tv_name_user_order;
    @BindView(R.id.tv_phone_user_order)
    TextView tv_phone_user_order;
    @BindView(R.id.tv_address_order)
    TextView tv_address_order;
    @BindView(R.id.tv_name_goods_order)
    TextView tv_name_goods_order;
    @BindView(R.id.tv_price_goods_order)
    TextView tv_price_goods_order;
    @BindView(R.id.tv_score_goods_order)
    TextView tv_score_goods_order;
    @BindView(R.id.tv_num_goods_order)
    TextView tv_num_goods_order;
    @BindView(R.id.tv_amount_score_order)
    TextView tv_amount_score_order;
    @BindView(R.id.tv_amount_score_order_bottom)
    TextView tv_amount_score_order_bottom;
    @BindView(R.id.tv_num_goods_order_bottom)
    TextView tv_num_goods_order_bottom;
    @BindView(R.id.tv_status_default_order)
    TextView tv_status_default_order;
    @BindView(R.id.iv_pic_goods_order)
    ImageView iv_pic_goods_order;
    @BindView(R.id.et_note_order_mall)
    EditText et_note_order_mall;

    /**
     * Stays null until the default-address fetch returns an entry or an event delivers one; the
     * buy button will not submit while it is null.
     */
    private MallAddressModel mallAddressModel;
    private MallGoodsModel goodsModel;
    /**
     * Starts true and is set false only by changeReceiverAddress, so a chosen address is never
     * overwritten by the server default on a later resume.
     */
    private boolean isAddDefault = true;


    /**
     * Takes any Serializable, but initView casts it to MallGoodsModel, so another type fails there
     * with a ClassCastException.
     */
    public static FillOrderMallFragment newInstance(Serializable goodsModel) {
        Bundle args = new Bundle();
        args.putSerializable(TAG_CONTENT_FILL,goodsModel);
        FillOrderMallFragment fragment = new FillOrderMallFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscriber alive while another
        // screen on top picks an address, so the event still arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume until an address is picked, including returning from the address
        // screen without choosing one.
        if(isAddDefault){
            getUserDefaultAddress();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_order_fill;
    }

    @Override
    protected void initView() {
        // The model must be present in the arguments; initView reads it before any other use of
        // goodsModel.
        goodsModel = (MallGoodsModel) getArguments().getSerializable(TAG_CONTENT_FILL);
        ImageUtil.with(getContext()).display(iv_pic_goods_order,goodsModel.getImageUrl());
        tv_name_goods_order.setText(goodsModel.getIgGoodsName());
        tv_price_goods_order.setText(goodsModel.getIgGoodsPrice());
        tv_score_goods_order.setText(goodsModel.getIgGoodsIntegral());
        tv_num_goods_order.setText("x"+goodsModel.getNum());

        // Total is the per-unit integral parsed as a double times the count, with two decimals;
        // e.g. "12.5" and 3 give "37.50". A non-numeric integral string makes parseDouble throw.
        String total = String.format("%.2f",Double.parseDouble(goodsModel.getIgGoodsIntegral())*goodsModel.getNum());
        tv_amount_score_order.setText(total);
        // The bottom label wraps the count in Chinese text, e.g. a count of 3 shows "共3件".
        tv_num_goods_order_bottom.setText("共"+goodsModel.getNum()+"件");
        tv_amount_score_order_bottom.setText(total);
    }


    /**
     * Both views are wired through the binding class with debounced listeners; the switch tells
     * them apart by view id.
     */
    @OnClick({R.id.container_address_change,R.id.tv_buy_order_mall})
    public void onClick(View v){
        switch ((v.getId())){
            case R.id.container_address_change:
                //选择收货地址
                Intent intent = new Intent(getContext(), CyvaNexActivity.class);
                // Passes 105 under "transit_mall" and awaits no result; the chosen address only
                // comes back through changeReceiverAddress.
                intent.putExtra("transit_mall", 105);
                getContext().startActivity(intent);
                break;
            case R.id.tv_buy_order_mall:
                // If the note contains this exact phrase, an ImgWindow is shown centered over the
                // button and no order is sent.
                if(et_note_order_mall.getText().toString().contains("娘不叽叽")){
                    ImgWindow imgWindow = new ImgWindow(getContext());
                    imgWindow.showAtLocation(v,Gravity.CENTER,0,0);
                }else {
                    //立即兑换订单
                    if(mallAddressModel==null){
                        Toast.makeText(getContext(),"您还没有添加收货地址,请添加",Toast.LENGTH_SHORT).show();
                    }else {
                        // Sends the goods id, count, address id, raw note text and per-unit
                        // integral, all as strings.
                        makeExchangeMallOrder(String.valueOf(goodsModel.getId()),String.valueOf(goodsModel.getNum()),String.valueOf(mallAddressModel.getId()),et_note_order_mall.getText().toString(), goodsModel.getIgGoodsIntegral());
                    }
                }
                break;
        }
    }

    //获取用户默认收货地址
    private void getUserDefaultAddress() {
        ((LMFragmentActivity)getContext()).postString(Http_URL.BASE + "GetUserDefaultAddress", null, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                LMFragmentActivity count = (LMFragmentActivity) getContext();
                // On a success code, only the first entry of result[0].userDefaultAdress is used.
                // An empty array leaves the current address untouched, which is still null on
                // first load. A failure code shows the server message as a toast.
                if(LMFragmentActivity.code(jsonObject)){
                    JSONArray jsonArray = jsonObject.optJSONArray("result")
                            .optJSONObject(0)
                            .optJSONArray("userDefaultAdress");
                    if(jsonArray.length()>=1){
                        JSONObject obj = (JSONObject) jsonArray.optJSONObject(0);
                        // Gson maps the address JSON object onto MallAddressModel fields by name.
                        mallAddressModel = new Gson().fromJson(obj.toString(),MallAddressModel.class);
                        updateAddressViews();
                    }
                }else{
                    Toast.makeText(getContext(),((LMFragmentActivity)getContext()).mess(jsonObject),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    //刷新收货地址视图
    private void updateAddressViews() {
        // Needs a non-null mallAddressModel; both callers assign it just before calling. Region
        // and address are joined with no separator.
        tv_name_user_order.setText(mallAddressModel.getName());
        tv_phone_user_order.setText(mallAddressModel.getPhone());
        tv_address_order.setText(mallAddressModel.getRegion()+mallAddressModel.getAddress());

        // Only an isDefault of "2" shows the default tag. Any other value, null included, hides it
        // with INVISIBLE, which keeps its space in the layout.
        if("2".equals(mallAddressModel.getIsDefault())){
            tv_status_default_order.setVisibility(View.VISIBLE);
        }else {
            tv_status_default_order.setVisibility(View.INVISIBLE);
        }
    }




    //立即兑换订单
    private void makeExchangeMallOrder(String goodsId,String goodsCount,String addressId,String message,String integral) {
        Map<String,String> params = new HashMap<>();
        params.put("mallGoodsId",goodsId);
        params.put("mallGoodsCounts",goodsCount);
        params.put("addressId",addressId);
        params.put("mallGoodsIntegral",integral);
        // An empty note is replaced by a single space, so leaveWord is never sent empty.
        params.put("leaveWord", TextUtils.isEmpty(message)?" ":message);
        ((LMFragmentActivity)getContext()).postString(Http_URL.BASE + "ExchangeMallOrder", params, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                LMFragmentActivity count = (LMFragmentActivity) getContext();
                // On success the order number from result[0].orderNum is shown. Dismissing the
                // dialog opens CyvaNexActivity with transit_mall 109 and orderStatus 20, then
                // calls ActivityCacheTask.romoveList on the list GoodsDetailMallActivity added
                // itself to.
                if (LMFragmentActivity.code(jsonObject)){
                    String exchangeCode = jsonObject.optJSONArray("result")
                            .optJSONObject(0)
                            .optString("orderNum");
                    TipDialog tipDialog = new TipDialog(getContext(), "兑换号 : " + exchangeCode);
                    tipDialog.setTitle("兑换成功");
                    tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Intent intent = new Intent(getContext(), CyvaNexActivity.class);
                            intent.putExtra("transit_mall", 109);
                            intent.putExtra("orderStatus", 20);
                            getContext().startActivity(intent);
                            ActivityCacheTask.romoveList();
                        }
                    });
                    tipDialog.show();
                }else {
                    // On failure the server message is shown, and dismissing the dialog finishes
                    // the host activity.
                    TipDialog tipDialog = new TipDialog(getContext(), ((LMFragmentActivity) getContext()).mess(jsonObject));
                    tipDialog.setTitle("兑换失败");
                    tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ((LMFragmentActivity) getContext()).finish();
                        }
                    });
                    tipDialog.show();

                }
            }
        });
    }




    /**
     * MAIN thread mode lets this update views directly. Any posted MallAddressModel replaces the
     * current address and turns off default-address reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeReceiverAddress(MallAddressModel mallAddressModel){
        isAddDefault = false;
        this.mallAddressModel = mallAddressModel;
        updateAddressViews();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so no events are delivered after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

}
