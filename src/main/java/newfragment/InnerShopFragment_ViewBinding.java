/*
 * Binds InnerShopFragment's four annotated views, the refresh layout, the no-network panel, its
 * retry button and the title, from the inflated layout, and nulls them again in unbind(). Each
 * lookup fails if the id is missing or the view has another type. unbind() clears the target
 * first, so calling it twice throws an IllegalStateException.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class InnerShopFragment_ViewBinding implements Unbinder {
  private InnerShopFragment target;

  @UiThread
  public InnerShopFragment_ViewBinding(InnerShopFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_huigou, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.netIsNull = Utils.findRequiredViewAsType(source, R.id.netIsNull, "field 'netIsNull'", LinearLayout.class);
    target.netRefresh = Utils.findRequiredViewAsType(source, R.id.netRefresh, "field 'netRefresh'", Button.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_neigou_title_desc, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InnerShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.netIsNull = null;
    target.netRefresh = null;
    target.titleText = null;
  }
}
