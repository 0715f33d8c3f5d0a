package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

/**
 * Binds GoodsIntroMallFragment's views and routes the quantity buttons and the details link to onClick.
 */
public class GoodsIntroMallFragment_ViewBinding implements Unbinder {
  private GoodsIntroMallFragment target;

  private View viewTvSubNumGoodsDetail;

  private View viewTvAddNumGoodsDetail;

  private View viewTvGoDetail;

  @UiThread
  public GoodsIntroMallFragment_ViewBinding(final GoodsIntroMallFragment target, View source) {
    this.target = target;

    View view;
    target.iv_banner_goods_detail = Utils.findRequiredViewAsType(source, R.id.iv_banner_goods_detail, "field 'iv_banner_goods_detail'", ImageView.class);
    target.tv_name_goods_detail = Utils.findRequiredViewAsType(source, R.id.tv_name_goods_detail, "field 'tv_name_goods_detail'", TextView.class);
    target.tv_score_goods_detail = Utils.findRequiredViewAsType(source, R.id.tv_score_goods_detail, "field 'tv_score_goods_detail'", TextView.class);
    target.tv_price_goods_detail = Utils.findRequiredViewAsType(source, R.id.tv_price_goods_detail, "field 'tv_price_goods_detail'", TextView.class);
    target.tv_count_remain_goods_detail = Utils.findRequiredViewAsType(source, R.id.tv_count_remain_goods_detail, "field 'tv_count_remain_goods_detail'", TextView.class);
    target.et_num_detail_goods = Utils.findRequiredViewAsType(source, R.id.et_num_detail_goods, "field 'et_num_detail_goods'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_num_goods_detail, "method 'onClick'");
    viewTvSubNumGoodsDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_num_goods_detail, "method 'onClick'");
    viewTvAddNumGoodsDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_detail, "method 'onClick'");
    viewTvGoDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsIntroMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_banner_goods_detail = null;
    target.tv_name_goods_detail = null;
    target.tv_score_goods_detail = null;
    target.tv_price_goods_detail = null;
    target.tv_count_remain_goods_detail = null;
    target.et_num_detail_goods = null;

    viewTvSubNumGoodsDetail.setOnClickListener(null);
    viewTvSubNumGoodsDetail = null;
    viewTvAddNumGoodsDetail.setOnClickListener(null);
    viewTvAddNumGoodsDetail = null;
    viewTvGoDetail.setOnClickListener(null);
    viewTvGoDetail = null;
  }
}
