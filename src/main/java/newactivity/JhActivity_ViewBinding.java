/*
 * Binds JhActivity's two title-bar images from the decor view on construction and clears both on
 * unbind.
 */
package newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class JhActivity_ViewBinding implements Unbinder {
  private JhActivity target;

  @UiThread
  public JhActivity_ViewBinding(JhActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JhActivity_ViewBinding(JhActivity target, View source) {
    this.target = target;

    target.title_right_image = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'title_right_image'", ImageView.class);
    target.title_right_image2 = Utils.findRequiredViewAsType(source, R.id.title_right_image2, "field 'title_right_image2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JhActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_right_image = null;
    target.title_right_image2 = null;
  }
}
