/*
 * Fills the view fields of a MesDataAdapter.MyViewHolder from an inflated row and clears them
 * again, following ButterKnife's Unbinder contract. The constructor runs once per holder, reached
 * through ButterKnife.bind in MyViewHolder's constructor, and looks up sixteen ids in the row.
 * unbind() reverses this by nulling the same sixteen fields. The holder reference is the only
 * state; unbind() needs it set and may succeed only once.
 */
package newadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class MesDataAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written. The constructor sets it and unbind() nulls it, so it also
   * serves as the "still bound" flag.
   */
  private MesDataAdapter.MyViewHolder target;

  @UiThread
  public MesDataAdapter$MyViewHolder_ViewBinding(MesDataAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional: a row layout that lacks the id leaves the field null instead of
    // failing. That is why every holder field is @Nullable and the four row layouts can share one
    // holder. A view found under the id but of another class still fails the cast, and the quoted
    // string names the field in that error.
    target.tv_time_mes = Utils.findOptionalViewAsType(source, R.id.tv_time_mes, "field 'tv_time_mes'", TextView.class);
    target.tv_title_mes_sysinfo = Utils.findOptionalViewAsType(source, R.id.tv_title_mes_sysinfo, "field 'tv_title_mes_sysinfo'", TextView.class);
    target.tv_desc_mes_sysinfo = Utils.findOptionalViewAsType(source, R.id.tv_desc_mes_sysinfo, "field 'tv_desc_mes_sysinfo'", TextView.class);
    target.iv_icon_mes = Utils.findOptionalViewAsType(source, R.id.iv_icon_mes, "field 'iv_icon_mes'", ImageView.class);
    target.iv_state_item_mes = Utils.findOptionalViewAsType(source, R.id.iv_state_item_mes, "field 'iv_state_item_mes'", ImageView.class);
    target.tv_count_mes_score = Utils.findOptionalViewAsType(source, R.id.tv_count_mes_score, "field 'tv_count_mes_score'", TextView.class);
    target.tv_type_count_mes_score = Utils.findOptionalViewAsType(source, R.id.tv_type_count_mes_score, "field 'tv_type_count_mes_score'", TextView.class);
    target.tv_type_mes_score = Utils.findOptionalViewAsType(source, R.id.tv_type_mes_score, "field 'tv_type_mes_score'", TextView.class);
    target.tv_l1_value_mes = Utils.findOptionalViewAsType(source, R.id.tv_l1_value_mes, "field 'tv_l1_value_mes'", TextView.class);
    target.tv_l2_value_mes = Utils.findOptionalViewAsType(source, R.id.tv_l2_value_mes, "field 'tv_l2_value_mes'", TextView.class);
    target.container_score_mes = Utils.findOptionalViewAsType(source, R.id.container_score_mes, "field 'container_score_mes'", LinearLayout.class);
    target.iv_content_mes_act = Utils.findOptionalViewAsType(source, R.id.iv_content_mes_act, "field 'iv_content_mes_act'", ImageView.class);
    target.tv_title_mes_act = Utils.findOptionalViewAsType(source, R.id.tv_title_mes_act, "field 'tv_title_mes_act'", TextView.class);
    target.tv_desc_mes_act = Utils.findOptionalViewAsType(source, R.id.tv_desc_mes_act, "field 'tv_desc_mes_act'", TextView.class);
    target.pb_loading = Utils.findOptionalViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_msg_finished = Utils.findOptionalViewAsType(source, R.id.tv_msg_finished, "field 'tv_msg_finished'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before the views are cleared, so a second unbind()
    // hits the null check and throws rather than repeating.
    MesDataAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder object outlive its row without keeping the
    // row's views reachable through these fields.
    target.tv_time_mes = null;
    target.tv_title_mes_sysinfo = null;
    target.tv_desc_mes_sysinfo = null;
    target.iv_icon_mes = null;
    target.iv_state_item_mes = null;
    target.tv_count_mes_score = null;
    target.tv_type_count_mes_score = null;
    target.tv_type_mes_score = null;
    target.tv_l1_value_mes = null;
    target.tv_l2_value_mes = null;
    target.container_score_mes = null;
    target.iv_content_mes_act = null;
    target.tv_title_mes_act = null;
    target.tv_desc_mes_act = null;
    target.pb_loading = null;
    target.tv_msg_finished = null;
  }
}
