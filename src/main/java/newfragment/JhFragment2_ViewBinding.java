/*
 * Binds JhFragment2's view fields from the inflated source view and routes clicks on iv_contact_qq
 * to target.onClick; unbind reverses both. The required lookups throw if the id is absent or of
 * the wrong type, while the two optional ones leave their fields null, matching the @Nullable
 * fields in JhFragment2.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class JhFragment2_ViewBinding implements Unbinder {
  private JhFragment2 target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view2131690289;

  @UiThread
  public JhFragment2_ViewBinding(final JhFragment2 target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_jh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycler_jh = Utils.findRequiredViewAsType(source, R.id.recycler_jh, "field 'recycler_jh'", RecyclerView.class);
    target.tab_jh = Utils.findRequiredViewAsType(source, R.id.tab_jh, "field 'tab_jh'", TabLayout.class);
    // Optional lookup: netIsNull and container_tab_jh may be null if the layout lacks those ids.
    target.netIsNull = Utils.findOptionalViewAsType(source, R.id.netIsNull, "field 'netIsNull'", LinearLayout.class);
    target.container_tab_jh = Utils.findOptionalViewAsType(source, R.id.container_tab_jh, "field 'container_tab_jh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_contact_qq, "method 'onClick'");
    view2131690289 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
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
    JhFragment2 target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recycler_jh = null;
    target.tab_jh = null;
    target.netIsNull = null;
    target.container_tab_jh = null;

    // Detaching the listener drops its reference to target, which the anonymous class captured.
    view2131690289.setOnClickListener(null);
    view2131690289 = null;
  }
}
