// Small working replacement for android-wheel's AbstractWheelTextAdapter (kankan.wheel.widget.adapters,
// not served), which the app keeps as a renamed copy in renmetia.adapters: the rows of a WheelView,
// each a text, shown in the given item layout or in a plain TextView.
package renmetia.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelTextAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /** The item layout, 0 for a plain TextView. */
    protected int itemResourceId;
    /** The TextView in the item layout, 0 when the layout itself is the TextView. */
    protected int itemTextResourceId;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The row of the item at index. */
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            if (itemResourceId != 0) {
                view = inflater.inflate(itemResourceId, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, 12, 0, 12);
                text.setTextSize(18);
                view = text;
            }
        }
        TextView text = (TextView) (itemTextResourceId != 0 ? view.findViewById(itemTextResourceId) : view);
        text.setText(getItemText(index));
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /** The wheel shows the adapter's rows again. */
    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
