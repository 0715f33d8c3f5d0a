/*
 * Binds the three views of an OilCardView to its fields and clears them again on unbind. The
 * one-argument constructor looks the views up inside the target itself.
 */
package newwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class OilCardView_ViewBinding implements Unbinder {
  private OilCardView target;

  @UiThread
  public OilCardView_ViewBinding(OilCardView target) {
    this(target, target);
  }

  @UiThread
  public OilCardView_ViewBinding(OilCardView target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type.
    target.oilcardImg = Utils.findRequiredViewAsType(source, R.id.oilcard_img, "field 'oilcardImg'", ImageView.class);
    target.oilcardNum = Utils.findRequiredViewAsType(source, R.id.oilcard_num, "field 'oilcardNum'", TextView.class);
    target.oiltelephoneNum = Utils.findRequiredViewAsType(source, R.id.oiltelephone_num, "field 'oiltelephoneNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardView target = this.target;
    // Unbinding twice is rejected; the target is dropped first, so the check catches a repeat
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oilcardImg = null;
    target.oilcardNum = null;
    target.oiltelephoneNum = null;
  }
}
