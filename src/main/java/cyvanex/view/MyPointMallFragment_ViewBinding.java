package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import welderia.CircleImageView;

/**
 * Binds MyPointMallFragment's header views and routes its three rows to onClick.
 */
public class MyPointMallFragment_ViewBinding implements Unbinder {
  private MyPointMallFragment target;

  private View viewContainerExchangeMine;

  private View viewContainerRecordPoint;

  private View viewContainerAddressPoint;

  @UiThread
  public MyPointMallFragment_ViewBinding(final MyPointMallFragment target, View source) {
    this.target = target;

    View view;
    target.iv_icon_user_point = Utils.findRequiredViewAsType(source, R.id.iv_icon_user_point, "field 'iv_icon_user_point'", CircleImageView.class);
    target.tv_name_user_point = Utils.findRequiredViewAsType(source, R.id.tv_name_user_point, "field 'tv_name_user_point'", TextView.class);
    target.tv_score_useful_point = Utils.findRequiredViewAsType(source, R.id.tv_score_useful_point, "field 'tv_score_useful_point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_exchange_mine, "method 'onClick'");
    viewContainerExchangeMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_record_point, "method 'onClick'");
    viewContainerRecordPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_address_point, "method 'onClick'");
    viewContainerAddressPoint = view;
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
    MyPointMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon_user_point = null;
    target.tv_name_user_point = null;
    target.tv_score_useful_point = null;

    viewContainerExchangeMine.setOnClickListener(null);
    viewContainerExchangeMine = null;
    viewContainerRecordPoint.setOnClickListener(null);
    viewContainerRecordPoint = null;
    viewContainerAddressPoint.setOnClickListener(null);
    viewContainerAddressPoint = null;
  }
}
