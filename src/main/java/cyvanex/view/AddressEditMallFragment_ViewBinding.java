package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds AddressEditMallFragment's form and routes the five @OnClick views to its onClick (their ids
 * keep the numbers the annotation names: res/values/public.xml).
 */
public class AddressEditMallFragment_ViewBinding implements Unbinder {
  private AddressEditMallFragment target;

  private View viewContainerNameGet;

  private View viewContainerPhoneGet;

  private View viewContainerRegionGet;

  private View viewContainerDetailGet;

  private View viewBtnGoChange;

  @UiThread
  public AddressEditMallFragment_ViewBinding(final AddressEditMallFragment target, View source) {
    this.target = target;

    View view;
    target.et_name_get_address = Utils.findRequiredViewAsType(source, R.id.et_name_get_address, "field 'et_name_get_address'", EditText.class);
    target.et_phone_get_address = Utils.findRequiredViewAsType(source, R.id.et_phone_get_address, "field 'et_phone_get_address'", EditText.class);
    target.et_detail_get_address = Utils.findRequiredViewAsType(source, R.id.et_detail_get_address, "field 'et_detail_get_address'", EditText.class);
    target.mSwitchSwitchButton = Utils.findRequiredViewAsType(source, R.id.sb_status_default_address, "field 'mSwitchSwitchButton'", SwitchButton.class);
    target.tv_region_address_edit = Utils.findRequiredViewAsType(source, R.id.tv_region_address_edit, "field 'tv_region_address_edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_name_get, "field 'container_name_get' and method 'onClick'");
    target.container_name_get = Utils.castView(view, R.id.container_name_get, "field 'container_name_get'", LinearLayout.class);
    viewContainerNameGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_phone_get, "method 'onClick'");
    viewContainerPhoneGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_region_get, "method 'onClick'");
    viewContainerRegionGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_detail_get, "method 'onClick'");
    viewContainerDetailGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_change, "field 'btn_go_change' and method 'onClick'");
    target.btn_go_change = Utils.castView(view, R.id.btn_go_change, "field 'btn_go_change'", Button.class);
    viewBtnGoChange = view;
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
    AddressEditMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name_get_address = null;
    target.et_phone_get_address = null;
    target.et_detail_get_address = null;
    target.mSwitchSwitchButton = null;
    target.container_name_get = null;
    target.tv_region_address_edit = null;
    target.btn_go_change = null;

    viewContainerNameGet.setOnClickListener(null);
    viewContainerNameGet = null;
    viewContainerPhoneGet.setOnClickListener(null);
    viewContainerPhoneGet = null;
    viewContainerRegionGet.setOnClickListener(null);
    viewContainerRegionGet = null;
    viewContainerDetailGet.setOnClickListener(null);
    viewContainerDetailGet = null;
    viewBtnGoChange.setOnClickListener(null);
    viewBtnGoChange = null;
  }
}
