/*
 * ButterKnife binder for ListViewFoot. The constructor finds the progress bar, text and layout by
 * id in the source view and assigns them to the target's fields. unbind clears those fields again.
 */
package newwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class ListViewFoot_ViewBinding implements Unbinder {
  private ListViewFoot target;

  @UiThread
  public ListViewFoot_ViewBinding(ListViewFoot target) {
    // The footer view itself is the root that is searched for its child views.
    this(target, target);
  }

  @UiThread
  public ListViewFoot_ViewBinding(ListViewFoot target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or of the wrong type; the quoted field
    // name appears in that error.
    target.footBar = Utils.findRequiredViewAsType(source, R.id.foot_Bar, "field 'footBar'", ProgressBar.class);
    target.footText = Utils.findRequiredViewAsType(source, R.id.foot_text, "field 'footText'", TextView.class);
    target.footLay = Utils.findRequiredViewAsType(source, R.id.foot_lay, "field 'footLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListViewFoot target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footBar = null;
    target.footText = null;
    target.footLay = null;
  }
}
