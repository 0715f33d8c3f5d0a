/*
 * Shows the activity_general layout and does no view lookup or setup of its own.
 */
package newactivity;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

public class BindPhoneActivity extends LMFragmentActivity{

    @Override
    public Integer getContent() {
        return R.layout.activity_general;
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void init() {

    }
}
