/*
 * Fills the four @BindView fields of EntVipFragment, namely the list, the offline panel, its retry
 * button and the pull-to-refresh frame. Each is looked up by id in the inflated view, and a view
 * of the stated class is required. unbind sets every one of these fields back to null and may run
 * only once per binding.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class EntVipFragment_ViewBinding implements Unbinder {
  private EntVipFragment target;

  @UiThread
  public EntVipFragment_ViewBinding(EntVipFragment target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_ent_vip, "field 'lv'", ListView.class);
    target.netIsNull = Utils.findRequiredViewAsType(source, R.id.netIsNull, "field 'netIsNull'", LinearLayout.class);
    target.netRefresh = Utils.findRequiredViewAsType(source, R.id.netRefresh, "field 'netRefresh'", Button.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.collectioninfo_refresh, "field 'ptrFrame'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntVipFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.netIsNull = null;
    target.netRefresh = null;
    target.ptrFrame = null;
  }
}
