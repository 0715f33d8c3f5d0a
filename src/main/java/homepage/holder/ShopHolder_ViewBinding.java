/*
 * Finds the single brand image view for a ShopHolder and nulls it on unbind. A missing or wrongly
 * typed view throws at construction. A second unbind throws IllegalStateException because the
 * first call clears target.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class ShopHolder_ViewBinding implements Unbinder {
  private ShopHolder target;

  @UiThread
  public ShopHolder_ViewBinding(ShopHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id, so the holder never runs with a null image view.
    target.iv_content_shop_home = Utils.findRequiredViewAsType(source, R.id.iv_content_shop_home, "field 'iv_content_shop_home'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_content_shop_home = null;
  }
}
