package welderia;

import android.util.SparseArray;
import android.view.View;

import com.lanbetra.syb.R;

/**
 * Finds a child view of a list row by id and keeps it in the row's tag, so a recycled row finds it
 * again without searching.
 */
public class LMViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag(R.id.lm_view_holder);
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(R.id.lm_view_holder, holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
