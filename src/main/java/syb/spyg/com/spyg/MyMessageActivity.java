/*
 * Shows the fragment returned by MyMessageFragment.getCallingFragment inside oilcharge_frame of
 * the oilcharge_activity layout, titled 我的消息.
 */
package syb.spyg.com.spyg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.MyMessageFragment;

public class MyMessageActivity extends LMFragmentActivity {
    @Override
    public Integer getContent() {
        return R.layout.oilcharge_activity;
    }

    @Override
    protected void findViews() {
        setLMtiele("我的消息");
    }

    @Override
    protected void init() {
        onNewFragemnt(MyMessageFragment.getCallingFragment());
    }

    /**
     * replace removes whatever fragment is in oilcharge_frame before adding the given one, so
     * repeated calls leave only the latest. commit applies it asynchronously.
     */
    public void onNewFragemnt(Fragment mFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.oilcharge_frame, mFragment);
        fragmentTransaction.commit();
    }
}
