package newadapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters that show one list of models: subclasses fill in getView and read or
 * replace mlist directly.
 */
public abstract class FatherAdapter<T> extends BaseAdapter {

    public List<T> mlist = new ArrayList<T>();

    @Override
    public int getCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
