/*
 * Shows product-testing entries as rows with an image, a category, a date, a title and four status
 * cells. The status cells light up according to the entry's `qa_status`. Images load through the
 * host's `finalB`, so the context must be an `LMFragmentActivity`.
 */
package adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.ArrayList;

import welderia.LMFragmentActivity;
import welderia.LMViewHolder;

import model.ProductTesting_mode;

public class ProductTesting_adapter extends BaseAdapter {
    /**
     * Assigned directly by the owner; null yields an empty list.
     */
    public ArrayList<ProductTesting_mode> list_ProductTesting;
    private Context context;

    public ProductTesting_adapter(Context context) {
        this.context = context;
    }

    /**
     * Private, so an instance cannot be built without a context.
     */
    private ProductTesting_adapter(){}
    @Override
    public int getCount() {
        return list_ProductTesting == null ? 0 : list_ProductTesting.size();
    }

    @Override
    public Object getItem(int position) {
        return list_ProductTesting.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder hold;
        if (convertView == null) {
            // The order of these ids sets which status cell each index of
            // `producttesting_item_status` holds.
            int[] ids = new int[]{R.id.producttesting_item_1, R.id.producttesting_item_2, R.id.producttesting_item_3, R.id.producttesting_item_4};
            hold = new Holder();
            convertView = LinearLayout.inflate(context, R.layout.producttesting_item, null);
            hold.producttesting_item_image = LMViewHolder.get(convertView, R.id.producttesting_item_image);
            hold.producttesting_item_meizhuang = LMViewHolder.get(convertView, R.id.producttesting_item_meizhuang);
            hold.producttesting_item_time = LMViewHolder.get(convertView, R.id.producttesting_item_time);
            hold.producttesting_item_name = LMViewHolder.get(convertView, R.id.producttesting_item_name);
            // The loop is bounded by the holder's four-element array, which matches the four ids
            // above.
            for (int i = 0; i < hold.producttesting_item_status.length; i++) {
                hold.producttesting_item_status[i] = LMViewHolder.get(convertView, ids[i]);
            }
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }

        ProductTesting_mode mode = list_ProductTesting.get(position);
        ((LMFragmentActivity) context).finalB(hold.producttesting_item_image, mode.getMain_image());
        hold.producttesting_item_meizhuang.setText(mode.getCat_name());
        hold.producttesting_item_time.setText(mode.getCreate_date());
        hold.producttesting_item_name.setText(mode.getShort_title());

        // Cells whose index is at most `po` get the highlight colour. With `qa_status` 2, `po` is
        // 1, so cells 0 and 1 are highlighted and cells 2 and 3 are grey. With 0, none are
        // highlighted; with 4 or more, all are.
        int po = mode.getQa_status() -1;
        // Every cell is coloured in one branch or the other, so a recycled row never keeps colours
        // from its previous entry.
        for (int i = 0; i < hold.producttesting_item_status.length; i++) {
            if (i <= po) {
                hold.producttesting_item_status[i].setBackgroundColor(ContextCompat.getColor(context, R.color.zhuyanse));
            } else {
                hold.producttesting_item_status[i].setBackgroundColor(ContextCompat.getColor(context, R.color.ccc_bac));
            }
        }

        return convertView;
    }

    class Holder {
        private ImageView producttesting_item_image;//     图片
        private TextView producttesting_item_meizhuang;//     美妆
        private TextView producttesting_item_time;//     时间
        private TextView producttesting_item_name;//     名字
        private TextView[] producttesting_item_status = new TextView[4];//     状态
    }
}
