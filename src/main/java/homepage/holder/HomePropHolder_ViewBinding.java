/*
 * Connects a HomePropHolder to its layout. The constructor looks up each of the nineteen views by
 * resource id inside source and stores it in the holder's matching field, and unbind later sets
 * all those fields to null. Construction has to happen before any HomePropHolder method touches a
 * view, and unbind can succeed only once.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class HomePropHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private HomePropHolder target;

  @UiThread
  public HomePropHolder_ViewBinding(HomePropHolder target, View source) {
    this.target = target;

    target.iv_icon_jh_recommend_home = Utils.findRequiredViewAsType(source, R.id.iv_icon_jh_recommend_home, "field 'iv_icon_jh_recommend_home'", ImageView.class);
    target.iv_content_jh_recommend_home = Utils.findRequiredViewAsType(source, R.id.iv_content_jh_recommend_home, "field 'iv_content_jh_recommend_home'", ImageView.class);
    target.iv_content_good_jh_recommend_home = Utils.findRequiredViewAsType(source, R.id.iv_content_good_jh_recommend_home, "field 'iv_content_good_jh_recommend_home'", ImageView.class);
    target.iv_content_brand_jh_recommend_home = Utils.findRequiredViewAsType(source, R.id.iv_content_brand_jh_recommend_home, "field 'iv_content_brand_jh_recommend_home'", ImageView.class);
    // The id and field names differ here: the id time_jh_recommend_home fills the field
    // tv_time_jh_recommend_home, which HomePropHolder uses to show the entry title.
    target.tv_time_jh_recommend_home = Utils.findRequiredViewAsType(source, R.id.time_jh_recommend_home, "field 'tv_time_jh_recommend_home'", TextView.class);
    target.tv_good_jh_recommend_home = Utils.findRequiredViewAsType(source, R.id.tv_good_jh_recommend_home, "field 'tv_good_jh_recommend_home'", TextView.class);
    target.tv_brand_jh_recommend_home = Utils.findRequiredViewAsType(source, R.id.tv_brand_jh_recommend_home, "field 'tv_brand_jh_recommend_home'", TextView.class);
    target.tv_desc_good_jh_recommend_home = Utils.findRequiredViewAsType(source, R.id.tv_desc_good_jh_recommend_home, "field 'tv_desc_good_jh_recommend_home'", TextView.class);
    target.tv_desc_brand_jh_recommend_home = Utils.findRequiredViewAsType(source, R.id.tv_desc_brand_jh_recommend_home, "field 'tv_desc_brand_jh_recommend_home'", TextView.class);
    target.tv_desc_jh_recommend_home = Utils.findRequiredViewAsType(source, R.id.tv_desc_jh_recommend_home, "field 'tv_desc_jh_recommend_home'", TextView.class);
    target.container_jh = Utils.findRequiredViewAsType(source, R.id.container_jh, "field 'container_jh'", LinearLayout.class);
    target.container_brand_home = Utils.findRequiredViewAsType(source, R.id.container_brand_home, "field 'container_brand_home'", RelativeLayout.class);
    target.container_goods_jh = Utils.findRequiredViewAsType(source, R.id.container_goods_jh, "field 'container_goods_jh'", RelativeLayout.class);
    target.container_time = Utils.findRequiredViewAsType(source, R.id.container_time, "field 'container_time'", LinearLayout.class);
    target.tv_over_jh = Utils.findRequiredViewAsType(source, R.id.tv_over_jh, "field 'tv_over_jh'", TextView.class);
    // The hour view bound here is also HomePropHolder's rebind guard, through whether its text is
    // empty.
    target.tv_hour_rec_home = Utils.findRequiredViewAsType(source, R.id.tv_hour_rec_home, "field 'tv_hour_rec_home'", TextView.class);
    target.tv_minute_rec_home = Utils.findRequiredViewAsType(source, R.id.tv_minute_rec_home, "field 'tv_minute_rec_home'", TextView.class);
    target.tv_second_rec_home = Utils.findRequiredViewAsType(source, R.id.tv_second_rec_home, "field 'tv_second_rec_home'", TextView.class);
    target.tv_info_jhsj = Utils.findRequiredViewAsType(source, R.id.tv_info_jhsj, "field 'tv_info_jhsj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first, so a second unbind throws instead of
    // clearing again.
    HomePropHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Pending ticks in HomePropHolder's Handler need removing before this point, since
    // handleMessage writes to these fields.
    target.iv_icon_jh_recommend_home = null;
    target.iv_content_jh_recommend_home = null;
    target.iv_content_good_jh_recommend_home = null;
    target.iv_content_brand_jh_recommend_home = null;
    target.tv_time_jh_recommend_home = null;
    target.tv_good_jh_recommend_home = null;
    target.tv_brand_jh_recommend_home = null;
    target.tv_desc_good_jh_recommend_home = null;
    target.tv_desc_brand_jh_recommend_home = null;
    target.tv_desc_jh_recommend_home = null;
    target.container_jh = null;
    target.container_brand_home = null;
    target.container_goods_jh = null;
    target.container_time = null;
    target.tv_over_jh = null;
    target.tv_hour_rec_home = null;
    target.tv_minute_rec_home = null;
    target.tv_second_rec_home = null;
    target.tv_info_jhsj = null;
  }
}
