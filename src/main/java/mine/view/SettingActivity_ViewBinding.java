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
 * Fills the SettingActivity fields from its window and sends the clicks of its rows, its logout text and
 * its back image to SettingActivity.onClick; unbind clears both again.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewContainerPerson;

  private View viewContainerAccount;

  private View viewContainerCache;

  private View viewContainerAbout;

  private View viewTvExitSetting;

  private View viewTitleLeftImage;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_setting, "field 'tv_exit_setting' and method 'onClick'");
    target.tv_exit_setting = Utils.castView(view, R.id.tv_exit_setting, "field 'tv_exit_setting'", TextView.class);
    viewTvExitSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cache_setting = Utils.findRequiredViewAsType(source, R.id.tv_cache_setting, "field 'tv_cache_setting'", TextView.class);
    target.tv_version_setting = Utils.findRequiredViewAsType(source, R.id.tv_version_setting, "field 'tv_version_setting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_person, "method 'onClick'");
    viewContainerPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_account, "method 'onClick'");
    viewContainerAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_cache, "method 'onClick'");
    viewContainerCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_about, "method 'onClick'");
    viewContainerAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_image, "method 'onClick'");
    viewTitleLeftImage = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_exit_setting = null;
    target.tv_cache_setting = null;
    target.tv_version_setting = null;

    viewContainerPerson.setOnClickListener(null);
    viewContainerPerson = null;
    viewContainerAccount.setOnClickListener(null);
    viewContainerAccount = null;
    viewContainerCache.setOnClickListener(null);
    viewContainerCache = null;
    viewContainerAbout.setOnClickListener(null);
    viewContainerAbout = null;
    viewTvExitSetting.setOnClickListener(null);
    viewTvExitSetting = null;
    viewTitleLeftImage.setOnClickListener(null);
    viewTitleLeftImage = null;
  }
}
