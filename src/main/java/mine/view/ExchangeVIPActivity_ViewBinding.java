/*
 * Binds eight views of an ExchangeVIPActivity layout into the activity's fields when constructed,
 * and clears the same fields again in unbind. The one-argument constructor searches the window's
 * decor view. The two-argument one searches any given root. Each lookup is required, so a layout
 * without one of these ids fails during construction rather than leaving a null field.
 */
package mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import welderia.CircleImageView;

public class ExchangeVIPActivity_ViewBinding implements Unbinder {
  private ExchangeVIPActivity target;

  @UiThread
  public ExchangeVIPActivity_ViewBinding(ExchangeVIPActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeVIPActivity_ViewBinding(ExchangeVIPActivity target, View source) {
    this.target = target;

    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title_text'", TextView.class);
    target.tvVIPName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_vip_name, "field 'tvVIPName'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_exchangevip_date, "field 'tvData'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_textUp, "field 'tvUp'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_textDown, "field 'tvDown'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_exchange_num, "field 'etNum'", EditText.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_imd_exchange, "field 'tvExchange'", TextView.class);
    target.iv_icon_user_vip = Utils.findRequiredViewAsType(source, R.id.iv_icon_user_vip, "field 'iv_icon_user_vip'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeVIPActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind finds null here and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_text = null;
    target.tvVIPName = null;
    target.tvData = null;
    target.tvUp = null;
    target.tvDown = null;
    target.etNum = null;
    target.tvExchange = null;
    target.iv_icon_user_vip = null;
  }
}
