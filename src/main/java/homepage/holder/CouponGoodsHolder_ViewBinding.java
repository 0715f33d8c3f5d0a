/*
 * Binds the holder's recycler view field to the view with the matching id under source, and clears
 * it when unbind is called.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class CouponGoodsHolder_ViewBinding implements Unbinder {
  private CouponGoodsHolder target;

  @UiThread
  public CouponGoodsHolder_ViewBinding(CouponGoodsHolder target, View source) {
    this.target = target;

    target.recycler_cp_home = Utils.findRequiredViewAsType(source, R.id.recycler_cp_home, "field 'recycler_cp_home'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a repeat call to unbind is stopped by the check above instead
    // of running again.
    this.target = null;

    target.recycler_cp_home = null;
  }
}
