/*
 * Lists report summaries as rows with an image, a title, a category and a creation date. `getView`
 * reuses each row's cached Holder and refills all four views from the entry at that position.
 * Images load through the host's `finalB`, so the context must be an `LMFragmentActivity`.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.ArrayList;

import welderia.LMFragmentActivity;
import welderia.LMViewHolder;

import model.Report_mode;

public class Report_adapter extends BaseAdapter {
    /**
     * Assigned directly by the owner; null yields an empty list.
     */
    public ArrayList<Report_mode> report_modeArrayList;
    private Context context;

    public Report_adapter(Context context) {
        this.context = context;
    }

    /**
     * Private, so an instance always has a context.
     */
    private Report_adapter(){}

    @Override
    public int getCount() {
        return report_modeArrayList == null ? 0 : report_modeArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return report_modeArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder hold;
        // Views are looked up only when a row is first inflated, then cached in the tag for reuse.
        if (convertView == null) {
            hold = new Holder();
            convertView = LinearLayout.inflate(context, R.layout.report_item, null);
            hold.report_item_image = LMViewHolder.get(convertView, R.id.report_item_image);
            hold.report_item_name = LMViewHolder.get(convertView, R.id.report_item_name);
            hold.report_item_meizhuang = LMViewHolder.get(convertView, R.id.report_item_meizhuang);
            hold.report_item_time = LMViewHolder.get(convertView, R.id.report_item_time);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }

        // The context is cast to `LMFragmentActivity` on the next line to load the image.
        Report_mode mode = report_modeArrayList.get(position);
        ((LMFragmentActivity) context).finalB(hold.report_item_image, mode.getMain_image());
        // All four views are refilled on each bind, so a recycled row shows nothing from its
        // previous entry.
        hold.report_item_meizhuang.setText(mode.getCat_name());
        hold.report_item_time.setText(mode.getCreate_date());
        hold.report_item_name.setText(mode.getShort_title());
        return convertView;
    }

    class Holder {
        private ImageView report_item_image;//    图片
        private TextView report_item_name;//    名字
        private TextView report_item_meizhuang;//    美妆
        private TextView report_item_time;// 时间
    }
}
