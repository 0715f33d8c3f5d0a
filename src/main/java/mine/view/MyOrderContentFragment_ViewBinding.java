/*
 * Binds an order list RecyclerView and its pull-to-refresh PtrFrameLayout into a
 * MyOrderContentFragment's fields from the given root view, and nulls them in unbind. Both lookups
 * are required, so a root without either id fails during construction.
 */
package mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyOrderContentFragment_ViewBinding implements Unbinder {
  private MyOrderContentFragment target;

  @UiThread
  public MyOrderContentFragment_ViewBinding(MyOrderContentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_content_order, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderContentFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
