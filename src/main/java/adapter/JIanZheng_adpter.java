/*
 * Shows a ranked vote list where each row has an image, a short title, a vote total with the "票"
 * suffix, and a rank number whose colour marks the top places. The caller fills
 * jainZheng_modeList, and null yields zero rows. Row views are cached in a Holder tag and rebound
 * on every getView call. Images are handed to the host LMFragmentActivity's finalB.
 */
package adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMViewHolder;

import model.JainZheng_mode;

public class JIanZheng_adpter extends BaseAdapter {
	
	private Context context;
	
	public List<JainZheng_mode> jainZheng_modeList;
	
	public JIanZheng_adpter(Context context) {
		this.context = context;
	}
	
	private JIanZheng_adpter(){}

	@Override
	public int getCount() {
		return jainZheng_modeList == null ? 0 : jainZheng_modeList.size();
	}

	@Override
	public Object getItem(int position) {
		return jainZheng_modeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView==null) {
			holder=new Holder();
			convertView=LinearLayout.inflate(context, R.layout.jianzhen_item,null);
			holder.jianzhen_item_image=LMViewHolder.get(convertView, R.id.jianzhen_item_image);
			holder.jianzhen_item_top=LMViewHolder.get(convertView, R.id.jianzhen_item_top);
			holder.jianzhen_item_num=LMViewHolder.get(convertView, R.id.jianzhen_item_num);
			holder.jianzhen_item_name=LMViewHolder.get(convertView, R.id.jianzhen_item_name);
			convertView.setTag(holder);
		}else {
			holder=(Holder) convertView.getTag();
		}

		JainZheng_mode mode = jainZheng_modeList.get(position);
		((LMFragmentActivity) context).finalB(holder.jianzhen_item_image,mode.getMain_image());
		holder.jianzhen_item_name.setText(mode.getShort_title());
		holder.jianzhen_item_num.setText(mode.getVote_total() + "票");
		// Concatenating an empty string turns the rank into text, because a bare int passed to
		// setText would be read as a string resource id.
		holder.jianzhen_item_top.setText(mode.getVote_sort() + "");
		// Any rank of 3 or below gets sandybrown and anything above gets black, so rank 4 is
		// black. Both branches set a colour, so a recycled row never keeps the previous one.
		if (mode.getVote_sort() > 3) {
			holder.jianzhen_item_top.setTextColor(ContextCompat.getColor(context, R.color.black));
		} else{
			holder.jianzhen_item_top.setTextColor(ContextCompat.getColor(context, R.color.sandybrown));
		}
		return convertView;
	}
	
	
	class Holder {
		ImageView jianzhen_item_image;
		TextView jianzhen_item_top;
		TextView jianzhen_item_num;
		TextView jianzhen_item_name;

	}

}
