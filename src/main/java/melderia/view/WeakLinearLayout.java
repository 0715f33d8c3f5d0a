package melderia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that shows every item of its WeakViewAdapter as a child, in order.
 */
public class WeakLinearLayout extends LinearLayout implements WeakViewAdapter.Observer {
    private WeakViewAdapter adapter;
    private final List<WeakViewHolder> holders = new ArrayList<>();

    public WeakLinearLayout(Context context) {
        super(context);
    }

    public WeakLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        for (int i = 0; i < adapter.getItemCount(); i++) {
            WeakViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.notifyItemView(holder, i);
            holders.add(holder);
            addView(holder.itemView);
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
