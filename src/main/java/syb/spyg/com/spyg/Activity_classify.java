/*
 * Hosts the product category screen in the same activity_classify layout as the order-binding
 * screen. During init it loads a Classify_one fragment into id_classify, and from findViews until
 * onDestroy it publishes itself through a static field.
 */
package syb.spyg.com.spyg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.Classify_one;

public class Activity_classify extends LMFragmentActivity implements View.OnClickListener {
    @Override
    public Integer getContent() {
        return R.layout.activity_classify;
    }

    /**
     * Assigned in findViews, so it points at the most recently created instance until that
     * instance is destroyed.
     */
    public static Activity_classify mainclassify;

    @Override
    protected void findViews() {

        mainclassify = this;
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's registration intact when an older one is
        // destroyed after it.
        if (mainclassify == this) {
            mainclassify = null;
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        setLMtiele("商品分类", 0);

        classify_one = new Classify_one();

        onNewFragemnt(classify_one);
    }

    private Classify_one classify_one;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Any fragment can be swapped in through this method. Each call replaces the current content
     * of id_classify, and because nothing is added to the back stack, fragments do not stack up.
     */
    public void onNewFragemnt(Fragment mFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(R.id.id_classify, mFragment);
        fragmentTransaction.commit();
    }
}
