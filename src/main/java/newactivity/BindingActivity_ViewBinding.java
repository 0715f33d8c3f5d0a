/*
 * Binds BindingActivity's annotated fields to views under a source view and routes taps on
 * button_red to the activity's no-argument onClick. The constructor looks up each required view by
 * id and type. It keeps the button_red view so unbind can later detach its listener. unbind then
 * nulls every field the constructor set. A second unbind throws IllegalStateException, because
 * target was cleared by the first.
 */
package newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  private View view2131689732;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is absent or has another class; the quoted string
    // names the field in that error.
    target.bindingNumtext = Utils.findRequiredViewAsType(source, R.id.binding_numtext, "field 'bindingNumtext'", TextView.class);
    target.bindingNum = Utils.findRequiredViewAsType(source, R.id.binding_num, "field 'bindingNum'", EditText.class);
    target.binding_num_btn = Utils.findRequiredViewAsType(source, R.id.binding_num_btn, "field 'binding_num_btn'", Button.class);
    target.binding_bankname_text = Utils.findRequiredViewAsType(source, R.id.binding_bankname_text, "field 'binding_bankname_text'", TextView.class);
    target.binding_bankname_et = Utils.findRequiredViewAsType(source, R.id.binding_bankname_et, "field 'binding_bankname_et'", EditText.class);
    target.binding_bankname_btn = Utils.findRequiredViewAsType(source, R.id.binding_bankname_btn, "field 'binding_bankname_btn'", Button.class);
    target.binding_bankname = Utils.findRequiredViewAsType(source, R.id.binding_bankname, "field 'binding_bankname'", LinearLayout.class);
    target.bindingNametext = Utils.findRequiredViewAsType(source, R.id.binding_nametext, "field 'bindingNametext'", TextView.class);
    target.bindingName = Utils.findRequiredViewAsType(source, R.id.binding_name, "field 'bindingName'", EditText.class);
    target.binding_name_btn = Utils.findRequiredViewAsType(source, R.id.binding_name_btn, "field 'binding_name_btn'", Button.class);
    // button_red is found as a plain View first, so the same instance can be cast for the field
    // and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.button_red, "field 'buttonRed' and method 'onClick'");
    target.buttonRed = Utils.castView(view, R.id.button_red, "field 'buttonRed'", TextView.class);
    view2131689732 = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has handled, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the check above.
    this.target = null;

    target.bindingNumtext = null;
    target.bindingNum = null;
    target.binding_num_btn = null;
    target.binding_bankname_text = null;
    target.binding_bankname_et = null;
    target.binding_bankname_btn = null;
    target.binding_bankname = null;
    target.bindingNametext = null;
    target.bindingName = null;
    target.binding_name_btn = null;
    target.buttonRed = null;

    view2131689732.setOnClickListener(null);
    view2131689732 = null;
  }
}
