/*
 * Feeds a list of Dialog_listMode items to an adapter view, one row per item. The public
 * dialog_listMode field is the only data source and is read on every call, so callers set it and
 * then let the view query again; a null list shows as no rows. Each row is inflated once, its
 * three child views are cached in a Holder tag, and every bind refills them with the item's name,
 * site and price text and its image.
 */
package com.ixranor.adaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.mode.Dialog_listMode;
import welderia.CircleImageView;
import com.ixranor.tool.MSCAdaper;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 列表adaper
 * 
 * 
 */
@SuppressLint("NewApi")
public class Dialog_bilistAdaper extends MSCAdaper {
	// 数据源
	public List<Dialog_listMode> dialog_listMode;

	public Dialog_bilistAdaper(Activity activity) {
		super(activity);

	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before any data arrives.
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
		// Image size is 80 by 60 dip, turned into pixels through the inherited view tool.
		int item_width = mscViewTool.dip2px(80);
		int item_height = mscViewTool.dip2px(60);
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

		// Style, scale type and size are applied on every bind rather than only at inflation, so
		// recycled rows end up set the same way as new ones.
		holder.dialog_item_tu.setUseDefaultStyle(true);
		holder.dialog_item_tu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		holder.dialog_item_tu.setLayoutParams(new LinearLayout.LayoutParams(item_width, item_height));

		holder.dialog_item_name.setText(dialog_listMode.get(position).spname);
		// Site name, a label, then the price: site "A" with price "9.9" shows "A￥：9.9".
		holder.dialog_item_context.setText(dialog_listMode.get(position).siteName + "￥：" + dialog_listMode.get(position).spprice);

		FinalBitmap.create(myactivity).display(holder.dialog_item_tu, dialog_listMode.get(position).sppic);
		return convertView;
	}

	class Holder {
		CircleImageView dialog_item_tu;
		TextView dialog_item_name;
		TextView dialog_item_context;
	}
}
