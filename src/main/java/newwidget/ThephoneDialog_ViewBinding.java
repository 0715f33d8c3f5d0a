/*
 * Wires a ThephoneDialog's six text views to its fields and routes clicks on its cha and ok views
 * to the dialog's onClick. The two clickable views are also kept in view2131690755 and
 * view2131690760, so unbind can remove their listeners. unbind then nulls every bound field and
 * may run only once.
 */
package newwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class ThephoneDialog_ViewBinding implements Unbinder {
  private ThephoneDialog target;

  private View view2131690755;

  private View view2131690760;

  @UiThread
  public ThephoneDialog_ViewBinding(ThephoneDialog target) {
    // Without an explicit source, views are looked up in the dialog window's decor view, so the
    // dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThephoneDialog_ViewBinding(final ThephoneDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.thephonedialog_cha, "field 'thephonedialogCha' and method 'onClick'");
    target.thephonedialogCha = Utils.castView(view, R.id.thephonedialog_cha, "field 'thephonedialogCha'", TextView.class);
    view2131690755 = view;
    // Clicks pass through a debouncing listener before reaching target.onClick, which dispatches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.thephonedialogNum = Utils.findRequiredViewAsType(source, R.id.thephonedialog_num, "field 'thephonedialogNum'", TextView.class);
    target.thephonedialogOperator = Utils.findRequiredViewAsType(source, R.id.thephonedialog_operator, "field 'thephonedialogOperator'", TextView.class);
    target.thephonedialogRmb = Utils.findRequiredViewAsType(source, R.id.thephonedialog_rmb, "field 'thephonedialogRmb'", TextView.class);
    target.thephonedialogJifen = Utils.findRequiredViewAsType(source, R.id.thephonedialog_jifen, "field 'thephonedialogJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.thephonedialog_ok, "field 'thephonedialogOk' and method 'onClick'");
    target.thephonedialogOk = Utils.castView(view, R.id.thephonedialog_ok, "field 'thephonedialogOk'", TextView.class);
    view2131690760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThephoneDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thephonedialogCha = null;
    target.thephonedialogNum = null;
    target.thephonedialogOperator = null;
    target.thephonedialogRmb = null;
    target.thephonedialogJifen = null;
    target.thephonedialogOk = null;

    // Removing the listeners stops the views from holding this binding and the dialog.
    view2131690755.setOnClickListener(null);
    view2131690755 = null;
    view2131690760.setOnClickListener(null);
    view2131690760 = null;
  }
}
