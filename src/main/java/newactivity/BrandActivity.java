/*
 * Hosts one Mode_four fragment in container_brand. The null check in init stops a restored
 * activity, whose manager already holds the fragment, from stacking a second copy.
 */
package newactivity;

import com.lanbetra.syb.R;

import fragment.mode.Mode_four;

import welderia.LMFragmentActivity;

public class BrandActivity extends LMFragmentActivity {
    @Override
    public Integer getContent() {
        return R.layout.activity_brand;
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void init() {
        // Adds one Mode_four fragment into container_brand when the container holds none yet.
        if (getSupportFragmentManager().findFragmentById(R.id.container_brand) == null) {
            Mode_four mode_four = new Mode_four();
            getSupportFragmentManager().beginTransaction().add(R.id.container_brand, mode_four).commit();
        }
    }
}
