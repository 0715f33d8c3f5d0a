package com.ixranor.adaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixranor.mode.SousuoModel;
import com.ixranor.tool.MSCAdaper;
import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: one keyword a row.
 */
public class NewsousuoAdaper extends MSCAdaper {

	public List<SousuoModel> userList = new ArrayList<SousuoModel>();

	public NewsousuoAdaper(Activity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		return userList == null ? 0 : userList.size();
	}

	@Override
	public SousuoModel getItem(int position) {
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_layout_textview, null);
		}
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}
}
