/*
 * Binds the GoodsHolder title, more link and seven image fields from the source view by id, and
 * clears all nine in unbind. One binding serves one holder and can be unbound only once.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class GoodsHolder_ViewBinding implements Unbinder {
  private GoodsHolder target;

  @UiThread
  public GoodsHolder_ViewBinding(GoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view's
    // class does not match, so a layout without any of the nine views fails as soon as the holder
    // is bound.
    target.tv_title_title_home = Utils.findRequiredViewAsType(source, R.id.tv_title_title_home, "field 'tv_title_title_home'", TextView.class);
    target.tv_more_title_home = Utils.findRequiredViewAsType(source, R.id.tv_more_title_home, "field 'tv_more_title_home'", TextView.class);
    target.iv1_goods_home = Utils.findRequiredViewAsType(source, R.id.iv1_goods_home, "field 'iv1_goods_home'", ImageView.class);
    target.iv2_goods_home = Utils.findRequiredViewAsType(source, R.id.iv2_goods_home, "field 'iv2_goods_home'", ImageView.class);
    target.iv3_goods_home = Utils.findRequiredViewAsType(source, R.id.iv3_goods_home, "field 'iv3_goods_home'", ImageView.class);
    target.iv4_goods_home = Utils.findRequiredViewAsType(source, R.id.iv4_goods_home, "field 'iv4_goods_home'", ImageView.class);
    target.iv5_goods_home = Utils.findRequiredViewAsType(source, R.id.iv5_goods_home, "field 'iv5_goods_home'", ImageView.class);
    target.iv6_goods_home = Utils.findRequiredViewAsType(source, R.id.iv6_goods_home, "field 'iv6_goods_home'", ImageView.class);
    target.iv7_goods_home = Utils.findRequiredViewAsType(source, R.id.iv7_goods_home, "field 'iv7_goods_home'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsHolder target = this.target;
    // target is set to null right after this check, so a second unbind call throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared here; the holder's own list of image views is a
    // separate collection and still holds its entries.
    target.tv_title_title_home = null;
    target.tv_more_title_home = null;
    target.iv1_goods_home = null;
    target.iv2_goods_home = null;
    target.iv3_goods_home = null;
    target.iv4_goods_home = null;
    target.iv5_goods_home = null;
    target.iv6_goods_home = null;
    target.iv7_goods_home = null;
  }
}
