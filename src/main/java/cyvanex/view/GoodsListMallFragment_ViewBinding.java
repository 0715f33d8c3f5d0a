/*
 * Connects GoodsListMallFragment's four view fields to the views with matching ids in a given
 * layout, and clears them again on unbind. Binding stops with an error if a view is missing or of
 * the wrong type, and unbind may be called only once.
 */
package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import newwidget.spinner.NiceSpinner;

public class GoodsListMallFragment_ViewBinding implements Unbinder {
  private GoodsListMallFragment target;

  /**
   * Looks each view up in source by id and assigns it to the target's field; a missing id or a
   * wrong class stops binding.
   */
  @UiThread
  public GoodsListMallFragment_ViewBinding(GoodsListMallFragment target, View source) {
    this.target = target;

    target.recycler_goods_list_mall = Utils.findRequiredViewAsType(source, R.id.recycler_goods_list_mall, "field 'recycler_goods_list_mall'", RecyclerView.class);
    target.swipe_goods_list_mall = Utils.findRequiredViewAsType(source, R.id.swipe_goods_list_mall, "field 'swipe_goods_list_mall'", SwipeRefreshLayout.class);
    target.sp_order_list_mall = Utils.findRequiredViewAsType(source, R.id.sp_order_list_mall, "field 'sp_order_list_mall'", NiceSpinner.class);
    target.sp_sel_list_mall = Utils.findRequiredViewAsType(source, R.id.sp_sel_list_mall, "field 'sp_sel_list_mall'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListMallFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, while the fragment object
    // itself lives on.
    target.recycler_goods_list_mall = null;
    target.swipe_goods_list_mall = null;
    target.sp_order_list_mall = null;
    target.sp_sel_list_mall = null;
  }
}
