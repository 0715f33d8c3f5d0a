package mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

/**
 * Fills the AboutActivity fields from its window and sends the clicks of the rate and update rows to
 * AboutActivity.onClick; unbind clears both again.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewContainerComment;

  private View viewContainerUpdate;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title_text'", TextView.class);
    target.tv_version_check = Utils.findRequiredViewAsType(source, R.id.tv_version_check, "field 'tv_version_check'", TextView.class);
    target.tv_version_current = Utils.findRequiredViewAsType(source, R.id.tv_version_current, "field 'tv_version_current'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_comment, "method 'onClick'");
    viewContainerComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_update, "method 'onClick'");
    viewContainerUpdate = view;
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_text = null;
    target.tv_version_check = null;
    target.tv_version_current = null;

    viewContainerComment.setOnClickListener(null);
    viewContainerComment = null;
    viewContainerUpdate.setOnClickListener(null);
    viewContainerUpdate = null;
  }
}
