/*
 * Binds one group of screen tags into a three-column grid and keeps a single selection within that
 * group. Selection is stored in each ScreenTag's expandIsSelect flag, so the chosen tag is drawn
 * highlighted whenever the grid redraws. A tap clears every tag's flag, sets the tapped one,
 * redraws the grid, then reports the tag with the group's card id, and the group's position, to
 * the optional listeners. notifyItemData supplies those values and the tags, so it has to run
 * before clicks report meaningful ids.
 */
package adapter.ViewHolder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.List;

import model.ScreenTag;

import melderia.view.WeakCurrencyAdapter;
import melderia.view.WeakGridView;
import melderia.view.WeakViewHolder;

public class ProcuteScreenViewHolder extends WeakViewHolder {
    private OnTagItemClickListener onTagItemClickListener;
    private OnParentItemClickListener onParentItemClickListener;
    private String mCardId;
    private int mPosition = 0;

    private WeakGridView gvProtypeItemGroup;
    private WeakCurrencyAdapter<ScreenTag> adapter_2;

    private Drawable drawableSelect;
    private Drawable drawableDefault;
    private int colorTextSelect;
    private int colorTextDefault;

    public ProcuteScreenViewHolder(View itemView) {
        super(itemView);
        // The highlight and default backgrounds and text colors are resolved once per holder and
        // reused for every tag it draws.
        drawableSelect = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.bg_protype_itme_select, null);
        drawableDefault = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.bg_protype_item, null);
        colorTextSelect = ResourcesCompat.getColor(itemView.getResources(), R.color.color_f02f6e, null);
        colorTextDefault = ResourcesCompat.getColor(itemView.getResources(), R.color.color_333333, null);
        gvProtypeItemGroup = (WeakGridView) itemView.findViewById(R.id.gv_protype_itemgroup);
        gvProtypeItemGroup.setColumnCount(3);
        adapter_2 = new WeakCurrencyAdapter<ScreenTag>(itemView.getContext(), R.layout.view_propduct_sort_item) {
            @Override
            public void notifyItemView(WeakViewHolder holder, final ScreenTag item, int position) {
                TextView textView = (TextView) holder.getView(R.id.tv_sort_item);
                textView.setText(item.getLabel_name());
                if (item.isExpandIsSelect()) {
                    textView.setBackground(drawableSelect);
                    textView.setTextColor(colorTextSelect);
                } else {
                    textView.setBackground(drawableDefault);
                    textView.setTextColor(colorTextDefault);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flags are cleared before this tag's flag is set; in the reverse order
                        // the tapped tag would end up cleared too.
                        setIitemSlect();
                        item.setExpandIsSelect(true);
                        adapter_2.notifyDataSetChanged();
                        // Both listeners are optional; with none set, a tap only changes the
                        // selection.
                        if (onTagItemClickListener != null) {
                            onTagItemClickListener.OnTagItemClick(mCardId, item);
                        }

                        if (onParentItemClickListener != null) {
                            onParentItemClickListener.OnParentItemClick(mPosition);
                        }
                    }
                });

            }
        };

        gvProtypeItemGroup.setAdapter(adapter_2);
    }

    /**
     * cardId and position are kept for the click callbacks, and the list replaces the grid's tags
     * through refreshData.
     */
    public void notifyItemData(List<ScreenTag> list, String cardId, int position) {
        mCardId = cardId;
        mPosition = position;
        adapter_2.refreshData(list);
    }

    // Clears the selection flag of every tag so only one stays selected
    private void setIitemSlect() {
        // Covers only the tags the grid currently holds.
        int size = adapter_2.getItemCount();
        for (int i = 0; i < size; i++) {
            adapter_2.getItem(i).setExpandIsSelect(false);
        }
    }

    public void setOnTagItemClickListener(OnTagItemClickListener onTagItemClickListener) {
        this.onTagItemClickListener = onTagItemClickListener;
    }

    public void setOnParentItemClickListener(OnParentItemClickListener onParentItemClickListener) {
        this.onParentItemClickListener = onParentItemClickListener;
    }


    /**
     * Receives the group's card id and the tapped tag.
     */
    public interface OnTagItemClickListener {
        void OnTagItemClick(String id, ScreenTag screenTag);
    }

    public interface OnParentItemClickListener {
        void OnParentItemClick(int position);
    }
}
