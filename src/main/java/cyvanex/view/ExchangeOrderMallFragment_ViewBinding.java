/*
 * Finds the order screen's TabLayout and ViewPager by id and stores them in the fragment. unbind
 * sets both fields back to null, and a second call throws.
 */
package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class ExchangeOrderMallFragment_ViewBinding implements Unbinder {
  private ExchangeOrderMallFragment target;

  @UiThread
  public ExchangeOrderMallFragment_ViewBinding(ExchangeOrderMallFragment target, View source) {
    this.target = target;

    // Throws if either view is missing or has the wrong class. The quoted text names the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_mine, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order_mine, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeOrderMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
