/*
 * Looks up MessageContentFragment's four view fields by id in the inflated root and clears them
 * again on unbind. Utils.findRequiredViewAsType fails if a view is missing or has the wrong type,
 * so the layout must contain all four ids.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MessageContentFragment_ViewBinding implements Unbinder {
  private MessageContentFragment target;

  @UiThread
  public MessageContentFragment_ViewBinding(MessageContentFragment target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.collectioninfo_refresh, "field 'ptrFrame'", PtrFrameLayout.class);
    target.recycler_message_content = Utils.findRequiredViewAsType(source, R.id.recycler_message_content, "field 'recycler_message_content'", RecyclerView.class);
    target.netIsNull = Utils.findRequiredViewAsType(source, R.id.netIsNull, "field 'netIsNull'", LinearLayout.class);
    target.netRefresh = Utils.findRequiredViewAsType(source, R.id.netRefresh, "field 'netRefresh'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageContentFragment target = this.target;
    // unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this ptrFrame is null, which is why MessageContentFragment checks ptrFrame for null
    // before using it in callbacks.
    target.ptrFrame = null;
    target.recycler_message_content = null;
    target.netIsNull = null;
    target.netRefresh = null;
  }
}
