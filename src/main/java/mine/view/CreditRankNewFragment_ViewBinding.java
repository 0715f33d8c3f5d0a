/*
 * Wires CreditRankNewFragment's seven view fields to views found in its root layout and releases
 * them, per ButterKnife's Unbinder contract. CreditRankNewFragment.onCreateView creates this
 * binding through ButterKnife.bind, and onDestroyView calls unbind. The fields therefore hold
 * views only between those two calls.
 */
package mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CreditRankNewFragment_ViewBinding implements Unbinder {
  private CreditRankNewFragment target;

  @UiThread
  public CreditRankNewFragment_ViewBinding(CreditRankNewFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title'", TextView.class);
    target.tvMyrank = Utils.findRequiredViewAsType(source, R.id.tv_myrank, "field 'tvMyrank'", TextView.class);
    target.tvCreditrankCoupon = Utils.findRequiredViewAsType(source, R.id.tv_creditrank_coupon, "field 'tvCreditrankCoupon'", TextView.class);
    target.tvCreditrankPoint = Utils.findRequiredViewAsType(source, R.id.tv_creditrank_point, "field 'tvCreditrankPoint'", TextView.class);
    target.tvCreditrankSavemoney = Utils.findRequiredViewAsType(source, R.id.tv_creditrank_savemoney, "field 'tvCreditrankSavemoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_creditrank, "field 'mRecyclerView'", RecyclerView.class);
    // The pull-to-refresh frame is looked up like any other view, so a layout without
    // bank_framelayout fails here.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.bank_framelayout, "field 'ptrFrame'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditRankNewFragment target = this.target;
    // A repeated unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvMyrank = null;
    target.tvCreditrankCoupon = null;
    target.tvCreditrankPoint = null;
    target.tvCreditrankSavemoney = null;
    target.mRecyclerView = null;
    target.ptrFrame = null;
  }
}
