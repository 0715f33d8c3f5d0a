/*
 * Connects MyPointsActivity's annotated fields to views in its layout and routes clicks on four of
 * them to the activity's onClick, which tells them apart by view id. The constructor looks up each
 * view once and stores the clickable ones in the view fields so unbind can later detach their
 * listeners. unbind then clears every field so the activity no longer holds the views.
 * Construction has to happen after the activity's content view is set, because every lookup is
 * required.
 */
package newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import welderia.CircleImageView;

public class MyPointsActivity_ViewBinding implements Unbinder {
  private MyPointsActivity target;

  private View view2131690720;

  private View view2131690511;

  private View view2131690512;

  private View view2131690513;

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointsActivity_ViewBinding(final MyPointsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from the hierarchy or the view is of another type.
    target.systemLay = Utils.findRequiredViewAsType(source, R.id.system_lay, "field 'systemLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onClick'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    // Kept only so unbind can remove this listener later.
    view2131690720 = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the previous click has been
    // handled, so a quick double tap does not start the history screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mypointsTouxiang = Utils.findRequiredViewAsType(source, R.id.mypoints_touxiang, "field 'mypointsTouxiang'", CircleImageView.class);
    target.mypointsNickname = Utils.findRequiredViewAsType(source, R.id.mypoints_nickname, "field 'mypointsNickname'", TextView.class);
    target.mypointsJifen = Utils.findRequiredViewAsType(source, R.id.mypoints_jifen, "field 'mypointsJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mypoints_duixian, "field 'mypointsDuixian' and method 'onClick'");
    target.mypointsDuixian = Utils.castView(view, R.id.mypoints_duixian, "field 'mypointsDuixian'", LinearLayout.class);
    view2131690511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mypoints_huafei, "field 'mypointsHuafei' and method 'onClick'");
    target.mypointsHuafei = Utils.castView(view, R.id.mypoints_huafei, "field 'mypointsHuafei'", LinearLayout.class);
    view2131690512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mypoints_youka, "field 'mypointsYouka' and method 'onClick'");
    target.mypointsYouka = Utils.castView(view, R.id.mypoints_youka, "field 'mypointsYouka'", LinearLayout.class);
    view2131690513 = view;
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
    MyPointsActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemLay = null;
    target.titleRightText = null;
    target.mypointsTouxiang = null;
    target.mypointsNickname = null;
    target.mypointsJifen = null;
    target.mypointsDuixian = null;
    target.mypointsHuafei = null;
    target.mypointsYouka = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer keep the activity reachable.
    view2131690720.setOnClickListener(null);
    view2131690720 = null;
    view2131690511.setOnClickListener(null);
    view2131690511 = null;
    view2131690512.setOnClickListener(null);
    view2131690512 = null;
    view2131690513.setOnClickListener(null);
    view2131690513 = null;
  }
}
