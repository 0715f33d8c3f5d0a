/*
 * Shows items from a list of string maps as rows with a description, name, price, commission text
 * and an image. Each row is inflated once, its six child views are found through
 * BaseViewHolder.get and cached in a Holder tag, and every bind refills them from the map at that
 * position. A null list counts as no rows.
 */
package com.ixranor.adaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.tool.MSCAdaper;
import com.torvatro.zhushou.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 列表adaper
 * 
 * 
 */
public class HaiwaiAdaper extends MSCAdaper {
	// 数据源
	public List<Map<String, String>> SMaps;

	public HaiwaiAdaper(Activity activity) {
		super(activity);

	}

	@Override
	public int getCount() {
		return SMaps == null ? 0 : SMaps.size();
	}

	@Override
	public Object getItem(int position) {
		return SMaps.get(position);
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
			convertView = View.inflate(myactivity, R.layout.haiwai_list_item, null);

			holder.haiwai_item_liyou = (TextView) BaseViewHolder.get(convertView, R.id.haiwai_item_liyou);
			holder.haiwai_item_name = (TextView) BaseViewHolder.get(convertView, R.id.haiwai_item_name);
			holder.haiwai_item_shop = (TextView) BaseViewHolder.get(convertView, R.id.haiwai_item_shop);
			holder.haiwai_item_jiage = (TextView) BaseViewHolder.get(convertView, R.id.haiwai_item_jiage);
			holder.haiwai_item_youhui = (TextView) BaseViewHolder.get(convertView, R.id.haiwai_item_youhui);
			holder.haiwai_item_image = (ImageView) BaseViewHolder.get(convertView, R.id.haiwai_item_image);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Every position below getCount must hold a map; missing keys are passed to the views as
		// they are.
		Map<String, String> map = SMaps.get(position);

		holder.haiwai_item_liyou.setText(map.get("recommend_desc"));
		holder.haiwai_item_name.setText(map.get("name"));
		// The shop line is cleared on every bind instead of being filled from the map.
		holder.haiwai_item_shop.setText("");
		// A coupon_price of "59" shows as "￥59"; a missing key shows "￥null".
		holder.haiwai_item_jiage.setText("￥" + map.get("coupon_price"));
		holder.haiwai_item_youhui.setText(map.get("commission"));

		// Hands pic_url to the inherited loader so each bind replaces the image from the row's
		// previous position.
		bitmap.display(holder.haiwai_item_image, map.get("pic_url"));

		return convertView;
	}

	class Holder {
		TextView haiwai_item_liyou;
		TextView haiwai_item_name;
		TextView haiwai_item_shop;
		TextView haiwai_item_jiage;
		TextView haiwai_item_youhui;
		ImageView haiwai_item_image;
	}
}
