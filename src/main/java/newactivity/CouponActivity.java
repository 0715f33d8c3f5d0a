/*
 * Reuses the activity_goods layout, sets its title and puts a new CouponFragment into
 * container_goods, replacing any fragment already there so only one is shown.
 */
package newactivity;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.CouponFragment;

public class CouponActivity extends LMFragmentActivity {
    @Override
    public Integer getContent() {
        return R.layout.activity_goods;
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void init() {
        setLMtiele("领券中心");
        CouponFragment couponFragment=new CouponFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container_goods,couponFragment).commit();
    }
}
