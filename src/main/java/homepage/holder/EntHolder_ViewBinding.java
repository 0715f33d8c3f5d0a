/*
 * Stores the image view with id iv_ent_home from source in the holder and sets it back to null
 * when unbind runs.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class EntHolder_ViewBinding implements Unbinder {
  private EntHolder target;

  @UiThread
  public EntHolder_ViewBinding(EntHolder target, View source) {
    this.target = target;

    target.iv_ent_home = Utils.findRequiredViewAsType(source, R.id.iv_ent_home, "field 'iv_ent_home'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ent_home = null;
  }
}
