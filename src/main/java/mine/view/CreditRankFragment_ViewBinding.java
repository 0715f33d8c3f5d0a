/*
 * Connects CreditRankFragment's view fields to the views of its inflated layout and clears them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each id in the source
 * view and stores the view in the matching fragment field. unbind drops the target reference and
 * nulls every field, so the fragment no longer holds the views.
 */
package mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class CreditRankFragment_ViewBinding implements Unbinder {
  private CreditRankFragment target;

  @UiThread
  public CreditRankFragment_ViewBinding(CreditRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view is
    // of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rank, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title'", TextView.class);
    target.swipe_rank_credit = Utils.findRequiredViewAsType(source, R.id.swipe_rank_credit, "field 'swipe_rank_credit'", SwipeRefreshLayout.class);
    target.iv_up_rank = Utils.findRequiredViewAsType(source, R.id.iv_up_rank, "field 'iv_up_rank'", ImageView.class);
    target.container_title = Utils.findRequiredViewAsType(source, R.id.container_title, "field 'container_title'", RelativeLayout.class);
    target.title_left_image = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'title_left_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditRankFragment target = this.target;
    // Clearing target first makes a second unbind call throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_title = null;
    target.swipe_rank_credit = null;
    target.iv_up_rank = null;
    target.container_title = null;
    target.title_left_image = null;
  }
}
