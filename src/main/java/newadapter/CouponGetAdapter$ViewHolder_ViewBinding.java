/*
 * Fills a CouponGetAdapter.ViewHolder's view fields by looking up each id under the given root
 * view, and releases them again in unbind. Each lookup is optional, so an id that the inflated
 * layout lacks leaves that field null instead of failing.
 */
package newadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class CouponGetAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the holder's fields. It is non-null from construction until the
   * first unbind.
   */
  private CouponGetAdapter.ViewHolder target;

  @UiThread
  public CouponGetAdapter$ViewHolder_ViewBinding(CouponGetAdapter.ViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null instead of throwing when the id is absent, which matches
    // the holder's @Nullable fields.
    target.iv_coupon_list = Utils.findOptionalViewAsType(source, R.id.iv_coupon_list, "field 'iv_coupon_list'", ImageView.class);
    target.tv_title_coupon_list = Utils.findOptionalViewAsType(source, R.id.tv_title_coupon_list, "field 'tv_title_coupon_list'", TextView.class);
    target.tv_price_coupon_list = Utils.findOptionalViewAsType(source, R.id.tv_price_coupon_list, "field 'tv_price_coupon_list'", TextView.class);
    target.tv_coupon_coupon_list = Utils.findOptionalViewAsType(source, R.id.tv_coupon_coupon_list, "field 'tv_coupon_coupon_list'", TextView.class);
    target.pb_loading = Utils.findOptionalViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_msg_finished = Utils.findOptionalViewAsType(source, R.id.tv_msg_finished, "field 'tv_msg_finished'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponGetAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the holder from keeping the inflated views alive after
    // unbinding.
    target.iv_coupon_list = null;
    target.tv_title_coupon_list = null;
    target.tv_price_coupon_list = null;
    target.tv_coupon_coupon_list = null;
    target.pb_loading = null;
    target.tv_msg_finished = null;
  }
}
