/*
 * Connects HomePageNewFragment's eighteen view fields to the views in an inflated layout and later
 * releases them. The constructor looks up each view by its id in the source view and stores it in
 * the matching field of the target fragment. unbind() reverses this by nulling every one of those
 * fields. The two calls pair up, so each binding can be cleared once.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import redpackets.view.MovedReadPacketsView;

public class HomePageNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind() sets it to null, which is how a second call is
   * detected.
   */
  private HomePageNewFragment target;

  @UiThread
  public HomePageNewFragment_ViewBinding(HomePageNewFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name only labels the error ButterKnife raises when a required view is missing or has
    // another type, so the layout must contain all eighteen ids.
    target.iv_juhui_shijian = Utils.findRequiredViewAsType(source, R.id.iv_juhui_shijian, "field 'iv_juhui_shijian'", ImageView.class);
    target.tv_lookback = Utils.findRequiredViewAsType(source, R.id.tv_lookback, "field 'tv_lookback'", TextView.class);
    target.tv_now_period = Utils.findRequiredViewAsType(source, R.id.tv_now_period, "field 'tv_now_period'", TextView.class);
    target.tv_desc_brand = Utils.findRequiredViewAsType(source, R.id.tv_desc_brand, "field 'tv_desc_brand'", TextView.class);
    target.tv_desc_goods = Utils.findRequiredViewAsType(source, R.id.tv_desc_goods, "field 'tv_desc_goods'", TextView.class);
    target.iv_homepage_xiaoxi = Utils.findRequiredViewAsType(source, R.id.iv_homepage_xiaoxi, "field 'iv_homepage_xiaoxi'", ImageView.class);
    target.ll_shangpinhui = Utils.findRequiredViewAsType(source, R.id.ll_shangpinhui, "field 'll_shangpinhui'", LinearLayout.class);
    target.ll_pinpaihui = Utils.findRequiredViewAsType(source, R.id.ll_pinpaihui, "field 'll_pinpaihui'", LinearLayout.class);
    target.tv_day_rec_home = Utils.findRequiredViewAsType(source, R.id.tv_day_rec_home, "field 'tv_day_rec_home'", TextView.class);
    target.tv_hour_rec_home = Utils.findRequiredViewAsType(source, R.id.tv_hour_rec_home, "field 'tv_hour_rec_home'", TextView.class);
    target.tv_minute_rec_home = Utils.findRequiredViewAsType(source, R.id.tv_minute_rec_home, "field 'tv_minute_rec_home'", TextView.class);
    target.tv_second_rec_home = Utils.findRequiredViewAsType(source, R.id.tv_second_rec_home, "field 'tv_second_rec_home'", TextView.class);
    target.containerTime = Utils.findRequiredViewAsType(source, R.id.container_time, "field 'containerTime'", LinearLayout.class);
    target.tvStatusOver = Utils.findRequiredViewAsType(source, R.id.tv_status_over, "field 'tvStatusOver'", TextView.class);
    target.tvStateJhHome = Utils.findRequiredViewAsType(source, R.id.tv_state_jh_home, "field 'tvStateJhHome'", TextView.class);
    // The pull-to-refresh container is bound from the id framelayout, so its field name and its id
    // differ.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'ptrFrame'", PtrFrameLayout.class);
    target.rlHomepageParent = Utils.findRequiredViewAsType(source, R.id.rl_homepage_parent, "field 'rlHomepageParent'", MovedReadPacketsView.class);
    target.tvPointMes = Utils.findRequiredViewAsType(source, R.id.tv_point_mes, "field 'tvPointMes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // repeated call then hits the null check and throws.
    HomePageNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no view references
    // after unbinding; any new binding needs a matching line in both places.
    target.iv_juhui_shijian = null;
    target.tv_lookback = null;
    target.tv_now_period = null;
    target.tv_desc_brand = null;
    target.tv_desc_goods = null;
    target.iv_homepage_xiaoxi = null;
    target.ll_shangpinhui = null;
    target.ll_pinpaihui = null;
    target.tv_day_rec_home = null;
    target.tv_hour_rec_home = null;
    target.tv_minute_rec_home = null;
    target.tv_second_rec_home = null;
    target.containerTime = null;
    target.tvStatusOver = null;
    target.tvStateJhHome = null;
    target.ptrFrame = null;
    target.rlHomepageParent = null;
    target.tvPointMes = null;
  }
}
