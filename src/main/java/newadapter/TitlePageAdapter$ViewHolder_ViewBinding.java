/*
 * Binds the ten views of one goods row to the fields of a TitlePageAdapter.ViewHolder and later
 * releases them. The constructor looks up each view in the inflated row by its resource id and
 * stores it, typed, in the matching holder field. unbind sets those fields back to null and drops
 * the stored holder, so it can run only once per binding.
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

public class TitlePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run, which is how a repeated unbind is detected.
   */
  private TitlePageAdapter.ViewHolder target;

  @UiThread
  public TitlePageAdapter$ViewHolder_ViewBinding(TitlePageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist under that id with the given class; the quoted field
    // name is used in the error raised when it is missing.
    target.listoftitle_img = Utils.findRequiredViewAsType(source, R.id.listoftitle_img, "field 'listoftitle_img'", ImageView.class);
    target.listoftitle_title = Utils.findRequiredViewAsType(source, R.id.listoftitle_title, "field 'listoftitle_title'", TextView.class);
    target.listoftitle_money = Utils.findRequiredViewAsType(source, R.id.listoftitle_money, "field 'listoftitle_money'", TextView.class);
    target.listoftitle_money_delete = Utils.findRequiredViewAsType(source, R.id.listoftitle_money_delete, "field 'listoftitle_money_delete'", TextView.class);
    target.listoftitle_jifen = Utils.findRequiredViewAsType(source, R.id.listoftitle_jifen, "field 'listoftitle_jifen'", TextView.class);
    target.listoftitle_getPrice = Utils.findRequiredViewAsType(source, R.id.listoftitle_getPrice, "field 'listoftitle_getPrice'", TextView.class);
    target.listoftitle_discription = Utils.findRequiredViewAsType(source, R.id.listoftitle_discription, "field 'listoftitle_discription'", TextView.class);
    target.listofgoods_attention = Utils.findRequiredViewAsType(source, R.id.listofgoods_attention, "field 'listofgoods_attention'", ImageView.class);
    target.iv_coupon_icon = Utils.findRequiredViewAsType(source, R.id.iv_coupon_icon, "field 'iv_coupon_icon'", ImageView.class);
    target.tv_type_price = Utils.findRequiredViewAsType(source, R.id.tv_type_price, "field 'tv_type_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitlePageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before the fields, so a second unbind fails the null check
    // above instead of clearing an already released holder.
    this.target = null;

    // Nulling every field lets the row's views be garbage collected even while the holder object
    // itself is still referenced.
    target.listoftitle_img = null;
    target.listoftitle_title = null;
    target.listoftitle_money = null;
    target.listoftitle_money_delete = null;
    target.listoftitle_jifen = null;
    target.listoftitle_getPrice = null;
    target.listoftitle_discription = null;
    target.listofgoods_attention = null;
    target.iv_coupon_icon = null;
    target.tv_type_price = null;
  }
}
