package mine.view;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

/**
 * The VIP zone, "会员专区" of the Me grid: hosts VipFragment, which brings its own title bar.
 */
public class VipZoneActivity extends LMFragmentActivity {
    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_general, new VipFragment()).commit();
    }

    @Override
    public Integer getContent() {
        return R.layout.activity_general;
    }
}
