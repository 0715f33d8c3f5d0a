/*
 * Renders the good's HTML description in a WebView, reading the model from the arguments under
 * GoodsDetailMallActivity.TAG_GOODS. initView enables JavaScript, UTF-8 and app cache, then loads
 * the content only when it is non-empty.
 */
package cyvanex.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import cyvanex.model.MallGoodsModel;

import newfragment.SYBBaseFragment;

public class GoodsDetailMallFragment extends SYBBaseFragment{

    @BindView(R.id.web_detail_goods_mall)
    WebView web_detail_goods_mall;


    /**
     * Stores the model under TAG_GOODS, which initView reads back with a cast to MallGoodsModel.
     */
    public static GoodsDetailMallFragment newInstance(MallGoodsModel mallGoodsModel) {
        Bundle args = new Bundle();
        args.putSerializable(GoodsDetailMallActivity.TAG_GOODS,mallGoodsModel);
        GoodsDetailMallFragment fragment = new GoodsDetailMallFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_detail_goods_mall;
    }

    @Override
    protected void initView() {
        //设置webview视图
        web_detail_goods_mall.getSettings().setJavaScriptEnabled(true);
        web_detail_goods_mall.getSettings().setDefaultTextEncodingName("utf-8");
        web_detail_goods_mall.getSettings().setAppCacheEnabled(true);

        MallGoodsModel goodsModel = (MallGoodsModel) getArguments().getSerializable(GoodsDetailMallActivity.TAG_GOODS);
        String content = goodsModel.getIgContent();
        if(!TextUtils.isEmpty(content)){
            // A null base URL means the HTML has no origin for relative links. Null or empty
            // content leaves the WebView blank.
            web_detail_goods_mall.loadDataWithBaseURL(null, content,"text/html","utf-8",null);
        }

    }


}
