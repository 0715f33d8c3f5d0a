/*
 * Shows one image per mall entry, loading each entry's site logo through the host
 * LMFragmentActivity's finalB, so the Context must be that activity. The caller assigns list_mall,
 * and null yields zero rows.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMViewHolder;

import model.Mall_mode;

public class Mode_two_adapter extends BaseAdapter {
	
	public List<Mall_mode> list_mall ;
	
	private Context context;
	
	public Mode_two_adapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Private, so an instance always carries the Context used for inflation and image loading.
	 */
	private Mode_two_adapter(){}

	
	@Override
	public int getCount() {
		return list_mall==null?0:list_mall.size();
	}

	@Override
	public Object getItem(int position) {
		return list_mall.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView==null) {
			holder=new Holder();
			// Inflates mode_three_item, whose mode_two_item_img view is the only one bound.
			convertView= LinearLayout.inflate(context,R.layout.mode_three_item, null);
			holder.mode_two_item_img=LMViewHolder.get(convertView, R.id.mode_two_item_img);
			convertView.setTag(holder);
		}else{
			holder=(Holder) convertView.getTag();
		}

		((LMFragmentActivity) context).finalB(holder.mode_two_item_img, list_mall.get(position).getSite_logo());
		return convertView;
	}

	
	class Holder{
		ImageView mode_two_item_img;
	}
	

}
