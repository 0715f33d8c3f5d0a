package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMViewHolder;

import model.LiveDetail_mode;

/**
 * Video grid for one live-check entry: each cell shows the play mark of one video. The owner assigns itemEntities; a null list gives an empty grid.
 */
public class ReportDetails_adapter_vcr extends BaseAdapter {
    public List<LiveDetail_mode.ItemEntity.VideoListEntity> itemEntities;
    private Context context;

    public ReportDetails_adapter_vcr(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return itemEntities == null ? 0 : itemEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return itemEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.reportdetails_item, null);
        }
        ImageView image1 = LMViewHolder.get(convertView, R.id.reportdetails_item_image1);
        ImageView image2 = LMViewHolder.get(convertView, R.id.reportdetails_item_image2);
        // A video carries only its address: the cell shows the play mark, the click plays it.
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.VISIBLE);
        return convertView;
    }
}
