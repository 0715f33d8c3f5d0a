/*
 * Binds a list of top-level categories, where each row shows the category name above a nested grid
 * of its subcategories. Each bind builds a new `MuYingGrid_adaper` and hands it the row's
 * `getSub_cats()` list by reference. The nested adapter then handles the subcategory cells and
 * their clicks.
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

import java.util.List;

import welderia.LMViewHolder;
import welderia.MyGridView;

import model.MuYingGrid_mode;

public class MuYingList2_adaper extends BaseAdapter {
    private Context mcontext;
    /**
     * Assigned directly by the owner before display; null yields an empty list.
     */
    public List<MuYingGrid_mode> list_item;

    public MuYingList2_adaper(Context mcontext) {
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        return list_item == null ? 0 : list_item.size();
    }

    @Override
    public Object getItem(int position) {
        return list_item.get(position);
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
            convertView = LinearLayout.inflate(mcontext, R.layout.muying_list2_item, null);
            hold.muying_gride_txt = LMViewHolder.get(convertView, R.id.muying_list_txt);
            // Only the text view and the nested grid are looked up and cached here.
            hold.muying_gride = LMViewHolder.get(convertView, R.id.muying_gride);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }

        MuYingGrid_mode mode = list_item.get(position);
        hold.muying_gride_txt.setText(mode.getCat_name());

        // A new nested adapter is created on every bind. A recycled row's grid therefore never
        // keeps the previous row's subcategories. The list is assigned rather than copied, so
        // later changes to the entry's subcategories show up in the nested grid.
        MuYingGrid_adaper muYingGrid_adaper = new MuYingGrid_adaper(mcontext);
        muYingGrid_adaper.list_item = mode.getSub_cats();
        hold.muying_gride.setAdapter(muYingGrid_adaper);

        return convertView;
    }

    class Holder {
        private ImageView muying_gride_img;
        private TextView muying_gride_txt;
        private MyGridView muying_gride;
    }
}
