/*
 * Subclasses TabLayout without adding behaviour; the three constructors pass straight to the
 * superclass so it can be created in code or inflated from XML with attributes and a style.
 */
package newwidget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class JhTabLayout extends TabLayout {
    public JhTabLayout(Context context) {
        super(context);
    }

    public JhTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JhTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
