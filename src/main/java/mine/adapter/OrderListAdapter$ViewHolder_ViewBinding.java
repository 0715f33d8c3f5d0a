/*
 * Links each annotated view field of an OrderListAdapter.ViewHolder to a view inside its row, and
 * later clears those links. The constructor fills the fields from the given row view. unbind
 * releases them, and only one unbind per binding is allowed.
 */
package mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is optional: an id missing from the inflated layout leaves its field null
    // instead of failing. This lets one holder type wrap both the order row and the footer row.
    target.textView_order_site_name = Utils.findOptionalViewAsType(source, R.id.textView_order_site_name, "field 'textView_order_site_name'", TextView.class);
    target.textView_order_site_shop_title = Utils.findOptionalViewAsType(source, R.id.textView_order_site_shop_title, "field 'textView_order_site_shop_title'", TextView.class);
    target.textView_order_order_to_taobao = Utils.findOptionalViewAsType(source, R.id.textView_order_order_to_taobao, "field 'textView_order_order_to_taobao'", TextView.class);
    target.textView_order_order_price = Utils.findOptionalViewAsType(source, R.id.textView_order_order_price, "field 'textView_order_order_price'", TextView.class);
    target.textView_order_total_point = Utils.findOptionalViewAsType(source, R.id.textView_order_total_point, "field 'textView_order_total_point'", TextView.class);
    target.textView_order_site_create_order_start = Utils.findOptionalViewAsType(source, R.id.textView_order_site_create_order_start, "field 'textView_order_site_create_order_start'", TextView.class);
    target.textView_delete_order_to_taobao = Utils.findOptionalViewAsType(source, R.id.textView_delete_order_to_taobao, "field 'textView_delete_order_to_taobao'", TextView.class);
    target.line_orderaddview = Utils.findOptionalViewAsType(source, R.id.line_orderaddview, "field 'line_orderaddview'", LinearLayout.class);
    target.pb_loading = Utils.findOptionalViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_msg_finished = Utils.findOptionalViewAsType(source, R.id.tv_msg_finished, "field 'tv_msg_finished'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A second call throws because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to this row's views.
    target.textView_order_site_name = null;
    target.textView_order_site_shop_title = null;
    target.textView_order_order_to_taobao = null;
    target.textView_order_order_price = null;
    target.textView_order_total_point = null;
    target.textView_order_site_create_order_start = null;
    target.textView_delete_order_to_taobao = null;
    target.line_orderaddview = null;
    target.pb_loading = null;
    target.tv_msg_finished = null;
  }
}
