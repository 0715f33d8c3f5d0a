/*
 * Fills MainActivity's tab fields by finding each id under a root view and casting it to the
 * field's type, and clears them all again in unbind. The one-argument constructor uses the
 * window's decor view as root, so it must run after the layout has been set. A missing view or one
 * of the wrong type makes the lookup fail, and the quoted field name appears in that error.
 */
package syb.spyg.com.spyg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Delegates to the two-argument constructor with the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Every view in this list, including tab_hot, must be present; none is optional.
        target.tab_image1 = Utils.findRequiredViewAsType(source, R.id.tab_image1, "field 'tab_image1'", ImageView.class);
        target.tab_image2 = Utils.findRequiredViewAsType(source, R.id.tab_image2, "field 'tab_image2'", ImageView.class);
        target.tab_image3 = Utils.findRequiredViewAsType(source, R.id.tab_image3, "field 'tab_image3'", ImageView.class);
        target.tab_image4 = Utils.findRequiredViewAsType(source, R.id.tab_image4, "field 'tab_image4'", ImageView.class);
        target.tab_image5 = Utils.findRequiredViewAsType(source, R.id.tab_image5, "field 'tab_image5'", ImageView.class);
        target.tab_hot = Utils.findRequiredViewAsType(source, R.id.tab_hot, "field 'tab_hot'", ImageView.class);
        target.tab_txt1 = Utils.findRequiredViewAsType(source, R.id.tab_txt1, "field 'tab_txt1'", TextView.class);
        target.tab_txt2 = Utils.findRequiredViewAsType(source, R.id.tab_txt2, "field 'tab_txt2'", TextView.class);
        target.tab_txt3 = Utils.findRequiredViewAsType(source, R.id.tab_txt3, "field 'tab_txt3'", TextView.class);
        target.tab_txt4 = Utils.findRequiredViewAsType(source, R.id.tab_txt4, "field 'tab_txt4'", TextView.class);
        target.tab_txt5 = Utils.findRequiredViewAsType(source, R.id.tab_txt5, "field 'tab_txt5'", TextView.class);
        target.tab_lin1 = Utils.findRequiredViewAsType(source, R.id.tab_lin1, "field 'tab_lin1'", RelativeLayout.class);
        target.tab_lin2 = Utils.findRequiredViewAsType(source, R.id.tab_lin2, "field 'tab_lin2'", RelativeLayout.class);
        target.tab_lin3 = Utils.findRequiredViewAsType(source, R.id.tab_lin3, "field 'tab_lin3'", RelativeLayout.class);
        target.tab_lin4 = Utils.findRequiredViewAsType(source, R.id.tab_lin4, "field 'tab_lin4'", RelativeLayout.class);
        target.tab_lin5 = Utils.findRequiredViewAsType(source, R.id.tab_lin5, "field 'tab_lin5'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be freed while the activity object may still
        // be held elsewhere.
        target.tab_image1 = null;
        target.tab_image2 = null;
        target.tab_image3 = null;
        target.tab_image4 = null;
        target.tab_image5 = null;
        target.tab_hot = null;
        target.tab_txt1 = null;
        target.tab_txt2 = null;
        target.tab_txt3 = null;
        target.tab_txt4 = null;
        target.tab_txt5 = null;
        target.tab_lin1 = null;
        target.tab_lin2 = null;
        target.tab_lin3 = null;
        target.tab_lin4 = null;
        target.tab_lin5 = null;
    }
}
