/*
 * Butter Knife view binding for TelephoneAdapter's row holder. It finds the two price TextViews
 * and the SquareLayout container by id and assigns them to the holder, then sets them to null on
 * unbind. A missing view or one of the wrong type makes the lookup throw. unbind can run only
 * once; a second call throws.
 */
package newadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import welderia.SquareLayout;

public class TelephoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TelephoneAdapter.ViewHolder target;

  @UiThread
  public TelephoneAdapter$ViewHolder_ViewBinding(TelephoneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.telephoneYuan = Utils.findRequiredViewAsType(source, R.id.telephone_yuan, "field 'telephoneYuan'", TextView.class);
    target.telephoneJifen = Utils.findRequiredViewAsType(source, R.id.telephone_jifen, "field 'telephoneJifen'", TextView.class);
    // The container is looked up as SquareLayout because the holder uses it to show the selected
    // state.
    target.telephoneLin = Utils.findRequiredViewAsType(source, R.id.telephone_lin, "field 'telephoneLin'", SquareLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelephoneAdapter.ViewHolder target = this.target;
    // The target is set to null first, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telephoneYuan = null;
    target.telephoneJifen = null;
    target.telephoneLin = null;
  }
}
