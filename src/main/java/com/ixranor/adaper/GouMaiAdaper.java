/*
 * Shows one price tile per Dialog_listMode item: the site image, loaded from the MSCUrlManager
 * http prefix joined with siteImg, and the price after a ￥ sign on a single line.
 */
package com.ixranor.adaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.mode.Dialog_listMode;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCAdaper;
import com.ixranor.web.MSCUrlManager;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class GouMaiAdaper extends MSCAdaper {
	public List<Dialog_listMode> dialog_listMode;

	public GouMaiAdaper(MSCActivity activity) {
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
		// The id is the position itself.
		return position; 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a fresh row and keeps no holder.
		View view = inflater.inflate(R.layout.item_layout_goumai, null, false);
		ImageView image = (ImageView) view.findViewById(R.id.goumai_tu);
		TextView text = (TextView) view.findViewById(R.id.goumai_jiage);
		MSCUrlManager urlManager = new MSCUrlManager();
		// A new MSCUrlManager is built for each row only to read its http prefix, and
		// FinalBitmap.create is called with the activity on each bind.
		FinalBitmap.create(myactivity).display(image, urlManager.http + dialog_listMode.get(position).siteImg);
		text.setText("￥"+dialog_listMode.get(position).spprice);
		text.setMaxLines(1);
		return view;
	}
}
