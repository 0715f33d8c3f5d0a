/*
 * Hosts the order-binding screen: init sets the title and places a new OrderAccreditationFregment
 * into the id_classify container of the shared activity_classify layout. A static field set in
 * findViews exposes the live instance to other code.
 */
package syb.spyg.com.spyg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.OrderAccreditationFregment;

public class Activity_Order_Accreditation extends LMFragmentActivity implements View.OnClickListener {
    @Override
    public Integer getContent() {
        return R.layout.activity_classify;
    }
    /**
     * Assigned in findViews, so it holds the most recently created instance until that instance
     * is destroyed or another one replaces it.
     */
    public static Activity_Order_Accreditation mainclassify;

    @Override
    protected void findViews() {

        mainclassify = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points at this instance, so destroying an
        // older copy does not wipe the pointer to a newer one.
        if (mainclassify == this) {
            mainclassify = null;
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        setLMtiele("绑定订单");

        Log.i("订单", "订单");
        orderAccreditationFregment = new OrderAccreditationFregment();
        onNewFragment(orderAccreditationFregment);
    }

    private OrderAccreditationFregment orderAccreditationFregment;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public void onNewFragment(Fragment mFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // replace drops whatever fragment was in id_classify. The commit runs asynchronously, so
        // the fragment is attached after the transaction executes.
        fragmentTransaction.replace(R.id.id_classify, mFragment);
        fragmentTransaction.commit();
    }
}
