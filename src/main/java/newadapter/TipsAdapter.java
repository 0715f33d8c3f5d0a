package newadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbetra.syb.R;

/**
 * Rows of the flash-sale tips window. The last segment of the tips is the window's footer
 * (TipsWindow shows it under the list), so the rows are the segments before it.
 */
public class TipsAdapter extends BaseAdapter {

    private String[] tips;

    public TipsAdapter(String[] tips) {
        this.tips = tips;
    }

    @Override
    public int getCount() {
        return tips.length > 1 ? tips.length - 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return tips[position];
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
        ((TextView) convertView.findViewById(R.id.tv_item_text_jh)).setText(tips[position]);
        return convertView;
    }
}
