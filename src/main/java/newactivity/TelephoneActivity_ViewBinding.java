/*
 * Looks up the four views of TelephoneActivity in its layout and stores them in the activity's
 * fields. The image view's click is routed to onClick through a debouncing listener, so rapid
 * repeat taps are collapsed. unbind releases those fields and the click listener so the activity
 * is no longer reachable from its views.
 */
package newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class TelephoneActivity_ViewBinding implements Unbinder {
  private TelephoneActivity target;

  private View telephoneImgView;

  @UiThread
  public TelephoneActivity_ViewBinding(TelephoneActivity target) {
    // Uses the window's decor view as the search root, so the views must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelephoneActivity_ViewBinding(final TelephoneActivity target, View source) {
    this.target = target;

    View view;
    target.telephoneNum = Utils.findRequiredViewAsType(source, R.id.telephone_num, "field 'telephoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.telephone_img, "field 'telephoneImg' and method 'onClick'");
    target.telephoneImg = Utils.castView(view, R.id.telephone_img, "field 'telephoneImg'", ImageView.class);
    telephoneImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.telephoneName = Utils.findRequiredViewAsType(source, R.id.telephone_name, "field 'telephoneName'", TextView.class);
    target.telephoneGrid = Utils.findRequiredViewAsType(source, R.id.telephone_grid, "field 'telephoneGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelephoneActivity target = this.target;
    // The target is cleared first, so a second unbind call hits this check and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telephoneNum = null;
    target.telephoneImg = null;
    target.telephoneName = null;
    target.telephoneGrid = null;

    telephoneImgView.setOnClickListener(null);
    telephoneImgView = null;
  }
}
