/*
 * Base holder for goods rows; refreshAds does nothing here, so only subclasses react to ad lists.
 */
package brabenor.adapter.ViewHolder;

import android.view.View;

import java.util.List;

import model.Advertisement;

import melderia.adapter.viewholder.CurrencyViewHolder;

public class GoodsViewHolder extends CurrencyViewHolder {
    public GoodsViewHolder(View itemView) {
        super(itemView);
    }
    public void refreshAds(List<Advertisement> list){}
}
