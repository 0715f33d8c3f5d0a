/*
 * Binds the order tabs, their ViewPager and the houfufeiText label from a given root view into a
 * MyOrderFragment's fields, and nulls all three in unbind. Each lookup is required, so a root
 * without any of these ids, or with a view of another type, fails during construction.
 */
package mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_mine, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order_mine, "field 'mViewPager'", ViewPager.class);
    target.houfufeiText = Utils.findRequiredViewAsType(source, R.id.tv_houfufei, "field 'houfufeiText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.houfufeiText = null;
  }
}
