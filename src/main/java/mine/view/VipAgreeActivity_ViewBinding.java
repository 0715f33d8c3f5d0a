/*
 * Butter Knife binder for VipAgreeActivity: the constructor finds the title and agreement text
 * views in a root view and stores them in the activity's fields, and unbind clears them. The
 * one-argument form uses the window's decor view as root, so the content view must already be set.
 */
package mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class VipAgreeActivity_ViewBinding implements Unbinder {
    private VipAgreeActivity target;

    @UiThread
    public VipAgreeActivity_ViewBinding(VipAgreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipAgreeActivity_ViewBinding(VipAgreeActivity target, View source) {
        this.target = target;

        target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tv_title_text'", TextView.class);
        target.tv_agree_vip = Utils.findRequiredViewAsType(source, R.id.tv_agree_vip, "field 'tv_agree_vip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipAgreeActivity target = this.target;
        // Unbind runs once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_text = null;
        target.tv_agree_vip = null;
    }
}
