/*
 * Hosts a SubjectFragment in the general container; replace keeps only this one fragment there,
 * and findViews has nothing to set up.
 */
package newactivity;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.SubjectFragment;

public class SubjectActivity extends LMFragmentActivity {
    @Override
    public Integer getContent() {
        return R.layout.activity_general;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_general,
                new SubjectFragment()).commit();
    }
}
