/*
 * Fills and clears the four view fields of a ListOfGoodsAdapter.ViewHolderToCuxiao. The
 * constructor looks each one up by id inside the row view it is given and casts it to its declared
 * type. unbind nulls them again and can succeed only once per binding, because it clears its own
 * target first.
 */
package newadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class ListOfGoodsAdapter$ViewHolderToCuxiao_ViewBinding implements Unbinder {
  private ListOfGoodsAdapter.ViewHolderToCuxiao target;

  @UiThread
  public ListOfGoodsAdapter$ViewHolderToCuxiao_ViewBinding(ListOfGoodsAdapter.ViewHolderToCuxiao target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // class; the quoted field name goes into that error message.
    target.listofgoogsImg = Utils.findRequiredViewAsType(source, R.id.listofgoogs_img2, "field 'listofgoogsImg'", ImageView.class);
    target.listofgoogsTitle = Utils.findRequiredViewAsType(source, R.id.listofgoogs_title2, "field 'listofgoogsTitle'", TextView.class);
    target.listofgoogsMoney = Utils.findRequiredViewAsType(source, R.id.listofgoogs_money2, "field 'listofgoogsMoney'", TextView.class);
    target.listofgoogsShopname = Utils.findRequiredViewAsType(source, R.id.listofgoogs_shopname2, "field 'listofgoogsShopname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOfGoodsAdapter.ViewHolderToCuxiao target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listofgoogsImg = null;
    target.listofgoogsTitle = null;
    target.listofgoogsMoney = null;
    target.listofgoogsShopname = null;
  }
}
