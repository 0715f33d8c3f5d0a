/*
 * Sets the holder's marquee view field from the row's source view on construction and clears it in
 * unbind, which may run only once.
 */
package homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class BroadcastHolder_ViewBinding implements Unbinder {
  private BroadcastHolder target;

  @UiThread
  public BroadcastHolder_ViewBinding(BroadcastHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the id is absent or the view is not a
    // MarqueeView, so the error shows when the holder is bound.
    target.marqueeView_home = Utils.findRequiredViewAsType(source, R.id.marqueeView_home, "field 'marqueeView_home'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView_home = null;
  }
}
