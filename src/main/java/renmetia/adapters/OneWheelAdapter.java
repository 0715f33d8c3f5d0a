/*
 * Supplies a wheel picker with text from a list of string maps, showing the site_name value of
 * each entry.
 */
package renmetia.adapters;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class OneWheelAdapter<T> extends AbstractWheelTextAdapter {

    private List<Map<String, String>> list;

    /**
     * Constructor
     */
    public OneWheelAdapter(Context context, List<Map<String, String>> list) {
        super(context);
        this.list = list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public CharSequence getItemText(int index) {
        CharSequence value = null;
        // An out-of-range index gives null instead of throwing. An item that is already a
        // CharSequence is shown as it is; otherwise its site_name entry is used, which may itself
        // be null.
        if (index >= 0 && index < list.size()) {
            Object item = list.get(index);
            value = item instanceof CharSequence ? ((CharSequence) item) : ((Map<String, String>) item).get("site_name");
        }
        return value;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }
}
