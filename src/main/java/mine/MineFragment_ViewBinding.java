package mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import welderia.CircleImageView;

/**
 * Fills the MineFragment fields from its layout and sends the clicks of the header, points, order,
 * login and register views to MineFragment.onClick; unbind clears both again.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewContainerOrderMine;

  private View viewContainerScoreAva;

  private View viewBtnRegisterMine;

  private View viewContainerSetting;

  private View viewTvScoreAccumulation;

  private View viewBtnLoginMine;

  private View viewContainerPerson;

  private View viewContainerMsg;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tv_point_mes = Utils.findRequiredViewAsType(source, R.id.tv_point_mes, "field 'tv_point_mes'", TextView.class);
    target.tv_score_ava_mine = Utils.findRequiredViewAsType(source, R.id.tv_score_ava_mine, "field 'tv_score_ava_mine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_score_accumulation, "field 'tv_score_accumulation' and method 'onClick'");
    target.tv_score_accumulation = Utils.castView(view, R.id.tv_score_accumulation, "field 'tv_score_accumulation'", TextView.class);
    viewTvScoreAccumulation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_username_mine = Utils.findRequiredViewAsType(source, R.id.tv_username_mine, "field 'tv_username_mine'", TextView.class);
    target.container_login_not = Utils.findRequiredViewAsType(source, R.id.container_login_not, "field 'container_login_not'", LinearLayout.class);
    target.container_login_ed = Utils.findRequiredViewAsType(source, R.id.container_login_ed, "field 'container_login_ed'", LinearLayout.class);
    target.recycler_mine = Utils.findRequiredViewAsType(source, R.id.recycler_mine, "field 'recycler_mine'", RecyclerView.class);
    target.iv_bg_top_mine = Utils.findRequiredViewAsType(source, R.id.iv_bg_top_mine, "field 'iv_bg_top_mine'", ImageView.class);
    target.iv_icon_user_mine = Utils.findRequiredViewAsType(source, R.id.iv_icon_user_mine, "field 'iv_icon_user_mine'", CircleImageView.class);
    target.iv_icon_user_mine_not = Utils.findRequiredViewAsType(source, R.id.iv_icon_user_mine_not, "field 'iv_icon_user_mine_not'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.container_order_mine, "method 'onClick'");
    viewContainerOrderMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_score_ava, "method 'onClick'");
    viewContainerScoreAva = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_mine, "method 'onClick'");
    viewBtnRegisterMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_setting, "method 'onClick'");
    viewContainerSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_mine, "method 'onClick'");
    viewBtnLoginMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_person, "method 'onClick'");
    viewContainerPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_msg, "method 'onClick'");
    viewContainerMsg = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_point_mes = null;
    target.tv_score_ava_mine = null;
    target.tv_score_accumulation = null;
    target.tv_username_mine = null;
    target.container_login_not = null;
    target.container_login_ed = null;
    target.recycler_mine = null;
    target.iv_bg_top_mine = null;
    target.iv_icon_user_mine = null;
    target.iv_icon_user_mine_not = null;

    viewContainerOrderMine.setOnClickListener(null);
    viewContainerOrderMine = null;
    viewContainerScoreAva.setOnClickListener(null);
    viewContainerScoreAva = null;
    viewBtnRegisterMine.setOnClickListener(null);
    viewBtnRegisterMine = null;
    viewContainerSetting.setOnClickListener(null);
    viewContainerSetting = null;
    viewTvScoreAccumulation.setOnClickListener(null);
    viewTvScoreAccumulation = null;
    viewBtnLoginMine.setOnClickListener(null);
    viewBtnLoginMine = null;
    viewContainerPerson.setOnClickListener(null);
    viewContainerPerson = null;
    viewContainerMsg.setOnClickListener(null);
    viewContainerMsg = null;
  }
}
