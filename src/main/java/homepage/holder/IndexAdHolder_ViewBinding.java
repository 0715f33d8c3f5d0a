/*
 * Binds an IndexAdHolder to its layout. The constructor looks up the pager and its container by
 * id, and unbind clears both fields; unbind can succeed only once.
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

public class IndexAdHolder_ViewBinding implements Unbinder {
  private IndexAdHolder target;

  @UiThread
  public IndexAdHolder_ViewBinding(IndexAdHolder target, View source) {
    this.target = target;

    // The id vp_homepage is stored in the field vp. A missing id, or a view that is not a
    // ViewPager, makes the lookup throw.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_homepage, "field 'vp'", ViewPager.class);
    target.container_vp_home = Utils.findRequiredViewAsType(source, R.id.container_vp_home, "field 'container_vp_home'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.container_vp_home = null;
  }
}
