/*
 * Shows a two-tab fuel-card top-up screen. getCallingIntent packs the category id into a nested
 * bundle, and getData unpacks it into getIds during findViews. init then builds one
 * OilChargeFragment per tab from that id and hands both to a TabFragment placed in
 * oilcharge_frame.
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

import newfragment.OilChargeFragment;
import newfragment.TabFragment;

/*充油卡*/
public class OilChargeActivity extends LMFragmentActivity {
    String getIds;

    public static Intent getCallingIntent(Context context,String ids) {
        Intent mIntent = new Intent(context, OilChargeActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("ids",ids);
        mIntent.putExtra("bu",bundle);
        return mIntent;
    }

    public void getData(){
        // Needs an intent made by getCallingIntent: without the "bu" bundle extra, getBundleExtra
        // returns null and this line throws NullPointerException.
        getIds=getIntent().getBundleExtra("bu").getString("ids");
    }

    @Override
    public Integer getContent() {
        return R.layout.oilcharge_activity;
    }

    @Override
    protected void findViews() {
        getData();
        setLMtiele("充油卡");
    }

    @Override
    protected void init() {
        // Fragments pair with the tab titles by position, so type 1 goes under the first title and
        // type 2 under the second; both receive the same category id.
        Fragment[] fragments = {OilChargeFragment.CallingFragment(1, getIds), OilChargeFragment.CallingFragment(2,getIds)};
        onNewFragemnt(TabFragment.getCallingFragment("中国石油", "中国石化", fragments));
    }

    public void onNewFragemnt(Fragment mFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.oilcharge_frame, mFragment);
        fragmentTransaction.commit();
    }
}
