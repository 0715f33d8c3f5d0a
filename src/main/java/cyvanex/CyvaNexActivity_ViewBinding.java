/*
 * Binds CyvaNexActivity's title_right_text by id and clears it on unbind. The one-argument
 * constructor searches the window's decor view; unbind may run only once.
 */
package cyvanex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class CyvaNexActivity_ViewBinding implements Unbinder {
  private CyvaNexActivity target;

  @UiThread
  public CyvaNexActivity_ViewBinding(CyvaNexActivity target) {
    // Searching from the decor view finds the view anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CyvaNexActivity_ViewBinding(CyvaNexActivity target, View source) {
    this.target = target;

    target.title_right_text = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'title_right_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CyvaNexActivity target = this.target;
    // The target is dropped on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_right_text = null;
  }
}
