/*
 * Shows MallAddressModel rows and handles taps on them. Each row container and edit icon carry the
 * row position as a tag, which the shared onClick and onLongClick read back to find the model in
 * mList. A row tap in pick mode posts the model on the EventBus and closes the host activity. The
 * edit icon opens CyvaNexActivity on its edit screen, and a long press asks to delete the address,
 * removing the row once the server confirms. The context must be an LMFragmentActivity.
 */
package cyvanex.adapter;

import welderia.Http_URL;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import cyvanex.CyvaNexActivity;
import cyvanex.model.MallAddressModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 功能：地址管理单元的RecyclView适配器
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {
	/**
	 * Must be an LMFragmentActivity: requests, messages and finish all go through a cast to that
	 * type.
	 */
	private final Context context;
	/**
	 * setList stores the caller's list itself, so deletions here also remove the entry from that
	 * list.
	 */
	private List<MallAddressModel> mList;
	/**
	 * One of the CyvaNexActivity address flags. Only FLAG_ADDRESS_LIST_TRANSIT makes tapping
	 * a row select an address.
	 */
	private int type;

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.container_item_address:{
				// With any other type a plain row tap does nothing.
				if(CyvaNexActivity.FLAG_ADDRESS_LIST_TRANSIT==type){
					// Subscribers to MallAddressModel events receive the chosen address; finishing
					// the host activity then closes the picker.
					EventBus.getDefault().post(mList.get((Integer)v.getTag()));
					((LMFragmentActivity)context).finish();
				}
			}
			break;
			case R.id.iv_edit_address_item:{
				int pos=(Integer)v.getTag();
				MallAddressModel mallAddressModel=mList.get(pos);


				// Same extras that CyvaNexActivity's edit case reads: the flag and the model under
				// ADDRESS_CONTENT.
				Intent intent=new Intent(context,CyvaNexActivity.class);
				intent.putExtra(CyvaNexActivity.TAG_TRANSIT,CyvaNexActivity.FLAG_ADDRESS_EDIT_TRANSIT);
				intent.putExtra("ADDRESS_CONTENT",mallAddressModel);
				context.startActivity(intent);
			}
			break;
		}
	}

	private AlertDialog alertDialog;

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()){
			case R.id.container_item_address:{
				// pos is captured when the dialog opens and used again when the server replies.
				final int pos=(Integer)v.getTag();
				// rebuilt on every long click so the dialog deletes the item that was pressed
				alertDialog=new AlertDialog.Builder(context)
					.setMessage("是否要删除该地址")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, int which) {

							Map<String, String> map = new HashMap<>();
							map.put("addressId", String.valueOf(mList.get(pos).getId()));
							((LMFragmentActivity)context).postString(Http_URL.BASE + "DelUserAddress",
								map,
								new LMFragmentActivity.LmCallback() {
									@Override
									public void onSucceed(JSONObject jsonObject) {
										if(LMFragmentActivity.code(jsonObject)){
											// Removes by the saved position, then rebinds all rows
											// so each remaining row gets its new position tag.
											mList.remove(pos);
											notifyDataSetChanged();
										}else{
											Toast.makeText(context,((LMFragmentActivity)context).mess(jsonObject),Toast.LENGTH_SHORT).show();
										}
										// The dialog stays open until the reply arrives, then
										// closes whether or not the delete succeeded.
										dialog.dismiss();
									}
								}
								,true
							);
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
				.create();
				alertDialog.show();
			}
			// Consumes the long press, so the row's click does not also fire.
			return true;
		}
		return false;
	}

	/**
	 * 切换默认地址的网络接口
	 */
	private void changeAddressToDefault(String areaInfo,String areaName,String realName,String phoneNum,long id,final int position){
		// Sends the full address back with isDefault "2", the value onBindViewHolder shows as the
		// default.
		Map<String,String> params=new HashMap<>();
		params.put("areaInfo",areaInfo);
		params.put("areaName",areaName);
		params.put("realName",realName);
		params.put("phoneNum",phoneNum);
		params.put("isDefault","2");
		params.put("addressId",String.valueOf(id));
		((LMFragmentActivity)context).postString(Http_URL.BASE + "UpdateUserAddress", params, new LMFragmentActivity.LmCallback() {
			@Override
			public void onSucceed(JSONObject jsonObject) {
				if(context!=null){
					if(LMFragmentActivity.code(jsonObject)){
						Toast.makeText(context,"默认地址更换成功",Toast.LENGTH_SHORT).show();
						// On success every row is reset to "1" and the chosen one set to "2", so
						// the local list ends with exactly one default and needs no reload.
						for(MallAddressModel model:mList){
							model.setIsDefault("1");
						}
						mList.get(position).setIsDefault("2");
						notifyDataSetChanged();
					}	else{
						Toast.makeText(context,((LMFragmentActivity)context).mess(jsonObject),Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}

	public AddressListAdapter(Context context) {
		this.context = context;
		mList=new ArrayList<>();
	}


	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Redraws all rows for the new list.
	 */
	public void setList(List<MallAddressModel> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView=LayoutInflater.from(context).inflate(R.layout.item_address_list,parent,false);
		return new MyViewHolder(itemView);
	}


	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		MallAddressModel dataModel=mList.get(position);

		// "2" marks the default address; INVISIBLE rather than GONE keeps the space, so rows stay
		// aligned either way.
		if("2".equals(dataModel.getIsDefault())){
			holder.iv_check_address_item.setVisibility(View.VISIBLE);
		}else{
			holder.iv_check_address_item.setVisibility(View.INVISIBLE);
		}
		holder.tv_name_user_item.setText(dataModel.getName());
		holder.tv_phone_user_item.setText(dataModel.getPhone());
		holder.tv_address_item.setText(dataModel.getAddress());
		holder.iv_edit_address_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// The check icon's parent is the row container whose id onClick and onLongClick switch on;
		// its tag is reset on each bind because holders are reused for other positions.
		View parent=(View) holder.iv_check_address_item.getParent();
		parent.setTag(position);
		parent.setOnClickListener(this);
		parent.setOnLongClickListener(this);
		// The edit icon shares the adapter's onClick; its tag gives the row to edit.
		holder.iv_edit_address_item.setTag(position);
		holder.iv_edit_address_item.setOnClickListener(this);
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/**
	 * ButterKnife.bind fills these five row views through
	 * AddressListAdapter$MyViewHolder_ViewBinding.
	 */
	static class MyViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.iv_check_address_item)
		ImageView iv_check_address_item;
		@BindView(R.id.iv_edit_address_item)
		ImageView iv_edit_address_item;
		@BindView(R.id.tv_name_user_item)
		TextView  tv_name_user_item;
		@BindView(R.id.tv_phone_user_item)
		TextView  tv_phone_user_item;
		@BindView(R.id.tv_address_item)
		TextView  tv_address_item;

		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}



	/**
	 * The same row layout that onCreateViewHolder inflates.
	 */
	public final static int TYPE_LIST=R.layout.item_address_list;
}
