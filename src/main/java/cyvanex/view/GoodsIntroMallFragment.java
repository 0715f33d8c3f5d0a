/*
 * Shows one mall item passed in through the fragment arguments: its image, name, price, points
 * value and remaining stock. It also has a quantity field that the user edits directly or with
 * minus and plus buttons. initView fills the views once and seeds the quantity with 1. Every later
 * change to the field goes through onTextChanged, which caps it at the stock count and writes it
 * into the host activity's goods model. The fragment assumes its host is a
 * GoodsDetailMallActivity, both for saving the quantity and for switching to the detail page.
 */
package cyvanex.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbetra.syb.R;

import cyvanex.model.MallGoodsModel;

import welderia.FormatUtil;

import newfragment.SYBBaseFragment;

import utils.ImageUtil;

public class GoodsIntroMallFragment extends SYBBaseFragment implements TextWatcher {


    /**
     * Stores the model under the "goods" key, which initView reads back, so the fragment must be
     * created through this method rather than the bare constructor.
     */
    public static GoodsIntroMallFragment newInstance(MallGoodsModel mallGoodsModel){
        Bundle args = new Bundle();
        args.putSerializable("goods", mallGoodsModel);
        GoodsIntroMallFragment fragment = new GoodsIntroMallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_intro_goods_mall;
    }

    @BindView(R.id.iv_banner_goods_detail)
    ImageView iv_banner_goods_detail;
    @BindView(R.id.tv_name_goods_detail)
    TextView tv_name_goods_detail;
    @BindView(R.id.tv_score_goods_detail)
    TextView tv_score_goods_detail;
    @BindView(R.id.tv_price_goods_detail)
    TextView tv_price_goods_detail;
    @BindView(R.id.tv_count_remain_goods_detail)
    TextView tv_count_remain_goods_detail;
    @BindView(R.id.et_num_detail_goods)
    EditText et_num_detail_goods;

    /**
     * Stock limit read from the model in initView; onTextChanged compares every entered quantity
     * against it.
     */
    private int goodsCount=0;

    @Override
    protected void initView() {
        MallGoodsModel mallGoodsModel = (MallGoodsModel) getArguments().getSerializable("goods");
        ImageUtil.with(getContext()).display(iv_banner_goods_detail,mallGoodsModel.getImageUrl());
        tv_name_goods_detail.setText(mallGoodsModel.getIgGoodsName());
        tv_price_goods_detail.setText(FormatUtil.formatTwoDecimal(mallGoodsModel.getIgGoodsPrice()));
        tv_score_goods_detail.setText(FormatUtil.formatTwoDecimal(mallGoodsModel.getIgGoodsIntegral()));
        goodsCount = mallGoodsModel.getIgGoodsCount();
        tv_count_remain_goods_detail.setText("剩余"+goodsCount+"件");
        // The listener is attached before the field is set to 1 so that this first value also
        // reaches the activity's model; if stock is 0, that 1 is at once cut down to 0.
        et_num_detail_goods.addTextChangedListener(this);
        et_num_detail_goods.setText("1");
    }


    @OnClick({R.id.tv_sub_num_goods_detail,
            R.id.tv_add_num_goods_detail,
            R.id.tv_go_detail
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sub_num_goods_detail:
                int num = currentNum();
                // The minus button stops at 1; an empty field reads as 0 and is left unchanged.
                if(num > 1){
                    et_num_detail_goods.setText(num-1+"");
                }
                break;
            case R.id.tv_add_num_goods_detail:
                // There is no upper check here: with stock 3 and the field at 3, this writes "4",
                // and onTextChanged then resets it to "3".
                et_num_detail_goods.setText(currentNum()+1+"");
                break;
            case R.id.tv_go_detail:
                if(getContext() != null) {
                    ((GoodsDetailMallActivity)getContext()).changePageToDetail();
                }
                break;
            default:
                break;
        }
    }

    private int currentNum() {
        String text = et_num_detail_goods.getText().toString();
        // An empty field counts as 0, so plus on an empty field gives 1.
        return text.length() > 0 ? Integer.parseInt(text) : 0;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Empty text, for example after the user clears the field, leaves the model's quantity as
        // it was.
        if(charSequence.length()>0){
            int num = Integer.parseInt(charSequence.toString());
            if(num > goodsCount){
                // Setting the text re-enters onTextChanged with the capped value, which passes the
                // check and stores it; this outer call then stores the same value again.
                et_num_detail_goods.setText(String.valueOf(goodsCount), TextView.BufferType.NORMAL);
                // keep the model in step with the clamped value
                num = goodsCount;
            }
            if(getContext() != null) {
                ((GoodsDetailMallActivity) getContext()).getMallGoodsModel().setNum(num);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
