/*
 * Lists entries from a list of string maps, each row showing the shijian text and the jine amount
 * with a ￥ sign. Row views are inflated once and their two text views cached in a Holder tag.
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
public class FanXianChuLi_Adaper extends MSCAdaper {
	// 数据源
	public List<Map<String, String>> fanxian_list;

	public FanXianChuLi_Adaper(Activity activity) {
		super(activity);

	}

	@Override
	public int getCount() {
		// A null list is shown as no rows.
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
			convertView = View.inflate(myactivity, R.layout.fanxian_chuli_item, null);

			holder.fanxianchuli_shijian = (TextView) convertView.findViewById(R.id.fanxianchuli_shijian);
			holder.fanxianchuli_jine = (TextView) convertView.findViewById(R.id.fanxianchuli_jine);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Each map must at least exist for every position below getCount.
		Map<String, String> map = fanxian_list.get(position);

		holder.fanxianchuli_shijian.setText(map.get("shijian"));
		// A missing jine key shows as "￥null", since string concatenation turns null into that
		// text.
		holder.fanxianchuli_jine.setText("￥" + map.get("jine"));

		return convertView;
	}

	class Holder {
		TextView fanxianchuli_shijian;
		TextView fanxianchuli_jine;
	}

}
