/*
 * Fills a MyViewHolder's view fields from an inflated row and later clears them again; the
 * holder's constructor triggers this through ButterKnife.bind. Every lookup is optional, so a view
 * ID missing from the inflated layout leaves its field null instead of failing. This lets one
 * holder class serve both the goods row and the footer layout.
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

public class GoodsListMallAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null to mark the bindings as cleared.
   */
  private GoodsListMallAdapter.MyViewHolder target;

  @UiThread
  public GoodsListMallAdapter$MyViewHolder_ViewBinding(GoodsListMallAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iv_pic_goods_rec = Utils.findOptionalViewAsType(source, R.id.iv_pic_goods_rec, "field 'iv_pic_goods_rec'", ImageView.class);
    target.tv_name_goods_rec = Utils.findOptionalViewAsType(source, R.id.tv_name_goods_rec, "field 'tv_name_goods_rec'", TextView.class);
    target.tv_price_goods_rec = Utils.findOptionalViewAsType(source, R.id.tv_price_goods_rec, "field 'tv_price_goods_rec'", TextView.class);
    target.tv_score_goods_rec = Utils.findOptionalViewAsType(source, R.id.tv_score_goods_rec, "field 'tv_score_goods_rec'", TextView.class);
    target.pb_loading = Utils.findOptionalViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_msg_finished = Utils.findOptionalViewAsType(source, R.id.tv_msg_finished, "field 'tv_msg_finished'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListMallAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic_goods_rec = null;
    target.tv_name_goods_rec = null;
    target.tv_price_goods_rec = null;
    target.tv_score_goods_rec = null;
    target.pb_loading = null;
    target.tv_msg_finished = null;
  }
}
