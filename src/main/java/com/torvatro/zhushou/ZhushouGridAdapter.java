/*
 * Feeds a grid with cells built from a list of string maps, each showing a logo image and its
 * "rebate_val" text. Callers assign ListMaps directly. getView inflates a cell once, keeps its two
 * views in a Holder stored on the view's tag, and sizes the image to a third of the window width
 * at a 3:2 ratio. The last entry shows a fixed drawable instead of a loaded logo.
 */
package com.torvatro.zhushou;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCAdaper;
import com.ixranor.tool.MSCApplication;

import java.util.List;
import java.util.Map;

public class ZhushouGridAdapter extends MSCAdaper {

	private static final long serialVersionUID = 1L;
	public List<Map<String, String>> ListMaps;
	int ww = MSCApplication.window_width / 3;// 每个Item的宽度
	/**
	 * Integer division runs left to right: a 1000 px window gives 333, then 111, then 222 px.
	 */
	int hh = MSCApplication.window_width / 3 / 3 * 2;// 每个Item的高度

	public ZhushouGridAdapter(MSCActivity context) {
		super(context);
	}

	@Override
	public int getCount() {
		// A null list reports zero cells, so the grid can be shown before ListMaps is set.
		return ListMaps == null ? 0 : ListMaps.size();
	}

	@Override
	public Object getItem(int position) {
		return ListMaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.zhushou_grid_item, null);
			holder.tv = (TextView) BaseViewHolder.get(convertView, R.id.tv_item);
			holder.iv = (ImageView) BaseViewHolder.get(convertView, R.id.iv_item);

			// Recycled views read the Holder back from this tag and skip the view lookups.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ww, hh);
		params.setMargins(mscViewTool.dip2px(1.0F), mscViewTool.dip2px(1.0F), mscViewTool.dip2px(1.0F), mscViewTool.dip2px(1.0F));
		holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.iv.setLayoutParams(params);
		// The last cell is the "more" entry with a fixed image
		if (position < ListMaps.size() - 1) {
			if (ListMaps.get(position).get("logo") != null && !ListMaps.get(position).get("logo").equals("")) {
				bitmap.display(holder.iv, ListMaps.get(position).get("logo"));
			} else {
				// Clearing the image stops a recycled cell from keeping the previous logo.
				holder.iv.setImageDrawable(null);
			}
			holder.tv.setText(ListMaps.get(position).get("rebate_val"));
		} else {
			holder.iv.setImageResource(R.drawable.shouye_gengduo);
			holder.tv.setText(ListMaps.get(position).get("rebate_val"));
		}
		return convertView;
	}

	class Holder {
		TextView tv;
		ImageView iv;
	}

}
