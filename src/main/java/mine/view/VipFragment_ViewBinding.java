/*
 * Butter Knife binder for VipFragment: the constructor finds each annotated view in the given root
 * and stores it in the matching fragment field, and unbind sets all those fields back to null.
 * There is only the constructor that takes an explicit root, so the caller has to pass the
 * fragment's inflated view.
 */
package mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

import welderia.CircleImageView;

public class VipFragment_ViewBinding implements Unbinder {
    private VipFragment target;

    @UiThread
    public VipFragment_ViewBinding(VipFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field in its message, when an id is
        // absent from the root or the view has another type, so the layout must contain all
        // eighteen ids.
        target.iv_icon_user_vip = Utils.findRequiredViewAsType(source, R.id.iv_icon_user_vip, "field 'iv_icon_user_vip'", CircleImageView.class);
        target.tv_phone_vip = Utils.findRequiredViewAsType(source, R.id.tv_phone_vip, "field 'tv_phone_vip'", TextView.class);
        target.tv_duration_vip = Utils.findRequiredViewAsType(source, R.id.tv_duration_vip, "field 'tv_duration_vip'", TextView.class);
        target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title_text'", TextView.class);
        target.system_shouye_editext2 = Utils.findRequiredViewAsType(source, R.id.system_shouye_editext2, "field 'system_shouye_editext2'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.content_left_image, "field 'image'", ImageView.class);
        target.exchangeCode = Utils.findRequiredViewAsType(source, R.id.exchangeCode, "field 'exchangeCode'", ImageView.class);
        target.layout_point = Utils.findRequiredViewAsType(source, R.id.layout_point, "field 'layout_point'", LinearLayout.class);
        target.layout_coupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layout_coupon'", LinearLayout.class);
        target.layout_lottery = Utils.findRequiredViewAsType(source, R.id.layout_lottery, "field 'layout_lottery'", LinearLayout.class);
        target.layout_adults = Utils.findRequiredViewAsType(source, R.id.layout_adults, "field 'layout_adults'", LinearLayout.class);
        target.issue = Utils.findRequiredViewAsType(source, R.id.issue, "field 'issue'", TextView.class);
        target.vip_list = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'vip_list'", LinearLayout.class);
        target.vip_one = Utils.findRequiredViewAsType(source, R.id.vip_one, "field 'vip_one'", LinearLayout.class);
        target.layout_exchagevip = Utils.findRequiredViewAsType(source, R.id.ll_exchange_vip, "field 'layout_exchagevip'", LinearLayout.class);
        // baifenbi_layout is a plain View field, so only the lookup is needed and no cast.
        target.baifenbi_layout = Utils.findRequiredView(source, R.id.baifenbi_layout, "field 'baifenbi_layout'");
        target.layout_point_baifenbi = Utils.findRequiredViewAsType(source, R.id.layout_point_baifenbi, "field 'layout_point_baifenbi'", TextView.class);
        target.tvVipExplain = Utils.findRequiredViewAsType(source, R.id.tv_vip_explain, "field 'tvVipExplain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's hold on the old view tree; any code that runs
        // afterwards, such as a late mHandler message, sees these fields as null.
        target.iv_icon_user_vip = null;
        target.tv_phone_vip = null;
        target.tv_duration_vip = null;
        target.tv_title_text = null;
        target.system_shouye_editext2 = null;
        target.image = null;
        target.exchangeCode = null;
        target.layout_point = null;
        target.layout_coupon = null;
        target.layout_lottery = null;
        target.layout_adults = null;
        target.issue = null;
        target.vip_list = null;
        target.vip_one = null;
        target.layout_exchagevip = null;
        target.baifenbi_layout = null;
        target.layout_point_baifenbi = null;
        target.tvVipExplain = null;
    }
}
