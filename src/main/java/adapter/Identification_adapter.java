/*
 * Fills list rows with identification entries: an image loaded from the entry's goods logo, a
 * title, and a container sized from the screen width. The caller assigns modeList, and a null list
 * yields zero rows. Views are found once through LMViewHolder and kept in a Holder tag for
 * recycled rows. The Context must be an LMFragmentActivity, because image loading goes through its
 * finalB.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMViewHolder;

import model.Identification_mode;

public class Identification_adapter extends BaseAdapter {
	
	private Context context;
	
	public List<Identification_mode> modeList;
	
	public Identification_adapter(Context context) {
		this.context = context;
	}
	
	private Identification_adapter(){}

	@Override
	public int getCount() {
		return modeList==null?0:modeList.size();
	}

	@Override
	public Object getItem(int position) {
		return modeList.get(position);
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
			convertView=LinearLayout.inflate(context, R.layout.identification_item,null);
			holder.identification_item_image=LMViewHolder.get(convertView, R.id.identification_item_image);
			holder.identification_item_text = LMViewHolder.get(convertView, R.id.identification_item_text);
			holder.identification_item_rel = LMViewHolder.get(convertView, R.id.identification_item_rel);
			convertView.setTag(holder);
		}else {
			holder=(Holder) convertView.getTag();
		}

		// 修建图片的大小
		Identification_mode mode = modeList.get(position);
		((LMFragmentActivity) context).finalB(holder.identification_item_image, mode.getGoods_logo());
		holder.identification_item_text.setText(mode.getLogo_title());
		// The height is two fifths of LMApplication.window_width, using integer division, so 1080
		// gives 432. It is set on every bind, so recycled rows keep the same size.
		holder.identification_item_rel.setLayoutParams(new LinearLayout.LayoutParams(LMApplication.window_width, LMApplication.window_width * 2 / 5));
		return convertView;
	}
	
	
	class Holder {
		ImageView identification_item_image;
		TextView identification_item_text;
		RelativeLayout identification_item_rel;
	}

}
