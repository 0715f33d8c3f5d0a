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

import model.CommodityList_mode;

/**
 * 识用说 list: picture, name and reference price of each product. The caller assigns list_modes;
 * a null list gives no rows.
 */
public class CommodityList_adapter extends LMAdapter {
    public List<CommodityList_mode> list_modes;
    private Context context;

    public CommodityList_adapter(Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder hold;
        if (convertView == null) {
            hold = new Holder();
            convertView = LinearLayout.inflate(context, R.layout.commoditylist_item, null);
            hold.commoditylist_img = LMViewHolder.get(convertView, R.id.commoditylist_item_pic);
            hold.commodityList_title = LMViewHolder.get(convertView, R.id.commoditylist_item_name);
            hold.commodityList_context = LMViewHolder.get(convertView, R.id.commoditylist_item_money);
            hold.commodityList_mall = LMViewHolder.get(convertView, R.id.commoditylist_item_mall);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        CommodityList_mode mode = list_modes.get(position);
        hold.commodityList_title.setText(mode.getP_name());
        hold.commodityList_context.setText(ViewTool.money(mode.getRef_price(), "参考价格 "));
        ((LMFragmentActivity) context).finalB(hold.commoditylist_img, mode.getP_img_url());
        hold.commodityList_mall.setVisibility(View.GONE);
        return convertView;
    }

    class Holder {
        private ImageView commoditylist_img;
        private TextView commodityList_title;
        private TextView commodityList_context;
        private TextView commodityList_mall;
    }
}
