/*
 * Lists coupon offers for one goods item in a ListView, with each row showing the amount,
 * description, expiry date and a get button. The caller supplies rows with setList and the click
 * context with setGoods_id, setGoods_position and setHighCommissionUrl. These values are copied
 * into the Public_mode built when a get button is tapped. A tap either sends the user to login or
 * opens OneWebActivity with that coupon's url.
 */
package newadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import model.Public_mode;

import newmodel.CouponsMode;

import web.OneWebActivity;

public class CouponsListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    private List<CouponsMode.ResultBean> list;
    private SimpleDateFormat sdf;
    private String goods_id;
    /**
     * Set once in the constructor and copied unchanged into the mode of each page that is opened.
     */
    private int accessType;

    public void setGoods_position(int goods_position) {
        this.goods_position = goods_position;
    }

    /**
     * Zero means unset: onClick fills context1 only when this is nonzero.
     */
    private int goods_position;

    public CouponsListAdapter(Context context, int accessType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        // Formats the expiry date as four-digit year, month and day joined by dashes.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        this.accessType = accessType;
    }

    public void setList(List<CouponsMode.ResultBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponsMode.ResultBean resultBean = list.get(position);
        // Views and the click listener are set up once for each inflated row. Recycled rows reuse
        // the cached holder and only have their content rebound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coupons, parent, false);
            ViewHolder vh = new ViewHolder();
            vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price_coupons);
            vh.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc_coupons);
            vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time_coupons);
            vh.tv_get_coupons = (TextView) convertView.findViewById(R.id.tv_get_coupons);
            // The adapter handles every get button itself and reads which row was tapped from the
            // button's tag.
            vh.tv_get_coupons.setOnClickListener(this);
            convertView.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.tv_price.setText(resultBean.getCoupon_title() + "元");
        vh.tv_desc.setText(resultBean.getCoupon_desc());
        Date data = new Date(resultBean.getEnd_date());
        String dateStr = sdf.format(data);
        vh.tv_time.setText("到期时间 : " + dateStr);
        // The tag is rewritten on every bind because recycled rows move between positions.
        vh.tv_get_coupons.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (!LMTool.user.isok()) {
            ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
        } else {
            // The position comes from the tag set in getView and indexes the current list.
            int position = (int) v.getTag();
            Public_mode mode = new Public_mode();
            mode.url = list.get(position).getCoupon_url();
            mode.type = 666;
            mode.id = goods_id;
            // Holds whatever was last set, and stays null if the setter was never called.
            mode.highCommissionUrl = highCommissionUrl;
            mode.accessType = accessType;
            // Both branches start the same activity; the only difference is whether context1
            // carries the goods position.
            if (goods_position!=0){
                mode.context1 = String.valueOf(goods_position);
                ((LMFragmentActivity) context).startLMActivity(OneWebActivity.class, mode);
            }else {
                ((LMFragmentActivity) context).startLMActivity(OneWebActivity.class, mode);
            }
        }
    }

    /**
     * Caches the row's four text views in the row's tag, so getView skips findViewById on recycled
     * rows.
     */
    static class ViewHolder {
        TextView tv_price;
        TextView tv_desc;
        TextView tv_time;
        TextView tv_get_coupons;
    }

    private String highCommissionUrl;

    public void setHighCommissionUrl(String highCommissionUrl) {
        this.highCommissionUrl = highCommissionUrl;
    }
}
