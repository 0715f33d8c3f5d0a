/*
 * Fills the four header views of a TitleHolder, three TextViews and one ImageView, from its item
 * view, and nulls them on unbind. findRequiredViewAsType throws if any id is absent or has the
 * wrong view type, so the holder never binds with a missing header view. unbind clears target
 * before the fields, so only the first call succeeds and any later call throws
 * IllegalStateException.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class TitleHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Null means the bindings are already cleared.
   */
  private TitleHolder target;

  @UiThread
  public TitleHolder_ViewBinding(TitleHolder target, View source) {
    this.target = target;

    target.tv_title_title_home = Utils.findRequiredViewAsType(source, R.id.tv_title_title_home, "field 'tv_title_title_home'", TextView.class);
    target.tv_more_title_home = Utils.findRequiredViewAsType(source, R.id.tv_more_title_home, "field 'tv_more_title_home'", TextView.class);
    target.tv_sub_title_home = Utils.findRequiredViewAsType(source, R.id.tv_sub_title_home, "field 'tv_sub_title_home'", TextView.class);
    target.iv_icon_title_home = Utils.findRequiredViewAsType(source, R.id.iv_icon_title_home, "field 'iv_icon_title_home'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleHolder target = this.target;
    // Guards against a second unbind of this same binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_title_home = null;
    target.tv_more_title_home = null;
    target.tv_sub_title_home = null;
    target.iv_icon_title_home = null;
  }
}
