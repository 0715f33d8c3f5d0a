package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

/**
 * Fills the CouponFragment fields from its layout and sends the retry button's click to
 * CouponFragment.onClick; unbind clears both again.
 */
public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  private View viewNetrefresh;

  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    target.vp_coupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vp_coupon'", ViewPager.class);
    target.tab_coupon = Utils.findRequiredViewAsType(source, R.id.tab_coupon, "field 'tab_coupon'", TabLayout.class);
    target.netIsNull = Utils.findRequiredViewAsType(source, R.id.netIsNull, "field 'netIsNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.netRefresh, "field 'netRefresh' and method 'onClick'");
    target.netRefresh = Utils.castView(view, R.id.netRefresh, "field 'netRefresh'", Button.class);
    viewNetrefresh = view;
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
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_coupon = null;
    target.tab_coupon = null;
    target.netIsNull = null;
    target.netRefresh = null;

    viewNetrefresh.setOnClickListener(null);
    viewNetrefresh = null;
  }
}
