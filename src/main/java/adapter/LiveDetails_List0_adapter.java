/*
 * Lists the events of one category. Each row shows an event title and time, a nested list of the
 * event's items, and optionally a block of store names with their review results. Callers set
 * liveDetail_modes and maps before binding, and LiveDetails_adapter does this for each of its
 * category rows. Each Holder owns its own LiveDetails_List_adapter, which receives the current
 * event's items on every bind so recycled rows show the right data. The same maps list is drawn
 * into every row.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.List;
import java.util.Map;

import welderia.LMViewHolder;
import welderia.MyListview;

import model.LiveDetail_mode;

public class LiveDetails_List0_adapter extends BaseAdapter {
	private Context context;
	public List<LiveDetail_mode> liveDetail_modes;

	/**
	 * Store rows keyed by "qt_store_name" and "is_pass_str"; a null or empty list hides the store
	 * block.
	 */
	public List<Map<String, String>> maps;

	public LiveDetails_List0_adapter(Context context) {
		this.context = context;
	}

	private LiveDetails_List0_adapter() {
	}

	@Override
	public int getCount() {
		return liveDetail_modes == null ? 0 : liveDetail_modes.size();
	}

	@Override
	public Object getItem(int position) {
		return liveDetail_modes.get(position);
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
			convertView = LinearLayout.inflate(context, R.layout.livedetails_list0_item, null);
			holder.livedetails_list0_item_list = LMViewHolder.get(convertView, R.id.livedetails_list0_item_list);
			holder.livedetails_list0_item_name = LMViewHolder.get(convertView, R.id.livedetails_list0_item_name);
			holder.livedetails_list0_item_time = LMViewHolder.get(convertView, R.id.livedetails_list0_item_time);
			holder.livedetails_list0_item_lin = LMViewHolder.get(convertView, R.id.livedetails_list0_item_lin);
			holder.livedetails_list0_item_text = LMViewHolder.get(convertView, R.id.livedetails_list0_item_text);
			holder.liveDetails_list_adapter = new LiveDetails_List_adapter(context);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		LiveDetail_mode mode = liveDetail_modes.get(position);
		holder.livedetails_list0_item_name.setText(mode.getEvent_title());
		holder.livedetails_list0_item_time.setText(mode.getEvent_time());
		// The nested adapter travels with the recycled row, so replacing its list and setting it
		// on the list view again makes the inner list show this event's items.
		holder.liveDetails_list_adapter.itemEntities = mode.getItem();
		holder.livedetails_list0_item_list.setAdapter(holder.liveDetails_list_adapter);
		// When there are no store rows, the block is emptied as well as hidden, so a recycled row
		// doesn't keep store rows from an earlier bind.
		if (maps != null && maps.size() >= 1) {
			holder.livedetails_list0_item_text.setVisibility(View.VISIBLE);
			addview_lin(maps, holder.livedetails_list0_item_lin);
		} else {
			holder.livedetails_list0_item_text.setVisibility(View.GONE);
			holder.livedetails_list0_item_lin.removeAllViews();
		}
		return convertView;
	}

	/**
	 * 动态添加店铺名称和审核结果
	 * 
	 * @param mapList 店铺数据
	 * @param lin 承载条目的布局
	 */
	public void addview_lin(List<Map<String, String>> mapList, LinearLayout lin) {
		// Clearing first keeps repeated binds of the same row from stacking duplicate entries.
		lin.removeAllViews();

		for (int i = 0; i < mapList.size(); i++) {
			View view = LinearLayout.inflate(context, R.layout.identificationdetail_item, null);

			TextView identificationdetail_item_shop = LMViewHolder.get(view, R.id.identificationdetail_item_shop);
			TextView identificationdetail_item_pingtai = LMViewHolder.get(view, R.id.identificationdetail_item_pingtai);
			LinearLayout identificationdetail_item_lin = LMViewHolder.get(view, R.id.identificationdetail_item_lin);
			TextView identificationdetail_item_jin = LMViewHolder.get(view, R.id.identificationdetail_item_jin);

			// identificationdetail_item_lin and identificationdetail_item_jin are hidden, leaving
			// only the shop text visible in each entry.
			identificationdetail_item_lin.setVisibility(View.GONE);
			identificationdetail_item_jin.setVisibility(View.GONE);

			// The store name and result are joined with no separator; a missing key yields null,
			// which string concatenation writes as "null".
			identificationdetail_item_shop.setText(mapList.get(i).get("qt_store_name") + mapList.get(i).get("is_pass_str"));

			lin.addView(view);
		}
	}

	class Holder {
		MyListview livedetails_list0_item_list;
		TextView livedetails_list0_item_name;
		TextView livedetails_list0_item_time;
		LinearLayout livedetails_list0_item_lin;
		TextView livedetails_list0_item_text;
		LiveDetails_List_adapter liveDetails_list_adapter;
	}

}
