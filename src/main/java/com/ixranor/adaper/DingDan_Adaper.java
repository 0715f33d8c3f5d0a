/*
 * Shows order records, each a map of strings, as rows that open the order's detail page when
 * tapped. The constructor casts the activity to MSCActivity, so only such an activity may be
 * passed; its tiaozhuan helper and toast are used from the click handler. getView reads site_name,
 * create_date, commision, order_total, img_url and url from the map at the bound position; img_url
 * and url must be present, because the empty checks call equals on their values.
 */
package com.ixranor.adaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCAdaper;
import com.torvatro.zhushou.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 列表adaper
 * 
 * 
 */
public class DingDan_Adaper extends MSCAdaper {
	// 数据源
	public List<Map<String, String>> fanxian_list;
	/**
	 * Kept for the click handler's navigation and toast calls.
	 */
	MSCActivity mscActivity;

	public DingDan_Adaper(Activity activity) {
		super(activity);

		mscActivity = (MSCActivity) activity;
	}

	@Override
	public int getCount() {
		return fanxian_list == null ? 0 : fanxian_list.size();
	}

	@Override
	public Object getItem(int position) {
		return fanxian_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			// Child views are looked up once through BaseViewHolder.get and stored in the Holder
			// tag for reuse.
			convertView = View.inflate(myactivity, R.layout.dingdan_item, null);

			holder.dingdan_item_shop = (TextView) BaseViewHolder.get(convertView, R.id.dingdan_item_shop);
			holder.dingdan_item_time = (TextView) BaseViewHolder.get(convertView, R.id.dingdan_item_time);
			holder.dingdan_item_money = (TextView) BaseViewHolder.get(convertView, R.id.dingdan_item_money);
			holder.dingdan_item_fan = (TextView) BaseViewHolder.get(convertView, R.id.dingdan_item_fan);
			holder.dingdan_item_image = (ImageView) BaseViewHolder.get(convertView, R.id.dingdan_item_image);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Final so the click listener created below can capture this row's map.
		final Map<String, String> map = fanxian_list.get(position);
		holder.dingdan_item_shop.setText(map.get("site_name"));
		holder.dingdan_item_time.setText(map.get("create_date"));
		holder.dingdan_item_money.setText(map.get("commision"));
		holder.dingdan_item_fan.setText(map.get("order_total"));
		// An empty img_url shows the local placeholder, which also replaces any image left on a
		// recycled row.
		if (!map.get("img_url").equals("")) {
			bitmap.display(holder.dingdan_item_image, map.get("img_url"));
		} else {
			holder.dingdan_item_image.setImageResource(R.drawable.system_zhanweitu);
		}

		// A new listener is set on each bind, replacing the one from the row's previous position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens url in the web screen with the title "订单详情" and the flag "1"; an empty url
				// only shows a toast.
				if (!map.get("url").equals("")) {
					mscActivity.tiaozhuan.ACWebUrl_http(map.get("url"), "订单详情", "1");
				} else {
					mscActivity.toast("暂时没有查找到订单详情！");
				}
			}
		});

		return convertView;
	}

	class Holder {
		TextView dingdan_item_shop;
		TextView dingdan_item_time;
		TextView dingdan_item_money;
		TextView dingdan_item_fan;
		ImageView dingdan_item_image;
	}

}
