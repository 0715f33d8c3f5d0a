/*
 * Connects OilChargeFragment's five view fields to views in an inflated layout and clears them on
 * unbind. The constructor looks up each id, and findRequiredViewAsType throws when a view is
 * missing or has the wrong type.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import welderia.MyGridView;

public class OilChargeFragment_ViewBinding implements Unbinder {
  private OilChargeFragment target;

  @UiThread
  public OilChargeFragment_ViewBinding(OilChargeFragment target, View source) {
    this.target = target;

    target.oilchargeEdit = Utils.findRequiredViewAsType(source, R.id.oilcharge_edit, "field 'oilchargeEdit'", EditText.class);
    target.oilchargeAddLin = Utils.findRequiredViewAsType(source, R.id.oilcharge_addLin, "field 'oilchargeAddLin'", LinearLayout.class);
    target.oilchargeLin = Utils.findRequiredViewAsType(source, R.id.oilcharge_lin, "field 'oilchargeLin'", LinearLayout.class);
    target.oilchargeGrid = Utils.findRequiredViewAsType(source, R.id.oilcharge_grid, "field 'oilchargeGrid'", MyGridView.class);
    target.oilchargePhone = Utils.findRequiredViewAsType(source, R.id.oilcharge_phone, "field 'oilchargePhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilChargeFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the views.
    target.oilchargeEdit = null;
    target.oilchargeAddLin = null;
    target.oilchargeLin = null;
    target.oilchargeGrid = null;
    target.oilchargePhone = null;
  }
}
