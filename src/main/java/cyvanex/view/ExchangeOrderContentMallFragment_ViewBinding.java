/*
 * Finds the order list's RecyclerView and PtrFrameLayout by id and stores them in the fragment.
 * unbind sets both fields back to null, and it may run only once.
 */
package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ExchangeOrderContentMallFragment_ViewBinding implements Unbinder {
  private ExchangeOrderContentMallFragment target;

  @UiThread
  public ExchangeOrderContentMallFragment_ViewBinding(ExchangeOrderContentMallFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong class. The quoted text names the field in the
    // error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_content_order, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeOrderContentMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
