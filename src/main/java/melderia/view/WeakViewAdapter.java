package melderia.view;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for the "weak" lists (WeakLinearLayout, WeakGridView), which lay out every item as a
 * child view, without scrolling or recycling: for short lists inside a scrolling screen.
 */
public abstract class WeakViewAdapter<VH extends WeakViewHolder> {
    private final List<Observer> observers = new ArrayList<>();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract int getItemCount();

    public abstract void notifyItemView(VH holder, int position);

    /**
     * All items are laid out again.
     */
    public void notifyDataSetChanged() {
        for (Observer o : observers) {
            o.onChanged();
        }
    }

    /**
     * The item at position is filled again.
     */
    public void notifyDataSetChanged(int position) {
        for (Observer o : observers) {
            o.onItemChanged(position);
        }
    }

    void registerObserver(Observer observer) {
        observers.add(observer);
    }

    void unregisterObserver(Observer observer) {
        observers.remove(observer);
    }

    interface Observer {
        void onChanged();

        void onItemChanged(int position);
    }
}
