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

    private String[] shops;

    public ShopsListAdapter(String[] shops) {
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops == null ? 0 : shops.length;
    }

    @Override
    public Object getItem(int position) {
        return shops[position];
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
        ((TextView) convertView.findViewById(R.id.tv_item_text_jh)).setText(shops[position]);
        return convertView;
    }
}
