/*
 * List adapter for brand or subject groups. Each row shows a group image with a placeholder and
 * left and right descriptions. setData replaces the list and refreshes the view. The adapter is
 * the click listener for every row image and stores the row position in the image's tag under the
 * ITEM key. A click opens PromotionActivity with the group id, name and mode 1 when the group has
 * no redirect link, and otherwise opens a web view of that link titled with the group name.
 */
package newadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import newactivity.PromotionActivity;

import syb.spyg.com.spyg.RXGoodsWebViewActivity;

import utils.ImageUtil;

public class SubjectListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * This layout id is used both to inflate rows and as the key for setTag and getTag, because
     * keyed tags require an application resource id.
     */
    public static final int ITEM = R.layout.item_subject;

    private List<BrandMode> list;
    private Context context;

    public SubjectListAdapter(Context context) {
        this.context = context;
        // The list starts empty, so getCount returns 0 until setData is called.
        list = new ArrayList<>();

    }

    /**
     * The given list is stored by reference, not copied.
     */
    public void setData(List<BrandMode> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An item's id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandMode bean = list.get(position);
        MyViewHodler viewHodler = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ITEM, parent, false);
            viewHodler = new MyViewHodler();
            viewHodler.iv = (ImageView) convertView.findViewById(R.id.iv_subject);
            viewHodler.tv_left = (TextView) convertView.findViewById(R.id.tv_left_subject);
            viewHodler.tv_right = (TextView) convertView.findViewById(R.id.tv_right_subject);
            // The listener is attached once, when the view is created; only the position tag
            // changes on later binds.
            viewHodler.iv.setOnClickListener(this);
            convertView.setTag(viewHodler);
        } else
            viewHodler = (MyViewHodler) convertView.getTag();
        ImageUtil.with(context).display(viewHodler.iv,bean.getGroup_img(),R.drawable.system_zhanweitu);
        viewHodler.tv_left.setText(bean.getGroup_left_desc());
        viewHodler.tv_right.setText(bean.getGroup_right_desc());
        // The position is tagged again on every getView, so a recycled row's image reports its
        // current item.
        viewHodler.iv.setTag(ITEM, position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag read here is the one set in getView under the same ITEM key.
        int position = (int) v.getTag(ITEM);
        //跳转处理逻辑
        if (TextUtils.isEmpty(list.get(position).getRedirect_link()))
            context.startActivity(PromotionActivity.getCallingIntent(
                    context, list.get(position).getGroup_id(), list.get(position).getGroup_name(),
                    1));
        else
            context.startActivity(RXGoodsWebViewActivity.getCallingIntent(context,list.get(position).getRedirect_link(),list.get(position).getGroup_name()));

    }


    public static class MyViewHodler {
        ImageView iv;
        TextView tv_left;
        TextView tv_right;
    }
}
