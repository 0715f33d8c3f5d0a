/*
 * Connects SearchShopFragment's annotated view fields to its layout with ButterKnife. The
 * constructor finds each view by id under the given root and stores it in the matching field,
 * failing with the quoted field description if a view is missing or has the wrong type. unbind
 * nulls those fields and the stored target.
 */
package searchshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lanbetra.syb.R;

public class SearchShopFragment_ViewBinding implements Unbinder {
  private SearchShopFragment target;

  @UiThread
  public SearchShopFragment_ViewBinding(SearchShopFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids fails here, before initView
    // runs.
    target.title_layout_search_editext = Utils.findRequiredViewAsType(source, R.id.title_layout_search_editext, "field 'title_layout_search_editext'", EditText.class);
    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", ListView.class);
    target.btnInputClear = Utils.findRequiredViewAsType(source, R.id.btn_input_clear, "field 'btnInputClear'", ImageView.class);
    target.tvSearchClassify = Utils.findRequiredViewAsType(source, R.id.tv_search_classify, "field 'tvSearchClassify'", TextView.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.tvHotSeratchTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_seratch_title, "field 'tvHotSeratchTitle'", TextView.class);
    target.tvHistoryCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_historycancel, "field 'tvHistoryCancel'", TextView.class);
    target.bgaHotSearchRefresh = Utils.findRequiredViewAsType(source, R.id.bga_hotsearch_refresh, "field 'bgaHotSearchRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views once the bindings are
    // cleared.
    target.title_layout_search_editext = null;
    target.search_list = null;
    target.btnInputClear = null;
    target.tvSearchClassify = null;
    target.rvHotSearch = null;
    target.tvHotSeratchTitle = null;
    target.tvHistoryCancel = null;
    target.bgaHotSearchRefresh = null;
  }
}
