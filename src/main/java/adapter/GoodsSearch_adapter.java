package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.List;

import model.GoodsSearch_mode;

/**
 * 淘宝搜索历史: one row per record in list_his, which the screen sets and refreshes itself.
 */
public class GoodsSearch_adapter extends BaseAdapter {
    public List<GoodsSearch_mode> list_his;
    private Context context;

    public GoodsSearch_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list_his == null ? 0 : list_his.size();
    }

    @Override
    public Object getItem(int position) {
        return list_his.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.historicalrecords, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.historicalrecords_name);
        name.setText(list_his.get(position).getName());
        return convertView;
    }
}
