/*
 * Connects FillOrderMallFragment's annotated fields and click handler to views in its inflated
 * layout, and undoes this in unbind. The constructor looks up each id under source and assigns it
 * to the fragment's field. Butter Knife's required lookups throw if an id is absent or has the
 * wrong view type. The two clickable views get debounced listeners that both forward to the single
 * onClick. unbind nulls every field and listener, and may run only once per binding.
 */
package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class FillOrderMallFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private FillOrderMallFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewContainerAddressChange;

  /**
   * Kept for the same reason as viewContainerAddressChange.
   */
  private View viewTvBuyOrderMall;

  @UiThread
  public FillOrderMallFragment_ViewBinding(final FillOrderMallFragment target, View source) {
    this.target = target;

    // Reused for both clickable views; each is stored in its own field before the variable is
    // reassigned.
    View view;
    target.tv_name_user_order = Utils.findRequiredViewAsType(source, R.id.tv_name_user_order, "field 'tv_name_user_order'", TextView.class);
    target.tv_phone_user_order = Utils.findRequiredViewAsType(source, R.id.tv_phone_user_order, "field 'tv_phone_user_order'", TextView.class);
    target.tv_address_order = Utils.findRequiredViewAsType(source, R.id.tv_address_order, "field 'tv_address_order'", TextView.class);
    target.tv_name_goods_order = Utils.findRequiredViewAsType(source, R.id.tv_name_goods_order, "field 'tv_name_goods_order'", TextView.class);
    target.tv_price_goods_order = Utils.findRequiredViewAsType(source, R.id.tv_price_goods_order, "field 'tv_price_goods_order'", TextView.class);
    target.tv_score_goods_order = Utils.findRequiredViewAsType(source, R.id.tv_score_goods_order, "field 'tv_score_goods_order'", TextView.class);
    target.tv_num_goods_order = Utils.findRequiredViewAsType(source, R.id.tv_num_goods_order, "field 'tv_num_goods_order'", TextView.class);
    target.tv_amount_score_order = Utils.findRequiredViewAsType(source, R.id.tv_amount_score_order, "field 'tv_amount_score_order'", TextView.class);
    target.tv_amount_score_order_bottom = Utils.findRequiredViewAsType(source, R.id.tv_amount_score_order_bottom, "field 'tv_amount_score_order_bottom'", TextView.class);
    target.tv_num_goods_order_bottom = Utils.findRequiredViewAsType(source, R.id.tv_num_goods_order_bottom, "field 'tv_num_goods_order_bottom'", TextView.class);
    target.tv_status_default_order = Utils.findRequiredViewAsType(source, R.id.tv_status_default_order, "field 'tv_status_default_order'", TextView.class);
    target.iv_pic_goods_order = Utils.findRequiredViewAsType(source, R.id.iv_pic_goods_order, "field 'iv_pic_goods_order'", ImageView.class);
    target.et_note_order_mall = Utils.findRequiredViewAsType(source, R.id.et_note_order_mall, "field 'et_note_order_mall'", EditText.class);
    view = Utils.findRequiredView(source, R.id.container_address_change, "method 'onClick'");
    viewContainerAddressChange = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, which prevents double submits from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_order_mall, "method 'onClick'");
    viewTvBuyOrderMall = view;
    // Forwards to the same onClick as the address container; the fragment tells the two apart by
    // view id.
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
    FillOrderMallFragment target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name_user_order = null;
    target.tv_phone_user_order = null;
    target.tv_address_order = null;
    target.tv_name_goods_order = null;
    target.tv_price_goods_order = null;
    target.tv_score_goods_order = null;
    target.tv_num_goods_order = null;
    target.tv_amount_score_order = null;
    target.tv_amount_score_order_bottom = null;
    target.tv_num_goods_order_bottom = null;
    target.tv_status_default_order = null;
    target.iv_pic_goods_order = null;
    target.et_note_order_mall = null;

    // Removing listeners drops their references to target, so the fragment can be collected after
    // unbinding.
    viewContainerAddressChange.setOnClickListener(null);
    viewContainerAddressChange = null;
    viewTvBuyOrderMall.setOnClickListener(null);
    viewTvBuyOrderMall = null;
  }
}
