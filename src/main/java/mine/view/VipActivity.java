/*
 * Shows the VIP layout. Its close icon finishes the activity, and init does no further setup.
 */
package mine.view;

import android.view.View;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

public class VipActivity extends LMFragmentActivity {

    @Override
    protected void findViews() {
        findViewById(R.id.iv_vip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    public Integer getContent() {
        return R.layout.activity_vip;
    }
}
