/*
 * Shows one OrderFindBackFregment full-size in the activity_classify layout under a fixed title.
 * findViews publishes the instance through the static field, init builds the fragment and hands it
 * to onNewFragemnt, and onDestroy clears the static field only while it still points at this
 * instance.
 */
package syb.spyg.com.spyg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.OrderFindBackFregment;

public class Activity_Order_Find_Back extends LMFragmentActivity implements View.OnClickListener {
    private OrderFindBackFregment OrderFindBackFregment;
    /**
     * Static reference to the instance, set in findViews; it points at the most recently
     * created activity and is cleared when that activity is destroyed.
     */
    public static Activity_Order_Find_Back mainclassify;
    @Override
    public Integer getContent() {
        return R.layout.activity_classify;
    }

    @Override
    protected void findViews() {
        mainclassify = this;
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance that is destroyed late from wiping out the
        // reference a newer instance has already set.
        if (mainclassify == this) {
            mainclassify = null;
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        setLMtiele("获取积分");
        OrderFindBackFregment = new OrderFindBackFregment();
        onNewFragemnt(OrderFindBackFregment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

    /**
     * replace removes whatever fragment already sits in R.id.id_classify. commit only schedules
     * the change, and it throws IllegalStateException if called after the activity's state has
     * been saved.
     */
    public void onNewFragemnt(Fragment mFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.id_classify, mFragment);
        fragmentTransaction.commit();
    }
}
