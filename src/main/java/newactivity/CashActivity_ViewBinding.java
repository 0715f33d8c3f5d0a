/*
 * Binds CashActivity's four annotated fields to views under a source view and sends debounced taps
 * on button_red to its no-argument onClick. unbind clears those fields and the button's listener.
 * A second unbind throws IllegalStateException, since target is nulled on the first.
 */
package newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  private View view2131689732;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    // Searching the decor view covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    target.cashJifenNum = Utils.findRequiredViewAsType(source, R.id.cash_jifen_num, "field 'cashJifenNum'", TextView.class);
    target.cashInputNum = Utils.findRequiredViewAsType(source, R.id.cash_input_num, "field 'cashInputNum'", EditText.class);
    // button_red is looked up once as a View, then cast for the field and kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.button_red, "field 'buttonRed' and method 'onClick'");
    target.buttonRed = Utils.castView(view, R.id.button_red, "field 'buttonRed'", TextView.class);
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.cash_input__btn = Utils.findRequiredViewAsType(source, R.id.cash_input__btn, "field 'cash_input__btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashJifenNum = null;
    target.cashInputNum = null;
    target.buttonRed = null;
    target.cash_input__btn = null;

    view2131689732.setOnClickListener(null);
    view2131689732 = null;
  }
}
