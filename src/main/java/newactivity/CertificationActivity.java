/*
 * Fills container_certify with a new SYBWebViewFragment in init; replace discards any fragment
 * already there, so a rerun leaves a single copy.
 */
package newactivity;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.SYBWebViewFragment;

public class CertificationActivity extends LMFragmentActivity {
    @Override
    public Integer getContent() {
        return R.layout.activity_certification;
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_certify,new SYBWebViewFragment()).commit();
    }
}
