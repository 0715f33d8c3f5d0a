/*
 * Hosts a single SYBWebViewFragment in the general container and passes it the string "noob" under
 * the argument "key"; replace rather than add keeps only one fragment in the container.
 */
package newactivity;

import android.os.Bundle;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.SYBWebViewFragment;

//新手必读
public class NoobActivity extends LMFragmentActivity {
    @Override
    public Integer getContent() {
        return R.layout.activity_general;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        SYBWebViewFragment fragment = new SYBWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", "noob");
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_general, fragment).commit();
    }
}
