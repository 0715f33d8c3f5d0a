/*
 * Finds the ranking screen's SwipeRefreshLayout and RecyclerView by id and stores them in the
 * fragment. unbind sets both fields back to null, and it may run only once.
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

public class ExchangeRankMallFragment_ViewBinding implements Unbinder {
  private ExchangeRankMallFragment target;

  @UiThread
  public ExchangeRankMallFragment_ViewBinding(ExchangeRankMallFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong class. The quoted text names the field in the
    // error.
    target.swipe_rank_ex = Utils.findRequiredViewAsType(source, R.id.swipe_rank_ex, "field 'swipe_rank_ex'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rank_exchange, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRankMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so a second unbind call throws at the check above.
    this.target = null;

    target.swipe_rank_ex = null;
    target.mRecyclerView = null;
  }
}
