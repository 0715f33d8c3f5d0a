/*
 * Shows Sms_ListMode entries as rows with a title (falling back to name when the title is null or
 * empty) and a data line. When type_xianshi is 1, each row also shows an image or a placeholder
 * drawable. The row layout comes from mylayout, and del removes an entry and refreshes the list.
 */
package com.ixranor.adaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.mode.Sms_ListMode;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCAdaper;

import java.util.List;

public class Sms_ListAdaper extends MSCAdaper {
	public List<Sms_ListMode> list;
	/**
	 * Read only when a new row is inflated, so it must be set before the list first draws; rows
	 * already created keep their layout.
	 */
	public int mylayout = R.layout.item_serjilu_layout;
	public int type_xianshi;

	public Sms_ListAdaper(MSCActivity context) {
		super(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Sms_ListMode getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int paosition) {
		return paosition;
	}

	@Override
	public View getView(int paosition, View contview, ViewGroup arg2) {
		Holder holder = null;
		if (contview == null) {
			holder = new Holder();
			contview = LinearLayout.inflate(myactivity, mylayout, null);

			holder.name = (TextView) contview.findViewById(R.id.item_id_mysms_name);
			holder.data = (TextView) contview.findViewById(R.id.item_id_mysms_data);
			holder.tu = (ImageView) contview
					.findViewById(R.id.item_id_mysms_tu);
			contview.setTag(holder);
		} else {
			holder = (Holder) contview.getTag();
		}
		final Sms_ListMode getItem = list.get(paosition);
		if (getItem.title != null && !getItem.title.equals("")) {
			holder.name.setText(getItem.title);
		} else {
			holder.name.setText(getItem.name);
		}
		holder.data.setText(getItem.data);

		if (type_xianshi == 1) {
			holder.tu.setVisibility(View.VISIBLE);
			// A null or empty image path gets the placeholder explicitly, so a recycled row does
			// not keep another entry's image.
			if (getItem.tu != null && !getItem.tu.equals("")) {
				bitmap.display(holder.tu, getItem.tu);
			} else {
				holder.tu.setImageResource(R.drawable.system_zhanweitu);
			}

		}

		return contview;
	}

	class Holder {
		public TextView name;
		public TextView data;
		public ImageView tu;
	}

	/**
	 * List.remove drops the first element equal to s, and notifyDataSetChanged then redraws the
	 * rows.
	 */
	public void del(Sms_ListMode s) {
		list.remove(s);
		notifyDataSetChanged();
	}
}
