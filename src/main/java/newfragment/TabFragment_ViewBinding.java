/*
 * Connects TabFragment's tab, pager and label fields to the layout and sends clicks on both tab
 * containers to TabFragment.onClick. Each click listener is a DebouncingOnClickListener, which
 * ignores clicks arriving in quick succession after the first. The two clickable views are kept
 * here so that unbind can remove their listeners after clearing the fragment's fields.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  private View tabtwoViewLeftView;
  private View tabtwoViewRightView;

  @UiThread
  public TabFragment_ViewBinding(final TabFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field, after a type check, and the click listener.
    view = Utils.findRequiredView(source, R.id.tabtwo_view_left, "field 'tabtwoViewLeft' and method 'onClick'");
    target.tabtwoViewLeft = Utils.castView(view, R.id.tabtwo_view_left, "field 'tabtwoViewLeft'", RelativeLayout.class);
    tabtwoViewLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabtwo_view_right, "field 'tabtwoViewRight' and method 'onClick'");
    target.tabtwoViewRight = Utils.castView(view, R.id.tabtwo_view_right, "field 'tabtwoViewRight'", RelativeLayout.class);
    tabtwoViewRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.tabtwo_view_page, "field 'mViewPage'", ViewPager.class);
    target.tabtwoViewLeftText = Utils.findRequiredViewAsType(source, R.id.tabtwo_view_left_text, "field 'tabtwoViewLeftText'", TextView.class);
    target.tabtwoViewRightText = Utils.findRequiredViewAsType(source, R.id.tabtwo_view_right_text, "field 'tabtwoViewRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment target = this.target;
    // unbind may run once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabtwoViewLeft = null;
    target.tabtwoViewRight = null;
    target.mViewPage = null;
    target.tabtwoViewLeftText = null;
    target.tabtwoViewRightText = null;

    // Removing the listeners drops their reference to the fragment, which each one holds to call
    // onClick.
    tabtwoViewLeftView.setOnClickListener(null);
    tabtwoViewLeftView = null;
    tabtwoViewRightView.setOnClickListener(null);
    tabtwoViewRightView = null;
  }
}
