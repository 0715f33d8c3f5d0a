/*
 * Shows a shop list whose title, shop and type are passed in a Bundle built by CallingIntent. For
 * type 1 it places a ListOfShopFragment in the frame.
 */
package newactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.ListOfShopFragment;

public class ListShopActivity extends LMFragmentActivity {

	String shop;
	int type;
	String title;
	/**
	 * Packs the three values into a Bundle stored under the extra "bu", which getData reads back.
	 */
	public static Intent CallingIntent(Context context,String title,
			String shop,int type) {
		Intent intent = new Intent(context, ListShopActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type",type);
		bundle.putString("shop",shop);
		bundle.putString("title",title);
		intent.putExtra("bu",bundle);
		return intent;
	}
	/*得到数据*/
	public void getData(){
		// Assumes the activity was started with an intent from CallingIntent; without the "bu"
		// extra, bundle is null.
		Bundle bundle=getIntent().getBundleExtra("bu");
		shop=bundle.getString("shop");
		type=bundle.getInt("type");
		title=bundle.getString("title");
	}

	@Override
	public Integer getContent() {
		return R.layout.oilcharge_activity;
	}

	@Override
	protected void findViews() {
		getData();
		setLMtiele(title);
	}

	@Override
	protected void init() {
		// Only type 1 gets a fragment; any other type leaves the frame empty.
		if (type == 1) {
			onNewFragemnt(ListOfShopFragment.CallingFragment(shop, type));
		}
	}
	
	public void onNewFragemnt(Fragment mFragment){
		FragmentManager fragmentManager =getSupportFragmentManager();
		FragmentTransaction fragmentTransaction =fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.oilcharge_frame, mFragment);
		fragmentTransaction.commit();
	}

}
