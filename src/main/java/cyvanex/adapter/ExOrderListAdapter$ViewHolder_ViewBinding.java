/*
 * Binds the view fields of an order-list row holder to the views with matching ids in the inflated
 * row, and clears them again on unbind. Each lookup is optional, so an id that the layout lacks
 * leaves its field null instead of failing. This lets one holder type serve both the order row and
 * the footer row, each of which holds only some of these ids.
 */
package cyvanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class ExOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ExOrderListAdapter.ViewHolder target;

  @UiThread
  public ExOrderListAdapter$ViewHolder_ViewBinding(ExOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent but still checks the view's type,
    // so a view with this id that is not a TextView fails here.
    target.tv_sn_order_ex = Utils.findOptionalViewAsType(source, R.id.tv_sn_order_ex, "field 'tv_sn_order_ex'", TextView.class);
    target.tv_cancel_flow_order_ex = Utils.findOptionalViewAsType(source, R.id.tv_cancel_flow_order_ex, "field 'tv_cancel_flow_order_ex'", TextView.class);
    target.textView_order_order_price = Utils.findOptionalViewAsType(source, R.id.textView_order_order_price, "field 'textView_order_order_price'", TextView.class);
    target.tv_status_order_ex = Utils.findOptionalViewAsType(source, R.id.tv_status_order_ex, "field 'tv_status_order_ex'", TextView.class);
    target.tv_check_flow_order_ex = Utils.findOptionalViewAsType(source, R.id.tv_check_flow_order_ex, "field 'tv_check_flow_order_ex'", TextView.class);
    target.tv_receive_flow_order_ex = Utils.findOptionalViewAsType(source, R.id.tv_receive_flow_order_ex, "field 'tv_receive_flow_order_ex'", TextView.class);
    target.line_orderaddview = Utils.findOptionalViewAsType(source, R.id.line_orderaddview, "field 'line_orderaddview'", LinearLayout.class);
    target.pb_loading = Utils.findOptionalViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_msg_finished = Utils.findOptionalViewAsType(source, R.id.tv_msg_finished, "field 'tv_msg_finished'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExOrderListAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, and the fields are then cleared through the local
    // copy so the holder no longer points at the row's views.
    this.target = null;

    target.tv_sn_order_ex = null;
    target.tv_cancel_flow_order_ex = null;
    target.textView_order_order_price = null;
    target.tv_status_order_ex = null;
    target.tv_check_flow_order_ex = null;
    target.tv_receive_flow_order_ex = null;
    target.line_orderaddview = null;
    target.pb_loading = null;
    target.tv_msg_finished = null;
  }
}
