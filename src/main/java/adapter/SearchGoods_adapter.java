/*
 * Lists search results as rows with an image, a title, a formatted price and a site name. It
 * extends `LMAdapter` and reads the public `list_modes` on each bind. Images load through the
 * host's `finalB`, so the context must be an `LMFragmentActivity`.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMAdapter;
import welderia.LMFragmentActivity;
import welderia.LMViewHolder;
import welderia.ViewTool;

import model.SearchGoods_mode;

public class SearchGoods_adapter extends LMAdapter {
    /**
     * Assigned directly by the owner; null yields an empty list.
     */
    public List<SearchGoods_mode> list_modes;
    private Context context;

    public SearchGoods_adapter(Context context) {
        this.context = context;
    }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder hold;
        if (convertView == null) {
            hold = new Holder();
            // This reuses the commodity-list row layout, so the view ids below come from that
            // layout.
            convertView = LinearLayout.inflate(context, R.layout.commoditylist_item, null);
            hold.commoditylist_img = LMViewHolder.get(convertView, R.id.commoditylist_item_pic);
            hold.commodityList_title = LMViewHolder.get(convertView, R.id.commoditylist_item_name);
            hold.commodityList_context = LMViewHolder.get(convertView, R.id.commoditylist_item_money);
            hold.commodityList_mall = LMViewHolder.get(convertView, R.id.commoditylist_item_mall);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }

        hold.commodityList_title.setText(list_modes.get(position).getGoods_title());
        // The price text is built by `ViewTool.money` from the raw price and an empty second
        // argument.
        hold.commodityList_context.setText(new ViewTool().money(list_modes.get(position).getGoods_price(), ""));
        // A non-empty image string is loaded through the host activity. An empty one shows the
        // placeholder drawable instead, which also replaces an image left from a recycled row.
        if (!list_modes.get(position).getGoods_image().equals("")) {
            ((LMFragmentActivity) context).finalB(hold.commoditylist_img, list_modes.get(position).getGoods_image());
        }else {
            hold.commoditylist_img.setImageResource(R.drawable.system_zhanweitu);
        }

        // The site name is refilled on every bind, the same as the title and price.
        hold.commodityList_mall.setText(list_modes.get(position).getSite_name());
        return convertView;
    }

    class Holder {
        private ImageView commoditylist_img;//     图片
        private TextView commodityList_title;//     名称
        private TextView commodityList_context;//     价格
        private TextView commodityList_mall;//     商城
    }
}
