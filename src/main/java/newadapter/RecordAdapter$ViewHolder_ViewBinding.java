/*
 * Butter Knife view binding for RecordAdapter's row holder. It looks up the four record TextViews
 * by id and assigns them to the holder's fields, then sets those fields to null on unbind.
 * findRequiredViewAsType throws if a view is missing or has another type. unbind works once; a
 * second call throws.
 */
package newadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordAdapter.ViewHolder target;

  @UiThread
  public RecordAdapter$ViewHolder_ViewBinding(RecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view cannot be found or
    // cast.
    target.recordNumtext = Utils.findRequiredViewAsType(source, R.id.record_numtext, "field 'recordNumtext'", TextView.class);
    target.recordNum = Utils.findRequiredViewAsType(source, R.id.record_num, "field 'recordNum'", TextView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
    target.recordJifen = Utils.findRequiredViewAsType(source, R.id.record_jifen, "field 'recordJifen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter.ViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a repeated unbind throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordNumtext = null;
    target.recordNum = null;
    target.recordTime = null;
    target.recordJifen = null;
  }
}
