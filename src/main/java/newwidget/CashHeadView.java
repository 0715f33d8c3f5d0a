/*
 * Inflates the cashhead_view layout and adds it as this LinearLayout's only child, keeping the
 * context and the inflated view in fields.
 */
package newwidget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lanbetra.syb.R;

public class CashHeadView extends LinearLayout {
    Context context;
    View view;
    public CashHeadView(Context context) {
        super(context);
        initview(context);
    }

    public void initview(Context context){
        this.context=context;
        view=inflate(context, R.layout.cashhead_view,null);
        addView(view);


    }
}
