/*
 * Binds the view fields of a goods-ranking row holder to views found by id in the inflated row,
 * and clears them again on unbind. Every lookup is optional, so an id missing from the layout
 * leaves its field null instead of failing. This lets the ranking row and the footer row share one
 * holder type.
 */
package cyvanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class ExchangeRankListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; null marks the bindings as already
   * cleared.
   */
  private ExchangeRankListAdapter.MyViewHolder target;

  @UiThread
  public ExchangeRankListAdapter$MyViewHolder_ViewBinding(ExchangeRankListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent but still checks the view's type
    // when the id is found.
    target.iv_pic_goods_rank_ex = Utils.findOptionalViewAsType(source, R.id.iv_pic_goods_rank_ex, "field 'iv_pic_goods_rank_ex'", ImageView.class);
    target.tv_name_goods_rank_ex = Utils.findOptionalViewAsType(source, R.id.tv_name_goods_rank_ex, "field 'tv_name_goods_rank_ex'", TextView.class);
    target.tv_price_goods_rank_ex = Utils.findOptionalViewAsType(source, R.id.tv_price_goods_rank_ex, "field 'tv_price_goods_rank_ex'", TextView.class);
    target.tv_score_goods_rank_ex = Utils.findOptionalViewAsType(source, R.id.tv_score_goods_rank_ex, "field 'tv_score_goods_rank_ex'", TextView.class);
    target.tv_num_goods_ex = Utils.findOptionalViewAsType(source, R.id.tv_num_goods_ex, "field 'tv_num_goods_ex'", TextView.class);
    target.tv_order_goods_rank_ex = Utils.findOptionalViewAsType(source, R.id.tv_order_goods_rank_ex, "field 'tv_order_goods_rank_ex'", TextView.class);
    target.pb_loading = Utils.findOptionalViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_msg_finished = Utils.findOptionalViewAsType(source, R.id.tv_msg_finished, "field 'tv_msg_finished'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRankListAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared through the local copy.
    this.target = null;

    target.iv_pic_goods_rank_ex = null;
    target.tv_name_goods_rank_ex = null;
    target.tv_price_goods_rank_ex = null;
    target.tv_score_goods_rank_ex = null;
    target.tv_num_goods_ex = null;
    target.tv_order_goods_rank_ex = null;
    target.pb_loading = null;
    target.tv_msg_finished = null;
  }
}
