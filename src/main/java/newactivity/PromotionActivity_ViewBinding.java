/*
 * Connects PromotionActivity's annotated fields to its layout and sends clicks on the filter
 * drawer's search and reset buttons to the activity's onClick. The title-bar text and the search
 * text are only looked up here; the activity sets their click listeners itself. unbind clears the
 * fields and detaches the two listeners, and it can run only once.
 */
package newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import newwidget.HeaderGridView;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  private View view2131690550;

  private View view2131690549;

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target) {
    // The decor view is the root, so the drawer and everything inside it can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    View view;
    target.title_right_text = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'title_right_text'", TextView.class);
    target.drawer_search = Utils.findRequiredViewAsType(source, R.id.drawer_search, "field 'drawer_search'", DrawerLayout.class);
    target.gv_selection = Utils.findRequiredViewAsType(source, R.id.gv_selection, "field 'gv_selection'", HeaderGridView.class);
    target.system_shouye_editext = Utils.findRequiredViewAsType(source, R.id.system_shouye_editext2, "field 'system_shouye_editext'", TextView.class);
    target.container_drawer = Utils.findRequiredViewAsType(source, R.id.container_drawer, "field 'container_drawer'", RelativeLayout.class);
    // These two buttons have no field in the activity; their views are kept in view2131690550 and
    // view2131690549 only so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_search_btn_sel, "method 'onClick'");
    view2131690550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_btn_sel, "method 'onClick'");
    view2131690549 = view;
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
    PromotionActivity target = this.target;
    // Throws on a repeated call, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_right_text = null;
    target.drawer_search = null;
    target.gv_selection = null;
    target.system_shouye_editext = null;
    target.container_drawer = null;

    view2131690550.setOnClickListener(null);
    view2131690550 = null;
    view2131690549.setOnClickListener(null);
    view2131690549 = null;
  }
}
