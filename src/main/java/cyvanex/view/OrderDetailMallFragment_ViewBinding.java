/*
 * Butter Knife binding for OrderDetailMallFragment. The constructor looks up each of the
 * fragment's fifteen view fields in the inflated layout and assigns it, and unbind clears them
 * again. The instance keeps the fragment in target between the two calls, so unbind can run only
 * once after construction.
 */
package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class OrderDetailMallFragment_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind; null means the bindings are already cleared.
   */
  private OrderDetailMallFragment target;

  /**
   * Must run on the main thread. source is the inflated fragment_order_detail_ex root, or any view
   * that contains these ids.
   */
  @UiThread
  public OrderDetailMallFragment_ViewBinding(OrderDetailMallFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws and names the field when an id is missing or its view has a
    // different type, so a layout change must keep every id and type.
    target.tv_id_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_id_order_ex, "field 'tv_id_order_ex'", TextView.class);
    target.tv_time_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_time_order_ex, "field 'tv_time_order_ex'", TextView.class);
    target.tv_status_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_status_order_ex, "field 'tv_status_order_ex'", TextView.class);
    target.tv_receiver_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_receiver_order_ex, "field 'tv_receiver_order_ex'", TextView.class);
    target.tv_phone_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_phone_order_ex, "field 'tv_phone_order_ex'", TextView.class);
    target.tv_address_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_address_order_ex, "field 'tv_address_order_ex'", TextView.class);
    target.tv_note_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_note_order_ex, "field 'tv_note_order_ex'", TextView.class);
    target.tv_name_goods_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_name_goods_order_ex, "field 'tv_name_goods_order_ex'", TextView.class);
    target.tv_price_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_price_order_ex, "field 'tv_price_order_ex'", TextView.class);
    target.tv_score_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_score_order_ex, "field 'tv_score_order_ex'", TextView.class);
    target.tv_num_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_num_order_ex, "field 'tv_num_order_ex'", TextView.class);
    target.tv_amount_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_amount_order_ex, "field 'tv_amount_order_ex'", TextView.class);
    target.tv_code_ship_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_code_ship_order_ex, "field 'tv_code_ship_order_ex'", TextView.class);
    target.tv_content_ship_order_ex = Utils.findRequiredViewAsType(source, R.id.tv_content_ship_order_ex, "field 'tv_content_ship_order_ex'", TextView.class);
    target.iv_pic_goods_order_ex = Utils.findRequiredViewAsType(source, R.id.iv_pic_goods_order_ex, "field 'iv_pic_goods_order_ex'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it. A second call throws, because the first one set
   * target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references means the fragment no longer holds its views once they are unbound.
    target.tv_id_order_ex = null;
    target.tv_time_order_ex = null;
    target.tv_status_order_ex = null;
    target.tv_receiver_order_ex = null;
    target.tv_phone_order_ex = null;
    target.tv_address_order_ex = null;
    target.tv_note_order_ex = null;
    target.tv_name_goods_order_ex = null;
    target.tv_price_order_ex = null;
    target.tv_score_order_ex = null;
    target.tv_num_order_ex = null;
    target.tv_amount_order_ex = null;
    target.tv_code_ship_order_ex = null;
    target.tv_content_ship_order_ex = null;
    target.iv_pic_goods_order_ex = null;
  }
}
