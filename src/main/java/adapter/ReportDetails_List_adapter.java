/*
 * Lists report detail entries, each with HTML-rendered text and a nested image grid driven by a
 * new `ReportDetails_adapter`. Tapping an image starts `ImagePagerActivity` with all of that
 * entry's image URLs and the tapped index. The context must be able to start activities and must
 * suit the nested adapter's `finalB` call.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import imagepagetool.ImagePagerActivity;

import java.util.ArrayList;

import welderia.LMTool;
import welderia.LMViewHolder;
import welderia.MyGridView;

import model.ReportDetails_List_Mode;

public class ReportDetails_List_adapter extends BaseAdapter {
    public ArrayList<ReportDetails_List_Mode> list_modes;
    private Context context;
    /**
     * Overwritten on every bind, so it only refers to the nested adapter created most recently.
     */
    private ReportDetails_adapter reportDetails_adapter1;

    public ReportDetails_List_adapter(Context context) {
        this.context = context;
    }

    private ReportDetails_List_adapter(){}
    @Override
    public int getCount() {
        return list_modes == null ? 0 : list_modes.size();
    }

    @Override
    public Object getItem(int position) {
        return list_modes.get(position);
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
            convertView = LinearLayout.inflate(context, R.layout.reportdetails_list_item, null);
            hold.reportdetails_List_item_content = LMViewHolder.get(convertView, R.id.reportdetails_List_item_content);
            hold.reportdetails_List_item_gridview = LMViewHolder.get(convertView, R.id.reportdetails_List_item_gridview);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }

        ReportDetails_List_Mode mode = list_modes.get(position);
        // Each bind makes a new nested adapter that shares the entry's image list by reference.
        reportDetails_adapter1 = new ReportDetails_adapter(context);
        reportDetails_adapter1.flowers = mode.getImageList();


        // URLs are gathered in the same order as the grid cells, so a cell's position is also its
        // index in this list. It is final so the click listener can capture it.
        final ArrayList<String> image_list=new ArrayList<>();
        for(int i=0;i<mode.getImageList().size();i++){
            image_list.add(mode.getImageList().get(i).getItem_url());
        }

        hold.reportdetails_List_item_gridview.setAdapter(reportDetails_adapter1);
        hold.reportdetails_List_item_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putStringArrayListExtra("image_urls", image_list);
                // This `position` is the tapped cell inside the nested grid, not the outer row.
                // For example, tapping the second of three images sends three URLs with index 1.
                intent.putExtra("image_index", position);
                context.startActivity(intent);
            }
        });
        // The text goes through `LMTool.encodeString` before `Html.fromHtml` turns its markup into
        // styled text.
        Spanned content_text = Html.fromHtml(LMTool.encodeString(mode.getContent_text()));
        hold.reportdetails_List_item_content.setText(content_text);
        return convertView;
    }

    class Holder {
        private MyGridView reportdetails_List_item_gridview;
        private TextView reportdetails_List_item_content;
    }
}
