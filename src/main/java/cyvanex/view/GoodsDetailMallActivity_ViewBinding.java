package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

/**
 * Binds GoodsDetailMallActivity's tabs and pager and routes the exchange and back buttons to onClick.
 */
public class GoodsDetailMallActivity_ViewBinding implements Unbinder {
  private GoodsDetailMallActivity target;

  private View viewTvExchangeToMall;

  private View viewIvBackDetailGoods;

  @UiThread
  public GoodsDetailMallActivity_ViewBinding(GoodsDetailMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailMallActivity_ViewBinding(final GoodsDetailMallActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_goods_detail, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods_detail, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange_to_mall, "method 'onClick'");
    viewTvExchangeToMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_detail_goods, "method 'onClick'");
    viewIvBackDetailGoods = view;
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
    GoodsDetailMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    viewTvExchangeToMall.setOnClickListener(null);
    viewTvExchangeToMall = null;
    viewIvBackDetailGoods.setOnClickListener(null);
    viewIvBackDetailGoods = null;
  }
}
