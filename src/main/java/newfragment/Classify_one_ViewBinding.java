/*
 * Assigns Classify_one's three @BindView fields from the source view when constructed and clears
 * them in unbind.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class Classify_one_ViewBinding implements Unbinder {
  private Classify_one target;

  @UiThread
  public Classify_one_ViewBinding(Classify_one target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view with this id exists or it is not of the given
    // type.
    target.sousuoImageView = Utils.findRequiredViewAsType(source, R.id.title_right_imageQuery, "field 'sousuoImageView'", ImageView.class);
    target.lm_title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'lm_title'", TextView.class);
    target.title_left_image = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'title_left_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Classify_one target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sousuoImageView = null;
    target.lm_title = null;
    target.title_left_image = null;
  }
}
