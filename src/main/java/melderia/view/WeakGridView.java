package melderia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the items of its WeakViewAdapter: rows of setColumnCount equal columns, all laid out
 * (no scrolling, no recycling).
 */
public class WeakGridView extends LinearLayout implements WeakViewAdapter.Observer {
    private WeakViewAdapter adapter;
    private int columnCount = 1;
    private final List<WeakViewHolder> holders = new ArrayList<>();

    public WeakGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WeakGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
        onChanged();
    }

    public void setAdapter(WeakViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(this);
        }
        onChanged();
    }

    public WeakViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (i % columnCount == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            WeakViewHolder holder = adapter.onCreateViewHolder(row);
            adapter.notifyItemView(holder, i);
            holders.add(holder);
            row.addView(holder.itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // the last row keeps its cells as wide as the others
        int rest = count % columnCount;
        for (int i = 0; rest > 0 && i < columnCount - rest; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemChanged(int position) {
        if (position >= 0 && position < holders.size()) {
            adapter.notifyItemView(holders.get(position), position);
        }
    }
}
