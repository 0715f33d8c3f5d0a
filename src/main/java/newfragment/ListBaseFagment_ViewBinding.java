/*
 * Binds the thirteen annotated view fields of ListBaseFagment from the source view, and unbind
 * nulls the same thirteen. ButterKnife.bind in ListBaseFagment.onCreateView finds and builds this
 * binding by class name. Every lookup is required, so the listbase_fragment layout must contain
 * all thirteen ids with matching types or construction throws. The fields type, gridView and
 * mfootview are not annotated and are not touched here, nor is any listener attached;
 * ListBaseFagment sets those up itself in initView.
 */
package newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ListBaseFagment_ViewBinding implements Unbinder {
  /**
   * Declared with the raw type, so it serves every ListBaseFagment subclass whatever its type
   * argument.
   */
  private ListBaseFagment target;

  @UiThread
  public ListBaseFagment_ViewBinding(ListBaseFagment target, View source) {
    this.target = target;

    target.mainListview = Utils.findRequiredViewAsType(source, R.id.listbase_listview, "field 'mainListview'", ListView.class);
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.listbase_LinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.listbase_ImageView, "field 'mainImageView'", ImageView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.mypersonal_guardian_refresh, "field 'ptrFrame'", PtrFrameLayout.class);
    target.netIsNull = Utils.findRequiredViewAsType(source, R.id.netIsNull, "field 'netIsNull'", LinearLayout.class);
    target.netRefresh = Utils.findRequiredViewAsType(source, R.id.netRefresh, "field 'netRefresh'", Button.class);
    target.listbaseText = Utils.findRequiredViewAsType(source, R.id.listbase_text, "field 'listbaseText'", TextView.class);
    target.noSearchGoodsImg = Utils.findRequiredViewAsType(source, R.id.noSearchGoods, "field 'noSearchGoodsImg'", ImageView.class);
    target.noSearchShopImg = Utils.findRequiredViewAsType(source, R.id.noSearchShop, "field 'noSearchShopImg'", ImageView.class);
    target.container_attention = Utils.findRequiredViewAsType(source, R.id.container_attention, "field 'container_attention'", RelativeLayout.class);
    target.rl_search_nogood = Utils.findRequiredViewAsType(source, R.id.rl_search_nogood, "field 'rl_search_nogood'", RelativeLayout.class);
    target.tv_search_nogood_name = Utils.findRequiredViewAsType(source, R.id.tv_search_nogood_name, "field 'tv_search_nogood_name'", TextView.class);
    target.bt_lookmore = Utils.findRequiredViewAsType(source, R.id.bt_lookmore, "field 'bt_lookmore'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListBaseFagment target = this.target;
    // A second unbind throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainListview = null;
    target.mainLinearLayout = null;
    target.mainImageView = null;
    target.ptrFrame = null;
    target.netIsNull = null;
    target.netRefresh = null;
    target.listbaseText = null;
    target.noSearchGoodsImg = null;
    target.noSearchShopImg = null;
    target.container_attention = null;
    target.rl_search_nogood = null;
    target.tv_search_nogood_name = null;
    target.bt_lookmore = null;
  }
}
