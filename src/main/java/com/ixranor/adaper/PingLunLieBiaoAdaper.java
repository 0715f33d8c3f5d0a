/*
 * Shows comments from a list of string maps, each row holding the user_id, time, comtent text and
 * a round image. Rows are inflated once with their four child views cached in a Holder tag, then
 * refilled on each bind from the map at that position; a null list yields no rows.
 */
package com.ixranor.adaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbetra.syb.R;
import welderia.CircleImageView;
import com.ixranor.tool.MSCAdaper;

import java.util.List;
import java.util.Map;

public class PingLunLieBiaoAdaper extends MSCAdaper {
	/** 数据源 */
	public List<Map<String, String>> ListMaps;

	public PingLunLieBiaoAdaper(Activity activity) {
		super(activity);

	}

	@Override
	public int getCount() {
		return ListMaps == null ? 0 : ListMaps.size();
	}

	@Override
	public Object getItem(int position) {
		return ListMaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			// Inflated without a parent, so layout parameters from the root of the row layout are
			// not applied.
			convertView = inflater.inflate(R.layout.pinglunliebiao_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.pinglun_item_name);
			holder.time = (TextView) convertView.findViewById(R.id.pinglun_item_time);
			holder.context = (TextView) convertView.findViewById(R.id.pinglun_item_context);
			holder.image = (CircleImageView) convertView.findViewById(R.id.pinglun_item_image);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.name.setText(ListMaps.get(position).get("user_id"));
		holder.time.setText(ListMaps.get(position).get("time"));
		holder.context.setText(ListMaps.get(position).get("comtent"));

		// Default style is switched off on every bind, so recycled rows share one setting.
		holder.image.setUseDefaultStyle(false);
		// img must be present in the map, since equals is called on it; an empty value clears the
		// image so a recycled row does not keep another comment's picture.
		if (!ListMaps.get(position).get("img").equals("")) {
			bitmap.display(holder.image, ListMaps.get(position).get("img"));
		} else {
			holder.image.setImageDrawable(null);
		}

		return convertView;
	}

	class Holder {
		TextView name;
		TextView time;
		TextView context;
		CircleImageView image;
	}
}
