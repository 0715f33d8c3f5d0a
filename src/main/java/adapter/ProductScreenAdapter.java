/*
 * Shows filter categories, each row giving a title plus its tags through a
 * `ProcuteScreenViewHolder`. The adapter listens for parent-row clicks so it can track which row
 * last had a selection. When another row is clicked, every tag in the previously tracked row is
 * cleared and that row is refreshed. Tag clicks go straight to the listener handed to each holder.
 */
package adapter;

import adapter.ViewHolder.ProcuteScreenViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import model.ProductScreenTagType;
import model.ScreenTag;

import melderia.view.WeakViewAdapter;

import utils.ListUtils;

public class ProductScreenAdapter extends WeakViewAdapter<ProcuteScreenViewHolder> implements
        ProcuteScreenViewHolder.OnParentItemClickListener {
    private List<ProductScreenTagType> mList;
    private ProcuteScreenViewHolder.OnTagItemClickListener onTagItemClickListener;
    /**
     * Index of the row whose tags may hold a selection; reset to 0 whenever the data is replaced.
     */
    private int mPosition;
    private Context context;
    public ProductScreenAdapter(Context context) {
        this.context=context;
        mList=new ArrayList<ProductScreenTagType>();
        mPosition=0;
    }
    /**
     * The tag listener is passed in only when a holder is created. `setOnTagItemClickListener`
     * must therefore be called before holders exist, or earlier holders keep the old listener.
     */
    @Override public ProcuteScreenViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view=LayoutInflater.from(context).inflate(R.layout.product_sort_screen_item,null);
        ProcuteScreenViewHolder productSortScreenViewHolder=new ProcuteScreenViewHolder(view);
        productSortScreenViewHolder.setOnTagItemClickListener(onTagItemClickListener);
        productSortScreenViewHolder.setOnParentItemClickListener(this);
        return productSortScreenViewHolder;
    }

    @Override public int getItemCount() {
        return mList.size();
    }

    @Override public void notifyItemView(final ProcuteScreenViewHolder holder, final int i) {
        ProductScreenTagType pst=mList.get(i);
        holder.setText(R.id.tv_producttype_title,pst.getCat_name());
        holder.notifyItemData(pst.getLabelsList(),pst.getCat_id(),i);
    }


    /**
     * A null list is ignored and keeps the current rows. Otherwise the items are copied into the
     * adapter's own list and tracking restarts at row 0.
     */
    public void refreshData(List<ProductScreenTagType> templist ){
        if(templist==null) return;
        mList.clear();
        mList.addAll(templist);
        mPosition=0;
        notifyDataSetChanged();
    }

    public void setOnTagItemClickListener(ProcuteScreenViewHolder.OnTagItemClickListener onTagItemClickListener) {
        this.onTagItemClickListener = onTagItemClickListener;
    }

    /**
     * A click on the already tracked row does nothing. For example, with `mPosition` at 0, a click
     * on row 2 clears row 0's tags, refreshes row 0, then sets `mPosition` to 2.
     */
    @Override public void OnParentItemClick(int position) {
        if(mPosition!=position) {
            cancelCurrentItemSelect();
            mPosition=position;
        }
    }

    /**
     * Returns early on an empty list. Otherwise it sets `expandIsSelect` false on every tag of the
     * tracked row and redraws only that row.
     */
    public void  cancelCurrentItemSelect(){
        if(ListUtils.isListEmpty(mList)) return;
        ProductScreenTagType pst=mList.get(mPosition);
        List<ScreenTag> labels=pst.getLabelsList();
        int size=labels.size();
        for(int i=0;i<size;i++){
            labels.get(i).setExpandIsSelect(false);
        }
        notifyDataSetChanged(mPosition);
    }
}
