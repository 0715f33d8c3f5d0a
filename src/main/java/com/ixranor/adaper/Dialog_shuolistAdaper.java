/*
 * Binds a list of Dialog_shuolistMode items to rows built from the same row layout and view ids as
 * the other dialog list. Child views are cached in a Holder tag on first inflation. Each bind
 * shows the item's p_name and hands its p_img_url to the inherited bitmap loader for the round
 * image. A null list yields no rows.
 */
package com.ixranor.adaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.mode.Dialog_shuolistMode;
import welderia.CircleImageView;
import com.ixranor.tool.MSCAdaper;

import java.util.List;

/**
 * 列表adaper
 * 
 * 
 */
@SuppressLint("NewApi")
public class Dialog_shuolistAdaper extends MSCAdaper {
	// 数据源
	public List<Dialog_shuolistMode> dialog_listMode;

	public Dialog_shuolistAdaper(Activity activity) {
		super(activity);

	}

	@Override
	public int getCount() {
		return dialog_listMode == null ? 0 : dialog_listMode.size();
	}

	@Override
	public Object getItem(int position) {
		return dialog_listMode.get(position);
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
			convertView = inflater.inflate(R.layout.alertdialog_list_item, null, false);
			holder.dialog_item_tu = (CircleImageView) convertView.findViewById(R.id.dialog_item_tu);
			holder.dialog_item_name = (TextView) convertView.findViewById(R.id.dialog_item_name);
			holder.dialog_item_context = (TextView) convertView.findViewById(R.id.dialog_item_context);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Default style is switched off on every bind, so a recycled row never keeps a different
		// setting.
		holder.dialog_item_tu.setUseDefaultStyle(false);

		holder.dialog_item_name.setText(dialog_listMode.get(position).p_name);
		// The detail line is hidden on every bind; its text is still set below, so making it
		// visible would show "价格 ：￥" followed by ref_price.
		holder.dialog_item_context.setVisibility(View.GONE);

		holder.dialog_item_context.setText("价格 ：￥" + dialog_listMode.get(position).ref_price);

		// Uses the loader inherited from MSCAdaper rather than creating one per row.
		bitmap.display(holder.dialog_item_tu, dialog_listMode.get(position).p_img_url);
		return convertView;
	}

	class Holder {
		CircleImageView dialog_item_tu;
		TextView dialog_item_name;
		TextView dialog_item_context;
	}
}
