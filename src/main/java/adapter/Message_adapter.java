/*
 * Shows messages from the inherited mlist, each row with a title, a description and a formatted
 * send time, and lets callers delete a row by index. Rows cache their text views in a Holder tag
 * for reuse.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import welderia.LMTool;
import welderia.LMViewHolder;

import model.Message_mode;

import newadapter.FatherAdapter;

public class Message_adapter extends FatherAdapter<Message_mode> {
	
	private Context context;
	
	public Message_adapter(Context context) {
		this.context = context;
	}
	
	private Message_adapter(){}
	
	/**
	 * Removes the entry at index items and calls notifyDataSetChanged so the list redraws without
	 * it; the index must be valid for mlist.
	 */
	public void removeItem(int items) {
		mlist.remove(items);
		notifyDataSetChanged();
}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView==null) {
			holder=new Holder();
			convertView= LinearLayout.inflate(context,R.layout.message_item, null);
			holder.Message_item_context=LMViewHolder.get(convertView, R.id.message_item_context);
			holder.Message_item_name=LMViewHolder.get(convertView, R.id.message_item_name);
			holder.Message_item_time=LMViewHolder.get(convertView, R.id.message_item_time);
			convertView.setTag(holder);
		}else{
			holder=(Holder) convertView.getTag();
		}

		Message_mode messageMode = mlist.get(position);
		holder.Message_item_context.setText(messageMode.getMessage_desc());
		holder.Message_item_name.setText(messageMode.getMessage_title());
		// The send time is wrapped in a Long, unboxed to a primitive, and handed to
		// LMTool.getStringTimeForLongtime to produce the displayed text.
		holder.Message_item_time.setText(LMTool.getStringTimeForLongtime(new Long(messageMode.getSend_time()).longValue()));
		return convertView;
	}

	
	class Holder {
		TextView Message_item_context;
		TextView Message_item_name;
		TextView Message_item_time;
	}
	
}
