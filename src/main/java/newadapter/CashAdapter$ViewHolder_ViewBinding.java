/*
 * Binds the nine row views of a CashAdapter ViewHolder from an inflated cash_item row, failing
 * fast if any id is missing or of the wrong type. unbind nulls each field so the holder stops
 * referencing the row's views, and it may run only once.
 */
package newadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class CashAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CashAdapter.ViewHolder target;

  @UiThread
  public CashAdapter$ViewHolder_ViewBinding(CashAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cashZhanghao = Utils.findRequiredViewAsType(source, R.id.cash_zhanghao, "field 'cashZhanghao'", TextView.class);
    target.cashNickname = Utils.findRequiredViewAsType(source, R.id.cash_nickname, "field 'cashNickname'", TextView.class);
    target.cashZhifubaoImg = Utils.findRequiredViewAsType(source, R.id.cash_zhifubao_img, "field 'cashZhifubaoImg'", ImageView.class);
    target.cashZhifubao = Utils.findRequiredViewAsType(source, R.id.cash_zhifubao, "field 'cashZhifubao'", LinearLayout.class);
    target.cash_bank_zhanghao = Utils.findRequiredViewAsType(source, R.id.cash_bank_zhanghao, "field 'cash_bank_zhanghao'", TextView.class);
    target.cash_bank_nickname = Utils.findRequiredViewAsType(source, R.id.cash_bank_nickname, "field 'cash_bank_nickname'", TextView.class);
    target.cash_bank_name = Utils.findRequiredViewAsType(source, R.id.cash_bank_name, "field 'cash_bank_name'", TextView.class);
    target.cashBankImg = Utils.findRequiredViewAsType(source, R.id.cash_bank_img, "field 'cashBankImg'", ImageView.class);
    target.cashBank = Utils.findRequiredViewAsType(source, R.id.cash_bank, "field 'cashBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashZhanghao = null;
    target.cashNickname = null;
    target.cashZhifubaoImg = null;
    target.cashZhifubao = null;
    target.cash_bank_zhanghao = null;
    target.cash_bank_nickname = null;
    target.cash_bank_name = null;
    target.cashBankImg = null;
    target.cashBank = null;
  }
}
