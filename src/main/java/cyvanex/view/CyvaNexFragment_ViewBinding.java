package cyvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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
 * Binds CyvaNexFragment's views and routes the six @OnClick views to its onClick (their ids keep the
 * numbers the annotation names: res/values/public.xml). The goods items are wired by the fragment itself.
 */
public class CyvaNexFragment_ViewBinding implements Unbinder {
  private CyvaNexFragment target;

  private View viewContainerTitleNewRec;

  private View viewContainerTitleGoodsRec;

  private View viewIvGoRankExMall;

  private View viewContainerChargeOil;

  private View viewIvScoreGotoMall;

  private View viewContainerChargePhone;

  @UiThread
  public CyvaNexFragment_ViewBinding(final CyvaNexFragment target, View source) {
    this.target = target;

    View view;
    target.swipe_mall_integral = Utils.findRequiredViewAsType(source, R.id.swipe_mall_integral, "field 'swipe_mall_integral'", SwipeRefreshLayout.class);
    target.iv_icon_user_mall = Utils.findRequiredViewAsType(source, R.id.iv_icon_user_mall, "field 'iv_icon_user_mall'", CircleImageView.class);
    target.tv_name_user_mall = Utils.findRequiredViewAsType(source, R.id.tv_name_user_mall, "field 'tv_name_user_mall'", TextView.class);
    target.tv_score_mall = Utils.findRequiredViewAsType(source, R.id.tv_score_mall, "field 'tv_score_mall'", TextView.class);
    target.tv_title_rec_mall = Utils.findRequiredViewAsType(source, R.id.tv_title_rec_mall, "field 'tv_title_rec_mall'", TextView.class);
    target.tv_title_new_mall = Utils.findRequiredViewAsType(source, R.id.tv_title_new_mall, "field 'tv_title_new_mall'", TextView.class);
    target.container_goods_rec = Utils.findRequiredViewAsType(source, R.id.container_goods_rec, "field 'container_goods_rec'", LinearLayout.class);
    target.container_goods_new = Utils.findRequiredViewAsType(source, R.id.container_goods_new, "field 'container_goods_new'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.container_title_new_rec, "method 'onClick'");
    viewContainerTitleNewRec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_title_goods_rec, "method 'onClick'");
    viewContainerTitleGoodsRec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_rank_ex_mall, "field 'iv_go_rank_ex_mall' and method 'onClick'");
    target.iv_go_rank_ex_mall = Utils.castView(view, R.id.iv_go_rank_ex_mall, "field 'iv_go_rank_ex_mall'", ImageView.class);
    viewIvGoRankExMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_charge_oil, "method 'onClick'");
    viewContainerChargeOil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_score_goto_mall, "method 'onClick'");
    viewIvScoreGotoMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_charge_phone, "method 'onClick'");
    viewContainerChargePhone = view;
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
    CyvaNexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_mall_integral = null;
    target.iv_icon_user_mall = null;
    target.tv_name_user_mall = null;
    target.tv_score_mall = null;
    target.iv_go_rank_ex_mall = null;
    target.tv_title_rec_mall = null;
    target.tv_title_new_mall = null;
    target.container_goods_rec = null;
    target.container_goods_new = null;

    viewContainerTitleNewRec.setOnClickListener(null);
    viewContainerTitleNewRec = null;
    viewContainerTitleGoodsRec.setOnClickListener(null);
    viewContainerTitleGoodsRec = null;
    viewIvGoRankExMall.setOnClickListener(null);
    viewIvGoRankExMall = null;
    viewContainerChargeOil.setOnClickListener(null);
    viewContainerChargeOil = null;
    viewIvScoreGotoMall.setOnClickListener(null);
    viewIvScoreGotoMall = null;
    viewContainerChargePhone.setOnClickListener(null);
    viewContainerChargePhone = null;
  }
}
