/*
 * Fills the holder's loading spinner and finished-message fields from the source view and clears
 * both on unbind.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class EmptyHolder_ViewBinding implements Unbinder {
  private EmptyHolder target;

  @UiThread
  public EmptyHolder_ViewBinding(EmptyHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at construction, with the quoted field name
    // in the message.
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_msg_finished = Utils.findRequiredViewAsType(source, R.id.tv_msg_finished, "field 'tv_msg_finished'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyHolder target = this.target;
    // Throws on a repeat call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb_loading = null;
    target.tv_msg_finished = null;
  }
}
