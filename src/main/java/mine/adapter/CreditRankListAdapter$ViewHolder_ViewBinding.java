/*
 * Connects the rank list's view holder to its views by resource id, and later disconnects it. The
 * constructor fills all sixteen holder fields with optional lookups, so a field whose id is absent
 * from the inflated row layout stays null. unbind clears the same fields and may run only once per
 * binding.
 */
package mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import welderia.CircleImageView;

public class CreditRankListAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder whose fields are filled; unbind sets this to null to mark the bindings as released.
	 */
	private CreditRankListAdapter.ViewHolder target;

	/**
	 * Meant to run on the UI thread, with source being the row view the holder was created for.
	 */
	@UiThread
	public CreditRankListAdapter$ViewHolder_ViewBinding(CreditRankListAdapter.ViewHolder target, View source) {
		this.target = target;

		// Optional lookups return null instead of failing when an id is missing, which lets one
		// holder class serve the top, user and list layouts, each supplying only some of these
		// ids.
		target.iv_icon_user_rank = Utils.findOptionalViewAsType(source, R.id.iv_icon_user_rank, "field 'iv_icon_user_rank'", CircleImageView.class);
		target.tv_score_rank_credit = Utils.findOptionalViewAsType(source, R.id.tv_score_rank_credit, "field 'tv_score_rank_credit'", TextView.class);
		target.tv_order_user_rank = Utils.findOptionalViewAsType(source, R.id.tv_order_user_rank, "field 'tv_order_user_rank'", TextView.class);
		target.tv_name_user_mine = Utils.findOptionalViewAsType(source, R.id.tv_name_user_mine, "field 'tv_name_user_mine'", TextView.class);
		target.tv_order_rank_list = Utils.findOptionalViewAsType(source, R.id.tv_order_rank_list, "field 'tv_order_rank_list'", TextView.class);
		target.tv_name_user_rank = Utils.findOptionalViewAsType(source, R.id.tv_name_user_rank, "field 'tv_name_user_rank'", TextView.class);
		target.tv_score_rank_list = Utils.findOptionalViewAsType(source, R.id.tv_score_rank_list, "field 'tv_score_rank_list'", TextView.class);
		target.iv_icon_user_rank_top1 = Utils.findOptionalViewAsType(source, R.id.iv_icon_user_rank_top1, "field 'iv_icon_user_rank_top1'", CircleImageView.class);
		target.tv_name_user_rank_top1 = Utils.findOptionalViewAsType(source, R.id.tv_name_user_rank_top1, "field 'tv_name_user_rank_top1'", TextView.class);
		target.tv_score_rank_top1 = Utils.findOptionalViewAsType(source, R.id.tv_score_rank_top1, "field 'tv_score_rank_top1'", TextView.class);
		target.iv_icon_user_rank_top2 = Utils.findOptionalViewAsType(source, R.id.iv_icon_user_rank_top2, "field 'iv_icon_user_rank_top2'", CircleImageView.class);
		target.tv_name_user_rank_top2 = Utils.findOptionalViewAsType(source, R.id.tv_name_user_rank_top2, "field 'tv_name_user_rank_top2'", TextView.class);
		target.tv_score_rank_top2 = Utils.findOptionalViewAsType(source, R.id.tv_score_rank_top2, "field 'tv_score_rank_top2'", TextView.class);
		target.iv_icon_user_rank_top3 = Utils.findOptionalViewAsType(source, R.id.iv_icon_user_rank_top3, "field 'iv_icon_user_rank_top3'", CircleImageView.class);
		target.tv_name_user_rank_top3 = Utils.findOptionalViewAsType(source, R.id.tv_name_user_rank_top3, "field 'tv_name_user_rank_top3'", TextView.class);
		target.tv_score_rank_top3 = Utils.findOptionalViewAsType(source, R.id.tv_score_rank_top3, "field 'tv_score_rank_top3'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CreditRankListAdapter.ViewHolder target = this.target;
		// A second call finds target already null and throws, so each binding can be released only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so that the check above catches any later call.
		this.target = null;

		// Nulls every field set in the constructor so the holder no longer references the row's
		// views.
		target.iv_icon_user_rank = null;
		target.tv_score_rank_credit = null;
		target.tv_order_user_rank = null;
		target.tv_name_user_mine = null;
		target.tv_order_rank_list = null;
		target.tv_name_user_rank = null;
		target.tv_score_rank_list = null;
		target.iv_icon_user_rank_top1 = null;
		target.tv_name_user_rank_top1 = null;
		target.tv_score_rank_top1 = null;
		target.iv_icon_user_rank_top2 = null;
		target.tv_name_user_rank_top2 = null;
		target.tv_score_rank_top2 = null;
		target.iv_icon_user_rank_top3 = null;
		target.tv_name_user_rank_top3 = null;
		target.tv_score_rank_top3 = null;
	}
}
