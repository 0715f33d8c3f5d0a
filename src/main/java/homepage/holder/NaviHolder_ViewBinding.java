/*
 * Fills the five icon fields of a NaviHolder from its item view and clears them again on unbind.
 * The constructor throws through findRequiredViewAsType if an id is missing or its view is not an
 * ImageView. unbind works once per instance because it nulls target before clearing the fields, so
 * a second call hits the guard.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class NaviHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind; this is the marker that the bindings are gone.
   */
  private NaviHolder target;

  @UiThread
  public NaviHolder_ViewBinding(NaviHolder target, View source) {
    this.target = target;

    target.iv_score_navi_home = Utils.findRequiredViewAsType(source, R.id.iv_score_navi_home, "field 'iv_score_navi_home'", ImageView.class);
    target.iv_certify_navi_home = Utils.findRequiredViewAsType(source, R.id.iv_certify_navi_home, "field 'iv_certify_navi_home'", ImageView.class);
    target.iv_theme_navi_home = Utils.findRequiredViewAsType(source, R.id.iv_theme_navi_home, "field 'iv_theme_navi_home'", ImageView.class);
    target.iv_noob_navi_home = Utils.findRequiredViewAsType(source, R.id.iv_noob_navi_home, "field 'iv_noob_navi_home'", ImageView.class);
    target.iv_coupon_navi_home = Utils.findRequiredViewAsType(source, R.id.iv_coupon_navi_home, "field 'iv_coupon_navi_home'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviHolder target = this.target;
    // A repeated unbind fails fast instead of writing to fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_score_navi_home = null;
    target.iv_certify_navi_home = null;
    target.iv_theme_navi_home = null;
    target.iv_noob_navi_home = null;
    target.iv_coupon_navi_home = null;
  }
}
