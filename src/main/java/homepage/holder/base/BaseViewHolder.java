package homepage.holder.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder of the home feed: binds its views (the holder's _ViewBinding) and shows one section
 * model in setUpViews.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void setUpViews(T mode, int position);
}
