/*
 * Wires an AdsHolder to its layout: the constructor finds the ads pager and its container under
 * source by id and stores them in the holder's fields, and unbind sets both fields back to null.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class AdsHolder_ViewBinding implements Unbinder {
  private AdsHolder target;

  @UiThread
  public AdsHolder_ViewBinding(AdsHolder target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_homepage_ads, "field 'vp'", ViewPager.class);
    target.container_vp_home_ads = Utils.findRequiredViewAsType(source, R.id.container_vp_home_ads, "field 'container_vp_home_ads'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.container_vp_home_ads = null;
  }
}
