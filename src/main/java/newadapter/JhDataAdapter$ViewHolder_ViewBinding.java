/*
 * Wires the views of one JhDataAdapter.ViewHolder to the views inside an inflated item layout, and
 * releases them again. The constructor looks up each view by resource id beneath the item view and
 * stores it in the matching holder field. unbind clears all of those fields and drops the holder
 * reference, so it can run only once per binding. Every lookup is optional, so this one class
 * serves all eight item layouts of the adapter, each of which contains only some of these views.
 */
package newadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

/**
 * Unbinder whose lifetime is tied to one holder: construction fills the holder's view fields,
 * unbind empties them.
 */
public class JhDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private JhDataAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. source is the item's root view, and every id is searched for
   * beneath it.
   */
  @UiThread
  public JhDataAdapter$ViewHolder_ViewBinding(JhDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Optional lookup: when the current layout has no view with this id, the field is set to null
    // rather than failing, so holders built from other item layouts carry null here. The quoted
    // string only names the field in the error raised when the found view is not of the requested
    // class.
    target.iv_head_top_jh = Utils.findOptionalViewAsType(source, R.id.iv_head_top_jh, "field 'iv_head_top_jh'", ImageView.class);
    target.iv_head_low_jh = Utils.findOptionalViewAsType(source, R.id.iv_head_low_jh, "field 'iv_head_low_jh'", ImageView.class);
    target.iv_desc_jh = Utils.findOptionalViewAsType(source, R.id.iv_desc_jh, "field 'iv_desc_jh'", ImageView.class);
    target.iv_head_image = Utils.findOptionalViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    // This lookup and the next three request TextView, matching how the holder declares those
    // fields; a layout that puts another view class under one of these ids makes the lookup throw.
    target.iv_coupon_icon = Utils.findOptionalViewAsType(source, R.id.iv_coupon_icon, "field 'iv_coupon_icon'", TextView.class);
    target.iv_coupon_icon_text = Utils.findOptionalViewAsType(source, R.id.iv_coupon_icon_text, "field 'iv_coupon_icon_text'", TextView.class);
    target.iv_more_top_jh = Utils.findOptionalViewAsType(source, R.id.iv_more_top_jh, "field 'iv_more_top_jh'", TextView.class);
    target.iv_activity_top_jh = Utils.findOptionalViewAsType(source, R.id.iv_activity_top_jh, "field 'iv_activity_top_jh'", TextView.class);
    target.tab_jh = Utils.findOptionalViewAsType(source, R.id.tab_jh, "field 'tab_jh'", TabLayout.class);
    target.tv_title_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_title_ent_list, "field 'tv_title_ent_list'", TextView.class);
    target.tv_price_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_price_ent_list, "field 'tv_price_ent_list'", TextView.class);
    target.tv_past_title_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_past_title_ent_list, "field 'tv_past_title_ent_list'", TextView.class);
    target.tv_go_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_go_ent_list, "field 'tv_go_ent_list'", TextView.class);
    target.tv_desc_ent_list = Utils.findOptionalViewAsType(source, R.id.tv_desc_ent_list, "field 'tv_desc_ent_list'", TextView.class);
    target.iv_content_ent_list = Utils.findOptionalViewAsType(source, R.id.iv_content_ent_list, "field 'iv_content_ent_list'", ImageView.class);
    target.tv_shop_goods = Utils.findOptionalViewAsType(source, R.id.tv_shop_goods, "field 'tv_shop_goods'", TextView.class);
    target.tv_price_final = Utils.findOptionalViewAsType(source, R.id.tv_price_final, "field 'tv_price_final'", TextView.class);
    target.tv_day_timer = Utils.findOptionalViewAsType(source, R.id.tv_day_timer, "field 'tv_day_timer'", TextView.class);
    target.tv_hour_timer = Utils.findOptionalViewAsType(source, R.id.tv_hour_timer, "field 'tv_hour_timer'", TextView.class);
    target.tv_minute_timer = Utils.findOptionalViewAsType(source, R.id.tv_minute_timer, "field 'tv_minute_timer'", TextView.class);
    target.tv_second_timer = Utils.findOptionalViewAsType(source, R.id.tv_second_timer, "field 'tv_second_timer'", TextView.class);
    target.tv_status_timer = Utils.findOptionalViewAsType(source, R.id.tv_status_timer, "field 'tv_status_timer'", TextView.class);
    target.container_shade_jh = Utils.findOptionalViewAsType(source, R.id.container_shade_jh, "field 'container_shade_jh'", RelativeLayout.class);
    target.tv_title_shade = Utils.findOptionalViewAsType(source, R.id.tv_title_shade, "field 'tv_title_shade'", TextView.class);
    target.tv_content_shade = Utils.findOptionalViewAsType(source, R.id.tv_content_shade, "field 'tv_content_shade'", TextView.class);
    target.tv_content_plu_shade = Utils.findOptionalViewAsType(source, R.id.tv_content_plu_shade, "field 'tv_content_plu_shade'", TextView.class);
    target.iv_footer_jh_text = Utils.findOptionalViewAsType(source, R.id.iv_footer_jh_text, "field 'iv_footer_jh_text'", TextView.class);
    target.iv_footer_jh = Utils.findOptionalViewAsType(source, R.id.iv_footer_jh, "field 'iv_footer_jh'", ImageView.class);
    target.iv_shade_jh = Utils.findOptionalViewAsType(source, R.id.iv_shade_jh, "field 'iv_shade_jh'", ImageView.class);
    target.container_timer = Utils.findOptionalViewAsType(source, R.id.container_timer, "field 'container_timer'", LinearLayout.class);
  }

  /**
   * Call at most once: a second call finds target already null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    JhDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated call fails at the check above instead of
    // clearing fields again.
    this.target = null;

    // Clearing every field lets the inflated views be collected even while the holder object is
    // still referenced; after this, the holder's view fields must not be used.
    target.iv_head_top_jh = null;
    target.iv_head_low_jh = null;
    target.iv_desc_jh = null;
    target.iv_head_image = null;
    target.iv_coupon_icon = null;
    target.iv_coupon_icon_text = null;
    target.iv_more_top_jh = null;
    target.iv_activity_top_jh = null;
    target.tab_jh = null;
    target.tv_title_ent_list = null;
    target.tv_price_ent_list = null;
    target.tv_past_title_ent_list = null;
    target.tv_go_ent_list = null;
    target.tv_desc_ent_list = null;
    target.iv_content_ent_list = null;
    target.tv_shop_goods = null;
    target.tv_price_final = null;
    target.tv_day_timer = null;
    target.tv_hour_timer = null;
    target.tv_minute_timer = null;
    target.tv_second_timer = null;
    target.tv_status_timer = null;
    target.container_shade_jh = null;
    target.tv_title_shade = null;
    target.tv_content_shade = null;
    target.tv_content_plu_shade = null;
    target.iv_footer_jh_text = null;
    target.iv_footer_jh = null;
    target.iv_shade_jh = null;
    target.container_timer = null;
  }
}
