/*
 * Shows search suggestions as single-text rows backed by a list supplied through setList. Each row
 * stores its position as a tag. A click reads that tag, opens ListShopActivity for the
 * suggestion's name, and records the name through SearchActivity.insert. The click path casts the
 * context to SearchActivity, so any other context throws a ClassCastException on the first click.
 * The filter passes the current list through unchanged.
 */
package newadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import newactivity.ListShopActivity;

import newmodel.AutoSearchModel;

import syb.spyg.com.spyg.SearchActivity;

public class AutoSearchAdapter extends BaseAdapter implements Filterable, View.OnClickListener {
    private List<AutoSearchModel> mList = new ArrayList<>();

    private MyFilter filter;

    private final Context context;

    public final static int TYPE_ITEM = R.layout.item_search_auto;

    private int type;

    public AutoSearchAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list object itself, not a copy.
     */
    public void setList(List<AutoSearchModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Clears the list in place without notifying the view. Because setList keeps the caller's
     * list, that list is emptied too.
     */
    public void clearList() {
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_auto, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.tv_search_auto_item = (TextView) convertView.findViewById(R.id.tv_search_auto_item);
            convertView.setTag(holder);
            // The click listener is attached only when a row is first inflated. Recycled rows keep
            // it and rely on the position tag refreshed below.
            convertView.setOnClickListener(this);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tv_search_auto_item.setText(mList.get(position).getName());
        // The position is stored under the layout id as its key, because the untagged slot already
        // holds the ViewHolder. It is rewritten on every bind, since a recycled row shows a
        // different position.
        convertView.setTag(R.layout.item_search_auto,position);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new MyFilter();
        }
        return filter;
    }

    @Override
    public void onClick(View v) {
        AutoSearchModel autoSearchModel = mList.get((Integer) v.getTag(R.layout.item_search_auto));
        context.startActivity(ListShopActivity.CallingIntent(context,autoSearchModel.getName(),autoSearchModel.getName(),1));
        ((SearchActivity)context).insert(autoSearchModel.getName());

    }

    private class MyFilter extends Filter {

        /**
         * Whatever the constraint, the result is the whole current list with its size, so
         * publishing it changes nothing but triggers a refresh.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = mList;
            results.count = mList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mList = (List<AutoSearchModel>) results.values;
            // A count of zero invalidates the data set instead of just notifying it, so an
            // attached list view treats its rows as no longer valid.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    static class ViewHolder {
        TextView tv_search_auto_item;
    }
}
