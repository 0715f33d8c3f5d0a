package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

/**
 * Fills the SubjectFragment fields from its layout; unbind clears them again.
 */
public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  @UiThread
  public SubjectFragment_ViewBinding(SubjectFragment target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_subject, "field 'lv'", ListView.class);
    target.shouye_up = Utils.findRequiredViewAsType(source, R.id.imageView_shouye_up, "field 'shouye_up'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.shouye_up = null;
    target.title = null;
  }
}
