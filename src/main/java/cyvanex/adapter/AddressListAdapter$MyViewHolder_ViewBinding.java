/*
 * Looks up the five views of one address row by id and stores them in
 * AddressListAdapter.MyViewHolder's fields, then sets them to null on unbind.
 * findRequiredViewAsType fails when an id is missing or names a view of another class, so
 * item_address_list must contain all five with matching types.
 */
package cyvanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class AddressListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.MyViewHolder target;

  @UiThread
  public AddressListAdapter$MyViewHolder_ViewBinding(AddressListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when this lookup fails.
    target.iv_check_address_item = Utils.findRequiredViewAsType(source, R.id.iv_check_address_item, "field 'iv_check_address_item'", ImageView.class);
    target.iv_edit_address_item = Utils.findRequiredViewAsType(source, R.id.iv_edit_address_item, "field 'iv_edit_address_item'", ImageView.class);
    target.tv_name_user_item = Utils.findRequiredViewAsType(source, R.id.tv_name_user_item, "field 'tv_name_user_item'", TextView.class);
    target.tv_phone_user_item = Utils.findRequiredViewAsType(source, R.id.tv_phone_user_item, "field 'tv_phone_user_item'", TextView.class);
    target.tv_address_item = Utils.findRequiredViewAsType(source, R.id.tv_address_item, "field 'tv_address_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.MyViewHolder target = this.target;
    // The target is dropped on the first call, so a second unbind throws; afterwards all five
    // holder fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_check_address_item = null;
    target.iv_edit_address_item = null;
    target.tv_name_user_item = null;
    target.tv_phone_user_item = null;
    target.tv_address_item = null;
  }
}
