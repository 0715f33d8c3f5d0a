/*
 * Shows logo items from a list of string maps as rows with an image and a label, and keeps one
 * item highlighted. The private pty field holds the highlighted position and is shared by every
 * row; tapping a row stores its position there and asks the view to redraw, and each bind then
 * colours its label and shows its marker only if its position matches pty.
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
import com.ixranor.tool.MSCAdaper;
import com.ixranor.tool.MSCApplication;
import com.ixranor.tool.MSCViewTool;

import java.util.List;
import java.util.Map;

/**
 * 列表adaper
 * 
 * 
 */
@SuppressLint("ResourceAsColor")
public class MainNewAdaper extends MSCAdaper {
	// 数据源
	public List<Map<String, String>> list_maps;
	/**
	 * Highlighted position; it starts at 0, so the first item is highlighted before any tap.
	 */
	private int pty = 0;

	public MainNewAdaper(Activity activity) {
		super(activity);

	}

	@Override
	public int getCount() {
		return list_maps == null ? 0 : list_maps.size();
	}

	@Override
	public Object getItem(int position) {
		return list_maps.get(position);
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

			MSCViewTool mscViewTool = new MSCViewTool(myactivity);
			// A quarter of the window width after taking off 56 dip: if dip2px(56) returns 168, a
			// 1080 px window gives (1080 - 168) / 4 = 228 px. MSCApplication.window_width must
			// already be set.
			int iw = (MSCApplication.window_width - mscViewTool.dip2px(56)) / 4;

			convertView = View.inflate(myactivity, R.layout.mainnew_item, null);
			holder.mainnew_img = (ImageView) convertView.findViewById(R.id.mainnew_item_img);
			holder.mainnew_text = (TextView) convertView.findViewById(R.id.mainnew_item_text);
			holder.mainnew_item_yanse = (TextView) convertView.findViewById(R.id.mainnew_item_yanse);

			// The square image size is set only at inflation, since recycled rows keep it.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iw, iw);
			holder.mainnew_img.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		Map<String, String> mapString = list_maps.get(position);
		bitmap.display(holder.mainnew_img, mapString.get("logo_url"));
		holder.mainnew_text.setText(mapString.get("logo_text"));

		// Both branches set colour and visibility, so a recycled row never keeps the highlight of
		// its previous position.
		if (pty == position) {
			holder.mainnew_text.setTextColor(myactivity.getResources().getColor(R.color.red));
			holder.mainnew_item_yanse.setVisibility(View.VISIBLE);
		} else {
			holder.mainnew_text.setTextColor(myactivity.getResources().getColor(R.color.black));
			holder.mainnew_item_yanse.setVisibility(View.INVISIBLE);
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position parameter is final so this listener captures it; redrawing every
				// row moves the highlight to the tapped one.
				pty = position;
				MainNewAdaper.this.notifyDataSetChanged();
			}
		});

		return convertView;
	}

	class Holder {
		ImageView mainnew_img;
		TextView mainnew_text;
		TextView mainnew_item_yanse;
	}
}
