// Small working replacement for nice-spinner's NiceSpinnerAdapter (org.angmarch.views, not served),
// which the app keeps as a modified copy in newwidget.spinner: the entries of a NiceSpinner's drop-down
// list, one text each (the item's toString()); an entry for which isSelect is true is shown selected.
package newwidget.spinner;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class NiceSpinnerAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;
    private final int textColor;
    private final int backgroundSelector;

    /**
     * textColor is a colour resource, backgroundSelector a drawable resource (a selector whose
     * selected state marks the chosen entry).
     */
    public NiceSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector) {
        this.context = context;
        this.items = items;
        this.textColor = textColor;
        this.backgroundSelector = backgroundSelector;
    }

    /** Whether the entry at position is the chosen one. */
    public boolean isSelect(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            text.setPadding(padding, padding, padding, padding);
            text.setTextColor(ContextCompat.getColor(context, textColor));
            text.setBackgroundResource(backgroundSelector);
        }
        text.setText(String.valueOf(getItem(position)));
        text.setSelected(isSelect(position));
        return text;
    }
}
