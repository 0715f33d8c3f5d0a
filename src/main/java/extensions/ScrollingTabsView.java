package extensions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of tabs over a ViewPager that scrolls sideways: a tab click shows its page, a page change
 * selects its tab and scrolls it into view.
 */
public class ScrollingTabsView extends HorizontalScrollView {
    private final LinearLayout container;
    private ViewPager pager;
    private TabsAdapter adapter;

    public ScrollingTabsView(Context context) {
        this(context, null);
    }

    public ScrollingTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(TabsAdapter adapter) {
        this.adapter = adapter;
        initTabs();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        initTabs();
    }

    private void initTabs() {
        container.removeAllViews();
        if (adapter == null || pager == null || pager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            container.addView(tab);
        }
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
        }
        View tab = container.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
