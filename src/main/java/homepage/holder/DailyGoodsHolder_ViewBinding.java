/*
 * Connects a DailyGoodsHolder to its row layout: the constructor finds ten views by id under
 * source, checks each against its expected class and stores it in the holder field of the same
 * name, and unbind releases them all. One binding object serves one holder, and unbind may be
 * called only once.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class DailyGoodsHolder_ViewBinding implements Unbinder {
  private DailyGoodsHolder target;

  @UiThread
  public DailyGoodsHolder_ViewBinding(DailyGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field description if the id is
    // missing or the view has another type, so a broken layout fails when the holder is bound
    // instead of on first use.
    target.iv_daily_home = Utils.findRequiredViewAsType(source, R.id.iv_daily_home, "field 'iv_daily_home'", ImageView.class);
    target.iv_attention_daily = Utils.findRequiredViewAsType(source, R.id.iv_attention_daily, "field 'iv_attention_daily'", ImageView.class);
    target.iv_expand_daily = Utils.findRequiredViewAsType(source, R.id.iv_expand_daily, "field 'iv_expand_daily'", ImageView.class);
    target.tv_price_daily = Utils.findRequiredViewAsType(source, R.id.tv_price_daily, "field 'tv_price_daily'", TextView.class);
    target.tv_desc_daily = Utils.findRequiredViewAsType(source, R.id.tv_desc_daily, "field 'tv_desc_daily'", TextView.class);
    target.tv_score_vip_daily = Utils.findRequiredViewAsType(source, R.id.tv_score_vip_daily, "field 'tv_score_vip_daily'", TextView.class);
    target.tv_price_final_daily = Utils.findRequiredViewAsType(source, R.id.tv_price_final_daily, "field 'tv_price_final_daily'", TextView.class);
    target.tv_intro_daily = Utils.findRequiredViewAsType(source, R.id.tv_intro_daily, "field 'tv_intro_daily'", TextView.class);
    target.tv_coupon_daily = Utils.findRequiredViewAsType(source, R.id.tv_coupon_daily, "field 'tv_coupon_daily'", TextView.class);
    target.container_expend = Utils.findRequiredViewAsType(source, R.id.container_expend, "field 'container_expend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyGoodsHolder target = this.target;
    // Guards against a second unbind: target is cleared right after this check, so repeating the
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the holder no longer holds references to the row's
    // views.
    target.iv_daily_home = null;
    target.iv_attention_daily = null;
    target.iv_expand_daily = null;
    target.tv_price_daily = null;
    target.tv_desc_daily = null;
    target.tv_score_vip_daily = null;
    target.tv_price_final_daily = null;
    target.tv_intro_daily = null;
    target.tv_coupon_daily = null;
    target.container_expend = null;
  }
}
