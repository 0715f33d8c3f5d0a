/*
 * Binds seven JhFragment view fields from the source view and clears them in unbind, with no
 * listeners wired. Every lookup is required, so the layout must contain all seven ids with
 * matching types; unlike JhFragment2_ViewBinding, netIsNull and container_tab_jh are not optional
 * here.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class JhFragment_ViewBinding implements Unbinder {
  private JhFragment target;

  /**
   * Each findRequiredViewAsType throws if its id is missing or the view has another type, so one
   * absent id fails the whole binding.
   */
  @UiThread
  public JhFragment_ViewBinding(JhFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_jh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycler_jh = Utils.findRequiredViewAsType(source, R.id.recycler_jh, "field 'recycler_jh'", RecyclerView.class);
    target.tab_jh = Utils.findRequiredViewAsType(source, R.id.tab_jh, "field 'tab_jh'", TabLayout.class);
    target.netIsNull = Utils.findRequiredViewAsType(source, R.id.netIsNull, "field 'netIsNull'", LinearLayout.class);
    target.container_tab_jh = Utils.findRequiredViewAsType(source, R.id.container_tab_jh, "field 'container_tab_jh'", LinearLayout.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.netRefresh = Utils.findRequiredViewAsType(source, R.id.netRefresh, "field 'netRefresh'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JhFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recycler_jh = null;
    target.tab_jh = null;
    target.netIsNull = null;
    target.container_tab_jh = null;
    target.tv_my = null;
    target.netRefresh = null;
  }
}
