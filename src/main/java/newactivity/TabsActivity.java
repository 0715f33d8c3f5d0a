/*
 * Shows income and expense records as two tabs under the title set in findViews. init creates one
 * RecordFragment per tab, type 1 and type 2, and places a TabFragment holding them in ttt_frame.
 * getCallingIntent carries no extras.
 */
package newactivity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.RecordFragment;
import newfragment.TabFragment;

/*收益记录*/
public class TabsActivity extends LMFragmentActivity {

    //收支明细
    public static Intent getCallingIntent(Context context) {
        Intent mIntent = new Intent(context, TabsActivity.class);
       return mIntent;
    }

    @Override
    public Integer getContent() {
        return R.layout.tab_activity;
    }

    @Override
    protected void findViews() {
        setLMtiele("收支明细");
    }

    @Override
    protected void init() {
        // Order matters: each fragment sits under the tab title at the same position in the call
        // below.
        Fragment[] fragments = {RecordFragment.CallingFragment(1), RecordFragment.CallingFragment(2)};
        onNewFragemnt(TabFragment.getCallingFragment("收入记录", "支出记录", fragments));
    }

    public void onNewFragemnt(Fragment mFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.ttt_frame, mFragment);
        fragmentTransaction.commit();
    }

}
