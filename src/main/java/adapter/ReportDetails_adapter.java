/*
 * Supplies the image cells for one report entry's grid; `ReportDetails_List_adapter` fills
 * `flowers`. Each cell shows only its first ImageView, loaded through the host activity's
 * `finalB`, so the context must be an `LMFragmentActivity`.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMViewHolder;

import model.ReportDetails_List_Mode;

public class ReportDetails_adapter extends BaseAdapter {
    /**
     * Set by the owning row adapter; null yields an empty grid.
     */
    public List<ReportDetails_List_Mode.ImageListEntity> flowers;
    private Context context;

    public ReportDetails_adapter(Context context) {
        this.context = context;
    }

    private ReportDetails_adapter(){}

    @Override
    public int getCount() {
        return flowers == null ? 0 : flowers.size();
    }

    @Override
    public Object getItem(int position) {
        return flowers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder hold;
        if (convertView == null) {
            hold = new Holder();
            convertView = LinearLayout.inflate(context, R.layout.reportdetails_item, null);
            hold.reportdetails_item_image1 = LMViewHolder.get(convertView, R.id.reportdetails_item_image1);
            hold.reportdetails_item_image2 = LMViewHolder.get(convertView, R.id.reportdetails_item_image2);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }

        // The second image is hidden on every bind, so recycled cells stay hidden too. The first
        // image then loads the entry's URL through the host activity.
        hold.reportdetails_item_image2.setVisibility(View.GONE);
        ((LMFragmentActivity) context).finalB(hold.reportdetails_item_image1, flowers.get(position).getItem_url());

        return convertView;
    }

    class Holder {
        private ImageView reportdetails_item_image1;
        private ImageView reportdetails_item_image2;
    }
}
