/*
 * Binds GoodsDetailMallFragment's single WebView field from the inflated layout, throwing if the
 * id is missing or not a WebView. unbind clears the field and throws if called a second time.
 */
package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class GoodsDetailMallFragment_ViewBinding implements Unbinder {
  private GoodsDetailMallFragment target;

  @UiThread
  public GoodsDetailMallFragment_ViewBinding(GoodsDetailMallFragment target, View source) {
    this.target = target;

    target.web_detail_goods_mall = Utils.findRequiredViewAsType(source, R.id.web_detail_goods_mall, "field 'web_detail_goods_mall'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_detail_goods_mall = null;
  }
}
