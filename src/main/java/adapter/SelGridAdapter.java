/*
 * Shows a grid of names from `strs` in which the user can select up to three, keeping them in
 * `itemModes`. Slot 0 holds the oldest selection and slot 2 the newest; an empty `SelcItemMode`
 * marks a free slot. A click either frees the slot for an already selected cell or pushes the
 * clicked cell into slot 2, evicting slot 0. `getView` then ties each slot back to whichever
 * recycled view currently shows its name.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import model.SelcItemMode;

public class SelGridAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Cell labels; the length sets the grid's cell count and the index is each cell's id.
     */
    private String[] strs;
    private Context context;
    /**
     * Always holds exactly three slots, each pairing a cell view with its name.
     */
    private List<SelcItemMode> itemModes;
    public SelGridAdapter(String[] strs, Context context) {
        this.strs = strs;
        this.context = context;
        itemModes=new ArrayList<>(3);
        itemModes.add(new SelcItemMode());
        itemModes.add(new SelcItemMode());
        itemModes.add(new SelcItemMode());
    }

    /**
     * Restores the default background of each selected cell and empties its slot. Slots without a
     * view are only emptied.
     */
    public void reset(){
        for(int i=0;i<itemModes.size();i++){
            SelcItemMode selcItemMode=itemModes.get(i);
            View view=selcItemMode.getView();
            if(view!=null)
                view.setBackgroundResource(R.color.ccc_q);
            itemModes.set(i,new SelcItemMode());
        }
    }

    /**
     * Packs the non-empty names into a three-element array in slot order; unused trailing entries
     * stay null. For example, slots [empty, "A", "B"] give ["A", "B", null].
     */
    public String[] getShopNames() {
        String[] strs_post=new String[3];
        int i=0;
        for(SelcItemMode item:itemModes){
            if(!TextUtils.isEmpty(item.getShopName())){
                strs_post[i++]=item.getShopName();
            }
        }
        return strs_post;
    }

    @Override
    public int getCount() {
        return strs.length;
    }

    @Override
    public Object getItem(int position) {
        return strs[position];
    }

    @Override
    public long getItemId(int position) {
        // Unlike the other adapters, the position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are plain TextViews built in code. The adapter is their click listener, so it is
        // attached only once per view.
        if (convertView == null) {
            convertView = new TextView(parent.getContext());
            ((TextView) convertView).setTextSize(14);
            ((TextView) convertView).setLines(1);
            ((TextView) convertView).setTextColor(Color.BLACK);
            ((TextView) convertView).setEllipsize(TextUtils.TruncateAt.END);
            ((TextView) convertView).setGravity(Gravity.CENTER);
            ((TextView) convertView).setWidth(-1);
            convertView.setPadding(10, 15, 10, 15);
            convertView.setBackgroundResource(R.color.ccc_q);
            convertView.setOnClickListener(this);
        }
        ((TextView)convertView).setText(strs[position]);
        // The tag stores the position so `onClick` can look up the name of the tapped view.
        convertView.setTag(position);
        boolean selected=false;
        // A slot whose name matches this cell's text is re-pointed at this view. A slot that still
        // points at this view under another name keeps its name but loses the view, and the cell
        // is styled as unselected. Recycling can move a view to a new position, which is why both
        // cases are needed.
        for(int i=0;i<itemModes.size();i++){
            SelcItemMode item=itemModes.get(i);
            String name=item.getShopName();
            if(!TextUtils.isEmpty(name)&&name.equals(strs[position])){
                itemModes.set(i,new SelcItemMode(convertView,name));
                selected=true;
            }else if(item.getView()==convertView){
                itemModes.set(i,new SelcItemMode(null,name));
                convertView.setBackgroundResource(R.color.ccc_q);
                ((TextView)convertView).setTextColor(ContextCompat.getColor(context,R.color.huise_zi));
            }
        }
        // Selected styling is applied after the loop, so it wins over the unselected styling set
        // inside it.
        if(selected){
            convertView.setBackgroundResource(R.drawable.shape_selc_bg);
            ((TextView)convertView).setTextColor(ContextCompat.getColor(context,R.color.zhuyanse));
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Tapping a cell that is already selected frees only its own slot, leaving a gap while the
        // other slots stay where they are.
        for(int i=0;i<itemModes.size();i++){
            if(v==itemModes.get(i).getView()){
                v.setBackgroundResource(R.color.ccc_q);
                ((TextView)v).setTextColor(ContextCompat.getColor(context,R.color.huise_zi));
                itemModes.set(i,new SelcItemMode());
                return;
            }
        }
        // Otherwise the oldest slot is evicted, and its view, if any, is restyled as unselected.
        SelcItemMode selcItemMode_past=itemModes.get(0);
        if(selcItemMode_past!=null&&selcItemMode_past.getView()!=null) {
            selcItemMode_past.getView().setBackgroundResource(R.color.ccc_q);
            ((TextView) selcItemMode_past.getView()).setTextColor(ContextCompat.getColor(context,R.color.huise_zi));
        }

            // Slots move toward index 0 and the new cell enters slot 2. For example, [A, B, C]
            // plus a tap on D restyles A and gives [B, C, D]. [A, empty, C] plus D gives [empty,
            // C, D].
            itemModes.set(0, itemModes.get(1));
            itemModes.set(1, itemModes.get(2));
            itemModes.set(2, new SelcItemMode(v, strs[(Integer) v.getTag()]));


        // Every slot that has a view is styled as selected, including the newly added cell.
        for(SelcItemMode itemMode:itemModes){
            if(itemMode!=null){
                View view=itemMode.getView();
                if(view!=null){
                    view.setBackgroundResource(R.drawable.shape_selc_bg);
                    ((TextView) view).setTextColor(ContextCompat.getColor(context,R.color.zhuyanse));
                }
            }
        }
        // Rebinding lets `getView` match slots to the views now on screen by name.
        notifyDataSetChanged();
    }
}
