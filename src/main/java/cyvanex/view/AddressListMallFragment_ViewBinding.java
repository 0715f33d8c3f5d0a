/*
 * Connects AddressListMallFragment's three view fields to views in the given layout, and sends
 * clicks on the add button to the fragment's onClick. unbind undoes both steps, and it may run
 * only once.
 */
package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class AddressListMallFragment_ViewBinding implements Unbinder {
  private AddressListMallFragment target;

  /**
   * Kept so that unbind can detach the click listener from the add button.
   */
  private View viewAddressAdd;

  @UiThread
  public AddressListMallFragment_ViewBinding(final AddressListMallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong class. The
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list_address, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_tip_no_address = Utils.findRequiredViewAsType(source, R.id.tv_tip_no_address, "field 'tv_tip_no_address'", TextView.class);
    target.swipe_list_address = Utils.findRequiredViewAsType(source, R.id.swipe_list_address, "field 'swipe_list_address'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address_add, "method 'onClick'");
    viewAddressAdd = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the add
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so a second unbind call hits the check above and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.tv_tip_no_address = null;
    target.swipe_list_address = null;

    // Removes the listener because it holds a reference to the fragment through target.
    viewAddressAdd.setOnClickListener(null);
    viewAddressAdd = null;
  }
}
