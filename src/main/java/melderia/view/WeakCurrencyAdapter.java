package melderia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A WeakViewAdapter over a list of T, each item the layout layoutId filled by notifyItemView.
 */
public abstract class WeakCurrencyAdapter<T> extends WeakViewAdapter<WeakViewHolder> {
    protected Context mContext;
    private final int layoutId;
    private final List<T> listData = new ArrayList<>();

    public WeakCurrencyAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract void notifyItemView(WeakViewHolder holder, T item, int position);

    @Override
    public WeakViewHolder onCreateViewHolder(ViewGroup parent) {
        return new WeakViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public void notifyItemView(WeakViewHolder holder, int position) {
        notifyItemView(holder, listData.get(position), position);
    }

    public T getItem(int position) {
        return listData.get(position);
    }

    /**
     * The list becomes list (empty for null).
     */
    public void refreshData(List<T> list) {
        listData.clear();
        if (list != null) {
            listData.addAll(list);
        }
        notifyDataSetChanged();
    }
}
