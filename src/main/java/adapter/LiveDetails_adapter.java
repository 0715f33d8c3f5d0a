/*
 * Turns one flat event list into up to four category rows, each labelled and iconed from
 * class_name and class_id. The caller sets liveDetail_modes in category order, together with
 * report_num, inspect_num, take_num and zongshu. Each row then copies its range of entries into
 * its Holder's LiveDetails_List0_adapter. Rows are matched by comparing position with zongshu
 * minus an offset, so the last row always gets the slice running to the end of the list. Only the
 * branch for position zongshu - 4 passes maps on.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import welderia.LMViewHolder;
import welderia.MyListview;

import model.LiveDetail_mode;

public class LiveDetails_adapter extends BaseAdapter {

	private Context context;

	public List<LiveDetail_mode> liveDetail_modes;

	public List<Map<String, String>> maps;

	/**
	 * These are the entry counts of the first three slices, and the last slice takes whatever
	 * follows them. Their sum must not exceed liveDetail_modes.size(), or get throws
	 * IndexOutOfBoundsException.
	 */
	public int report_num, inspect_num, take_num, purchase_num;

	/**
	 * The row count, which getCount returns directly; values above 4 would index past the
	 * four-element class_name and class_id arrays.
	 */
	public int zongshu;

	/**
	 * Labels here and drawables in class_id are paired by index, and each row uses the index it
	 * was matched with.
	 */
	String[] class_name = { "报告", "检验", "收货", "采购" };

	int[] class_id = { R.drawable.png_4, R.drawable.png_7, R.drawable.png_6, R.drawable.png_5 };

	private LiveDetails_adapter() {
	}

	public LiveDetails_adapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return zongshu;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LinearLayout.inflate(context, R.layout.livedetails_item, null);
			holder.livedetails_item_image = LMViewHolder.get(convertView, R.id.livedetails_item_image);
			holder.livedetails_item_name = LMViewHolder.get(convertView, R.id.livedetails_item_name);
			holder.livedetails_item_listview = LMViewHolder.get(convertView, R.id.livedetails_item_listview);
			holder.liveDetails_list0_adapter = new LiveDetails_List0_adapter(context);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// The non-negative check skips this branch when zongshu is below 4. With zongshu 4 and
		// counts 2, 1, 3 over 8 entries, rows 0 to 3 get entries 0–1, 2, 3–5 and 6–7.
		if (position == zongshu - 4 && (zongshu - 4) >= 0) {
			holder.livedetails_item_name.setText(class_name[zongshu - 4]);
			holder.livedetails_item_image.setImageResource(class_id[zongshu - 4]);
			List<LiveDetail_mode> liveDetail_report = new ArrayList<LiveDetail_mode>();
			for (int i = 0; i < report_num; i++) {
				liveDetail_report.add(liveDetail_modes.get(i));
			}
			holder.liveDetails_list0_adapter.liveDetail_modes = liveDetail_report;
			// The other branches set maps to null, so a reused inner adapter stops drawing store
			// rows.
			holder.liveDetails_list0_adapter.maps = maps;
			holder.livedetails_item_listview.setAdapter(holder.liveDetails_list0_adapter);
		}

		if (position == zongshu - 3 && (zongshu - 3) >= 0) {
			holder.livedetails_item_name.setText(class_name[zongshu - 3]);
			holder.livedetails_item_image.setImageResource(class_id[zongshu - 3]);
			List<LiveDetail_mode> liveDetail_inspect = new ArrayList<LiveDetail_mode>();
			for (int i = report_num; i < report_num + inspect_num; i++) {
				liveDetail_inspect.add(liveDetail_modes.get(i));
			}
			holder.liveDetails_list0_adapter.liveDetail_modes = liveDetail_inspect;
			holder.liveDetails_list0_adapter.maps = null;
			holder.livedetails_item_listview.setAdapter(holder.liveDetails_list0_adapter);
			holder.liveDetails_list0_adapter.notifyDataSetChanged();
		}
		if (position == zongshu - 2 && (zongshu - 2) >= 0) {
			holder.livedetails_item_name.setText(class_name[zongshu - 2]);
			holder.livedetails_item_image.setImageResource(class_id[zongshu - 2]);
			List<LiveDetail_mode> liveDetail_take = new ArrayList<LiveDetail_mode>();
			for (int i = report_num + inspect_num; i < report_num + inspect_num + take_num; i++) {
				liveDetail_take.add(liveDetail_modes.get(i));
			}
			holder.liveDetails_list0_adapter.liveDetail_modes = liveDetail_take;
			holder.liveDetails_list0_adapter.maps = null;
			holder.livedetails_item_listview.setAdapter(holder.liveDetails_list0_adapter);
			holder.liveDetails_list0_adapter.notifyDataSetChanged();
		}
		if (position == zongshu - 1 && (zongshu - 1) >= 0) {
			holder.livedetails_item_name.setText(class_name[zongshu - 1]);
			holder.livedetails_item_image.setImageResource(class_id[zongshu - 1]);
			List<LiveDetail_mode> liveDetail_purchase = new ArrayList<LiveDetail_mode>();
			// This slice starts after the first three counts and runs to the end of the list.
			for (int i = report_num + inspect_num + take_num; i < liveDetail_modes.size(); i++) {
				liveDetail_purchase.add(liveDetail_modes.get(i));
			}
			holder.liveDetails_list0_adapter.liveDetail_modes = liveDetail_purchase;
			holder.liveDetails_list0_adapter.maps = null;
			holder.livedetails_item_listview.setAdapter(holder.liveDetails_list0_adapter);
			holder.liveDetails_list0_adapter.notifyDataSetChanged();
		}
		return convertView;
	}

	class Holder {
		ImageView livedetails_item_image;
		TextView livedetails_item_name;
		MyListview livedetails_item_listview;
		LiveDetails_List0_adapter liveDetails_list0_adapter;
	}

}
