/*
 * Connects a ListOfGoodsAdapter.ViewHolder to the seven views of one goods row. The constructor
 * finds each view by id under the source view and stores it in the holder, and unbind sets the
 * same seven fields back to null. Both are marked to run on the UI thread, and a subclass that
 * overrides unbind must call it.
 */
package newadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class ListOfGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListOfGoodsAdapter.ViewHolder target;

  @UiThread
  public ListOfGoodsAdapter$ViewHolder_ViewBinding(ListOfGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.listofgoods_img = Utils.findRequiredViewAsType(source, R.id.listofgoods_img, "field 'listofgoods_img'", ImageView.class);
    target.listofgoods_title = Utils.findRequiredViewAsType(source, R.id.listofgoods_title, "field 'listofgoods_title'", TextView.class);
    target.listofgoods_money = Utils.findRequiredViewAsType(source, R.id.listofgoods_money, "field 'listofgoods_money'", TextView.class);
    target.listofgoods_money_delete = Utils.findRequiredViewAsType(source, R.id.listofgoods_money_delete, "field 'listofgoods_money_delete'", TextView.class);
    target.listofgoods_shopName = Utils.findRequiredViewAsType(source, R.id.listofgoods_shopName, "field 'listofgoods_shopName'", TextView.class);
    target.listofgoods_attention = Utils.findRequiredViewAsType(source, R.id.listofgoods_attention, "field 'listofgoods_attention'", ImageView.class);
    // The coupon marker is looked up as a TextView, matching the holder's field type; a view of
    // another class under that id makes the lookup throw.
    target.iv_coupon_icon = Utils.findRequiredViewAsType(source, R.id.iv_coupon_icon, "field 'iv_coupon_icon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOfGoodsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listofgoods_img = null;
    target.listofgoods_title = null;
    target.listofgoods_money = null;
    target.listofgoods_money_delete = null;
    target.listofgoods_shopName = null;
    target.listofgoods_attention = null;
    target.iv_coupon_icon = null;
  }
}
