package newadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbetra.syb.R;

/**
 * Cells of the window that lists the shops taking part in the flash sale: one shop name a cell.
 */
public class ShopsListAdapter extends BaseAdapter {

    protected String[] rows;

    public ShopsListAdapter(String[] rows) {
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.length;
    }

    @Override
    public Object getItem(int position) {
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_jh, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_text_jh)).setText(text(position));
        return convertView;
    }

    /** The text of the row at position. */
    protected String text(int position) {
        return rows[position];
    }
}
