/*
 * Binds commodity entries to the rows of a dialog list. Each row shows a round image loaded from
 * the entry's image URL, the product name, and a price line that is filled in but hidden. Callers
 * assign dialog_listMode directly, and a null list counts as zero rows. Each row's views are
 * cached in a Holder stored as the view's tag, so recycled rows skip the lookups. The Context must
 * be an LMFragmentActivity, since images load through its finalB.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.CircleImageView;
import welderia.LMAdapter;
import welderia.LMFragmentActivity;

import model.CommodityList_mode;

public class Dialog_shuolistAdaper extends LMAdapter {
	
	public List<CommodityList_mode> dialog_listMode;
	
	private Context context;
	
	public Dialog_shuolistAdaper(Context context) {
		 this.context=context;
	}
	
	/**
	 * Private, so an instance always carries the Context that getView needs for inflation.
	 */
	private  Dialog_shuolistAdaper (){}

	@Override
	public int getCount() {
		return dialog_listMode==null?0:dialog_listMode.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView==null) {
			holder=new Holder();
			convertView=LinearLayout.inflate(context, R.layout.alertdialog_list_item,null);
			holder.dialog_item_tu=(CircleImageView) convertView.findViewById(R.id.dialog_item_tu);
			holder.dialog_item_name=(TextView) convertView.findViewById(R.id.dialog_item_name);
			holder.dialog_item_context=(TextView) convertView.findViewById(R.id.dialog_item_context);
			convertView.setTag(holder);
		}else {
			holder=(Holder) convertView.getTag();
		}
		
		holder.dialog_item_tu.setUseDefaultStyle(false);
		
		holder.dialog_item_name.setText(dialog_listMode.get(position).getP_name());
		// The price text is still written while the line is hidden; for example, a ref_price of 99
		// gives "价格 ：￥99".
		holder.dialog_item_context.setVisibility(View.GONE);
		holder.dialog_item_context.setText("价格 ："+"￥"+dialog_listMode.get(position).getRef_price());
		((LMFragmentActivity)context).finalB(holder.dialog_item_tu, dialog_listMode.get(position).getP_img_url());
		return convertView;
	}
	
	
	
	class Holder{
		CircleImageView dialog_item_tu;
		TextView dialog_item_name;
		TextView dialog_item_context;
		TextView dialog_item_contexst;
	}

}
