/*
 * Lists entries from a list of string maps, each row showing the shijian text, the jine amount
 * with a ￥ sign, and the bohuiTime value. Row views are inflated once and their three text views
 * cached in a Holder tag for recycled rows.
 */
package com.ixranor.adaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.tool.MSCAdaper;

import java.util.List;
import java.util.Map;

/**
 * 列表adaper
 * 
 * 
 */
public class FanXianWanCheng_Adaper extends MSCAdaper {
	// 数据源
	public List<Map<String, String>> fanxian_list;

	public FanXianWanCheng_Adaper(Activity activity) {
		super(activity);

	}

	@Override
	public int getCount() {
		// A null list is shown as no rows, so the adapter may be attached before data is set.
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
			convertView = View.inflate(myactivity, R.layout.fanxian_wancheng_item, null);

			holder.fanxianwancheng_shijian = (TextView) convertView.findViewById(R.id.fanxianwancheng_shijian);
			holder.fanxianwancheng_jine = (TextView) convertView.findViewById(R.id.fanxianwancheng_jine);
			holder.fanxianwancheng_Time = (TextView) convertView.findViewById(R.id.fanxianwancheng_Time);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		Map<String, String> map = fanxian_list.get(position);

		holder.fanxianwancheng_shijian.setText(map.get("shijian"));
		// A missing jine key shows as "￥null", since concatenation turns null into that text.
		holder.fanxianwancheng_jine.setText("￥" + map.get("jine"));
		// Set without a prefix, so a missing key leaves this view empty rather than showing
		// "null".
		holder.fanxianwancheng_Time.setText(map.get("bohuiTime"));

		return convertView;
	}

	class Holder {
		TextView fanxianwancheng_shijian;
		TextView fanxianwancheng_jine;
		TextView fanxianwancheng_Time;
	}

}
