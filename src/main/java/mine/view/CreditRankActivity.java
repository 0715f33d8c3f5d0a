/*
 * Hosts CreditRankNewFragment in the general single-container layout, replacing whatever is in
 * container_general with it when init runs.
 */
package mine.view;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

public class CreditRankActivity extends LMFragmentActivity {
    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_general,new CreditRankNewFragment()).commit();
    }

    @Override
    public Integer getContent() {
        return R.layout.activity_general;
    }
}
