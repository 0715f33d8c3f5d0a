/*
 * Shows the user's followed items by adding MyAttentionFragment with flag 1 to its container. The
 * title is set through setNOLMtitle with an empty string.
 */
package newactivity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.MyAttentionFragment;

public class MyAttentionActivity  extends LMFragmentActivity {

	
	public static Intent getCallingIntent(Context context) {
		
		Intent intent = new Intent(context, MyAttentionActivity.class);
		
		return intent;
	}

	@Override
	public Integer getContent() {
		return R.layout.myattention_activity;
	}

	@Override
	protected void findViews() {
		setNOLMtitle("");
	}

	@Override
	protected void init() {
		// Flag 1 is set before the fragment is added.
		MyAttentionFragment mFragment=MyAttentionFragment.callingFragment();
		mFragment.setFlag(1);
		initView(mFragment);

	}
	
	public  void initView(Fragment newfragment){
		FragmentManager fmanager=getSupportFragmentManager();
		FragmentTransaction ftransaction=fmanager.beginTransaction();
		// add is used, not replace, and init does not check whether a fragment is already present.
		ftransaction.add(R.id.myattention_fragment, newfragment);
		ftransaction.commit();
	}


}
