package melderia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import melderia.adapter.viewholder.CurrencyViewHolder;
import melderia.listeners.OnRecycleItemClickListener;

/**
 * A RecyclerView adapter over a list of T: each row is the layout layoutId (or the holder that a
 * subclass makes), filled by onBindView; a click on a row goes to the OnRecycleItemClickListener.
 */
public abstract class CurrencyAdapter<T> extends RecyclerView.Adapter<CurrencyViewHolder> {
    protected Context mContext;
    protected int layoutId;
    protected List<T> listData = new ArrayList<>();
    private OnRecycleItemClickListener<T> onRecycleItemClickListener;

    public CurrencyAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract void onBindView(CurrencyViewHolder holder, T t, int position);

    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CurrencyViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CurrencyViewHolder holder, int position) {
        final T item = listData.get(position);
        final int at = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecycleItemClickListener != null) {
                    onRecycleItemClickListener.onRecycleItemClick(v, item, at);
                }
            }
        });
        onBindView(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public T getItemByPosition(int position) {
        return listData.get(position);
    }

    /**
     * The list becomes list (nothing for null).
     */
    public void refreshData(List<T> list) {
        listData.clear();
        if (list != null) {
            listData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * list is added at the end.
     */
    public void loadMoreData(List<T> list) {
        if (list != null) {
            listData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnRecycleItemClickListener(OnRecycleItemClickListener<T> listener) {
        this.onRecycleItemClickListener = listener;
    }
}
