/*
 * Connects SYBWebViewFragment's view fields to the views in a layout and disconnects them again.
 * The constructor looks up each id in source and assigns the view to its field; each lookup fails
 * if the view is missing or of another type. unbind sets the same fields to null so the fragment
 * no longer holds its views.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class SYBWebViewFragment_ViewBinding implements Unbinder {
  private SYBWebViewFragment target;

  @UiThread
  public SYBWebViewFragment_ViewBinding(SYBWebViewFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.id_itemmode_webview, "field 'webview'", WebView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.title_left_image = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'title_left_image'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.netIsNull = Utils.findRequiredViewAsType(source, R.id.netIsNull, "field 'netIsNull'", LinearLayout.class);
    target.netRefresh = Utils.findRequiredViewAsType(source, R.id.netRefresh, "field 'netRefresh'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SYBWebViewFragment target = this.target;
    // unbind may run once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.loadingImageView = null;
    target.title_left_image = null;
    target.titleText = null;
    target.netIsNull = null;
    target.netRefresh = null;
  }
}
