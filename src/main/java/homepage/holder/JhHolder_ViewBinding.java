/*
 * Binds a JhHolder to its layout. The constructor looks up nine views by id inside source and
 * assigns them to the holder's fields, and unbind sets them all to null again. A second unbind
 * throws, because target is cleared first.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class JhHolder_ViewBinding implements Unbinder {
  private JhHolder target;

  @UiThread
  public JhHolder_ViewBinding(JhHolder target, View source) {
    this.target = target;

    target.tv_day_rec_home = Utils.findRequiredViewAsType(source, R.id.tv_day_rec_home, "field 'tv_day_rec_home'", TextView.class);
    target.tv_hour_rec_home = Utils.findRequiredViewAsType(source, R.id.tv_hour_rec_home, "field 'tv_hour_rec_home'", TextView.class);
    target.tv_minute_rec_home = Utils.findRequiredViewAsType(source, R.id.tv_minute_rec_home, "field 'tv_minute_rec_home'", TextView.class);
    target.tv_second_rec_home = Utils.findRequiredViewAsType(source, R.id.tv_second_rec_home, "field 'tv_second_rec_home'", TextView.class);
    target.iv_home_jh = Utils.findRequiredViewAsType(source, R.id.iv_home_jh, "field 'iv_home_jh'", ImageView.class);
    target.container_time = Utils.findRequiredViewAsType(source, R.id.container_time, "field 'container_time'", LinearLayout.class);
    target.tv_status_over = Utils.findRequiredViewAsType(source, R.id.tv_status_over, "field 'tv_status_over'", TextView.class);
    target.tv_state_jh_home = Utils.findRequiredViewAsType(source, R.id.tv_state_jh_home, "field 'tv_state_jh_home'", TextView.class);
    // container_jh must be a FrameLayout in the layout. JhHolder.onClick matches taps against this
    // same id.
    target.container_jh = Utils.findRequiredViewAsType(source, R.id.container_jh, "field 'container_jh'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JhHolder target = this.target;
    // Pending FLAG_JH ticks need removing before unbind, since JhHolder's Handler writes to the
    // fields cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day_rec_home = null;
    target.tv_hour_rec_home = null;
    target.tv_minute_rec_home = null;
    target.tv_second_rec_home = null;
    target.iv_home_jh = null;
    target.container_time = null;
    target.tv_status_over = null;
    target.tv_state_jh_home = null;
    target.container_jh = null;
  }
}
