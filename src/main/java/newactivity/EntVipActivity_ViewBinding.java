/*
 * Binds EntVipActivity's title_right_text from the window's decor view when constructed, and
 * clears it on unbind.
 */
package newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class EntVipActivity_ViewBinding implements Unbinder {
  private EntVipActivity target;

  @UiThread
  public EntVipActivity_ViewBinding(EntVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntVipActivity_ViewBinding(EntVipActivity target, View source) {
    this.target = target;

    target.title_right_text = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'title_right_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntVipActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_right_text = null;
  }
}
