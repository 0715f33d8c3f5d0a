package extensions;

import android.view.View;

/**
 * The tab views of a ScrollingTabsView, one per page.
 */
public interface TabsAdapter {
    View getView(int position);
}
