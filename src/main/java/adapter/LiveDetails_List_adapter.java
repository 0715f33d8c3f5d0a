/*
 * Binds the items of one event, where each row shows HTML content text, a grid of images and a
 * grid of videos. On every bind it rebuilds the image entries for the row's ReportDetails_adapter
 * and a parallel list of URLs. It then sets fresh click listeners, so taps reach the current item
 * rather than one from a recycled row. Tapping an image opens ImagePagerActivity at that index,
 * and tapping a video asks the system to view its URL with a type guessed from the extension.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import imagepagetool.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

import welderia.LMTool;
import welderia.LMViewHolder;
import welderia.MyGridView;

import model.LiveDetail_mode;
import model.ReportDetails_List_Mode;

public class LiveDetails_List_adapter extends BaseAdapter {

	private Context context;

	/**
	 * Set by LiveDetails_List0_adapter for each event row; null counts as zero rows.
	 */
	public List<LiveDetail_mode.ItemEntity> itemEntities;

	public LiveDetails_List_adapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return itemEntities == null ? 0 : itemEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return itemEntities.get(position);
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
			convertView = LinearLayout.inflate(context, R.layout.reportdetails_list_item, null);
			holder.reportdetails_List_item_content = LMViewHolder.get(convertView, R.id.reportdetails_List_item_content);
			holder.reportdetails_List_item_gridview = LMViewHolder.get(convertView, R.id.reportdetails_List_item_gridview);
			holder.reportdetails_List_item_video = LMViewHolder.get(convertView, R.id.reportdetails_List_item_video);
			holder.reportDetails_adapter1 = new ReportDetails_adapter(context);
			holder.reportDetails_adapter_vcr = new ReportDetails_adapter_vcr(context);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final LiveDetail_mode.ItemEntity mode = itemEntities.get(position);
		// The content goes through LMTool.encodeString before Html.fromHtml turns its markup into
		// styled text.
		Spanned text = Html.fromHtml(LMTool.encodeString(mode.getContent_text()));
		holder.reportdetails_List_item_content.setText(text);


		// Each image entry is copied into a new ReportDetails_List_Mode.ImageListEntity carrying
		// only the item URL, the type that ReportDetails_adapter's flowers list holds.
		List<ReportDetails_List_Mode.ImageListEntity> list_flower = new ArrayList<>();
		for (int i = 0; i < mode.getImage_list().size(); i++) {
			ReportDetails_List_Mode.ImageListEntity flowers = new ReportDetails_List_Mode.ImageListEntity();
			flowers.setItem_url(mode.getImage_list().get(i).getItem_url());
			list_flower.add(flowers);
		}

		holder.reportDetails_adapter1.flowers = list_flower;
		// The URLs are kept in grid order, so a tapped cell's position doubles as the pager's
		// start index; tapping the third cell passes image_index 2.
		final ArrayList<String> image_list = new ArrayList<String>();
		for (int i = 0; i < list_flower.size(); i++) {
			image_list.add(list_flower.get(i).getItem_url());
		}
		holder.reportdetails_List_item_gridview.setAdapter(holder.reportDetails_adapter1);

		holder.reportdetails_List_item_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Here, position is the tapped grid cell, which shadows the row position of
				// getView.
				Intent intent = new Intent(context, ImagePagerActivity.class);
				intent.putStringArrayListExtra("image_urls", image_list);
				intent.putExtra("image_index", position);
				context.startActivity(intent);
			}

		});
		holder.reportDetails_adapter_vcr.itemEntities = mode.getVideo_list();
		holder.reportdetails_List_item_video.setAdapter(holder.reportDetails_adapter_vcr);

		holder.reportdetails_List_item_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String ss = mode.getVideo_list().get(position).getItem_url();

				// The extension is the suffix of the URL path, such as "mp4" for a URL ending in
				// clip.mp4. An unknown suffix makes mimeType null, so the intent carries only its
				// data URI.
				String extension = MimeTypeMap.getFileExtensionFromUrl(ss);
				String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
				Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
				mediaIntent.setDataAndType(Uri.parse(ss), mimeType);
				try {
					context.startActivity(mediaIntent);
				} catch (ActivityNotFoundException e) {
					// No installed app can play this video; the tap is ignored.
				}

			}

		});

		return convertView;
	}

	class Holder {
		TextView reportdetails_List_item_content;
		MyGridView reportdetails_List_item_gridview;
		MyGridView reportdetails_List_item_video;
		ReportDetails_adapter reportDetails_adapter1;
		ReportDetails_adapter_vcr reportDetails_adapter_vcr;
	}

}
