/*
 * Binds a list of subcategory entries to grid cells, each showing a name and an image loaded
 * through ImageUtil. The owner assigns `list_item` directly, and `getView` reads it on every bind.
 * Tapping a cell starts `PromotionActivity` with that entry's id and name.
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

import newactivity.PromotionActivity;

import newmodel.SubCatsEntity;

import utils.ImageUtil;

public class MuYingGrid_adaper extends BaseAdapter {
    private Context mcontext;
    /**
     * Assigned from outside before the grid is shown; while it is null the grid reports zero
     * cells.
     */
    public List<SubCatsEntity> list_item;

    public MuYingGrid_adaper(Context context) {
        this.mcontext = context;
    }

    @Override
    public int getCount() { return list_item == null ? 0 : list_item.size(); }

    @Override
    public Object getItem(int position) { return list_item.get(position); }

    @Override
    public long getItemId(int position) { return 0; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder hold;
        // A null `convertView` means a fresh cell, so views are looked up once and cached in the
        // tag; recycled cells reuse that Holder.
        if (convertView == null) {
            hold = new Holder();
            convertView = LinearLayout.inflate(mcontext,R.layout.muying_grid_item,null);
            hold.muying_gride_txt=LMViewHolder.get(convertView,R.id.muying_gride_txt);
            hold.muying_gride_img=LMViewHolder.get(convertView,R.id.muying_gride_img);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }

        // Declared final so the click listener below can capture the entry for this position.
        final SubCatsEntity mode = list_item.get(position);
        hold.muying_gride_txt.setText(mode.getCat_name());
        ImageUtil.with(mcontext).display(hold.muying_gride_img,mode.getCat_image_url(),null,null);

        // The listener is replaced on every bind, so a recycled cell opens the entry it currently
        // shows, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcontext.startActivity(PromotionActivity.getCallingIntent(mcontext,mode.getCat_id(), mode.getCat_name(),2));
            }
        });

        return convertView;
    }

    class Holder {
        private ImageView muying_gride_img;
        private TextView muying_gride_txt;
    }
}
