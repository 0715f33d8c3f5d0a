/*
 * Assigns the thirteen view fields of MainNewActivity by looking each view up by id, and releases
 * them again in unbind. The one-argument constructor searches the activity's decor view. unbind
 * nulls every field and can run only once per binder.
 */
package syb.spyg.com.spyg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class MainNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private MainNewActivity target;

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, naming the field, when the id is missing or the view
    // has another type. A layout change therefore fails at bind time rather than as a later null.
    target.tab_image1 = Utils.findRequiredViewAsType(source, R.id.tab_image1, "field 'tab_image1'", ImageView.class);
    target.tab_image5 = Utils.findRequiredViewAsType(source, R.id.tab_image5, "field 'tab_image5'", ImageView.class);
    target.tab_hot = Utils.findRequiredViewAsType(source, R.id.tab_hot, "field 'tab_hot'", ImageView.class);
    target.tab_image6 = Utils.findRequiredViewAsType(source, R.id.tab_image6, "field 'tab_image6'", ImageView.class);
    target.tab_image7 = Utils.findRequiredViewAsType(source, R.id.tab_image7, "field 'tab_image7'", ImageView.class);
    target.tab_txt1 = Utils.findRequiredViewAsType(source, R.id.tab_txt1, "field 'tab_txt1'", TextView.class);
    target.tab_txt5 = Utils.findRequiredViewAsType(source, R.id.tab_txt5, "field 'tab_txt5'", TextView.class);
    target.tab_txt6 = Utils.findRequiredViewAsType(source, R.id.tab_txt6, "field 'tab_txt6'", TextView.class);
    target.tab_txt7 = Utils.findRequiredViewAsType(source, R.id.tab_txt7, "field 'tab_txt7'", TextView.class);
    target.tab_lin1 = Utils.findRequiredViewAsType(source, R.id.tab_lin1, "field 'tab_lin1'", RelativeLayout.class);
    target.tab_lin5 = Utils.findRequiredViewAsType(source, R.id.tab_lin5, "field 'tab_lin5'", RelativeLayout.class);
    target.tab_lin6 = Utils.findRequiredViewAsType(source, R.id.tab_lin6, "field 'tab_lin6'", RelativeLayout.class);
    target.tab_lin7 = Utils.findRequiredViewAsType(source, R.id.tab_lin7, "field 'tab_lin7'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewActivity target = this.target;
    // A second call throws IllegalStateException because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if this binder outlives the
    // activity.
    target.tab_image1 = null;
    target.tab_image5 = null;
    target.tab_hot = null;
    target.tab_image6 = null;
    target.tab_image7 = null;
    target.tab_txt1 = null;
    target.tab_txt5 = null;
    target.tab_txt6 = null;
    target.tab_txt7 = null;
    target.tab_lin1 = null;
    target.tab_lin5 = null;
    target.tab_lin6 = null;
    target.tab_lin7 = null;
  }
}
