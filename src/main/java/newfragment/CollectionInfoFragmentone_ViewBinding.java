/*
 * Binds ptrFrame from R.id.collectioninfo_refresh, failing if the view is absent. unbind clears
 * ptrFrame and throws if it is called twice.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CollectionInfoFragmentone_ViewBinding implements Unbinder {
  private CollectionInfoFragmentone target;

  @UiThread
  public CollectionInfoFragmentone_ViewBinding(CollectionInfoFragmentone target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.collectioninfo_refresh, "field 'ptrFrame'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionInfoFragmentone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
  }
}
