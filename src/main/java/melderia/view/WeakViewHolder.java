package melderia.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The views of one item of a WeakViewAdapter, found (and kept) by id.
 */
public class WeakViewHolder {
    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public WeakViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public WeakViewHolder setText(int id, CharSequence text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }
}
