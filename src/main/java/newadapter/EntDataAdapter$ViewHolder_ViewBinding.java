/*
 * Looks up each of EntDataAdapter.ViewHolder's ten view fields by id under the given root, assigns
 * them, and clears them all in unbind. The lookups are optional, so the header layout and the item
 * layout can both bind through this same holder type. Any id that is not present in the inflated
 * layout leaves its field null.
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

public class EntDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private EntDataAdapter.ViewHolder target;

  @UiThread
  public EntDataAdapter$ViewHolder_ViewBinding(EntDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call returns null instead of throwing when the id is absent, which the holder's
    // @Nullable fields allow.
    target.tv_title_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_title_ent_list, "field 'tv_title_ent_list'", TextView.class);
    target.tv_price_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_price_ent_list, "field 'tv_price_ent_list'", TextView.class);
    target.tv_past_title_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_past_title_ent_list, "field 'tv_past_title_ent_list'", TextView.class);
    target.tv_score_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_score_ent_list, "field 'tv_score_ent_list'", TextView.class);
    target.tv_desc_price_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_desc_price_ent_list, "field 'tv_desc_price_ent_list'", TextView.class);
    target.tv_go_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_go_ent_list, "field 'tv_go_ent_list'", TextView.class);
    target.tv_desc_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_desc_ent_list, "field 'tv_desc_ent_list'", TextView.class);
    target.iv_content_ent_list = Utils.findOptionalViewAsType(source, R.id.iv_content_ent_list, "field 'iv_content_ent_list'", ImageView.class);
    target.iv_head_ent = Utils.findOptionalViewAsType(source, R.id.iv_head_ent, "field 'iv_head_ent'", ImageView.class);
    target.iv_coupon_icon = Utils.findOptionalViewAsType(source, R.id.iv_coupon_icon, "field 'iv_coupon_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntDataAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the holder from keeping the inflated row views alive.
    target.tv_title_ent_list = null;
    target.tv_price_ent_list = null;
    target.tv_past_title_ent_list = null;
    target.tv_score_ent_list = null;
    target.tv_desc_price_ent_list = null;
    target.tv_go_ent_list = null;
    target.tv_desc_ent_list = null;
    target.iv_content_ent_list = null;
    target.iv_head_ent = null;
    target.iv_coupon_icon = null;
  }
}
