/*
 * Declares an empty abstract subclass of BaseAdapter, so any concrete subclass still implements
 * getCount, getItem, getItemId and getView.
 */
package welderia;

import android.widget.BaseAdapter;

public abstract class LMAdapter extends BaseAdapter {
}
