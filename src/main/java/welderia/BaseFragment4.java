package welderia;

import android.support.v4.app.Fragment;

/**
 * A page of a ViewPager that loads when it is shown: lazyLoad() when it becomes visible to the
 * user, NoLoad() when it stops being.
 */
public abstract class BaseFragment4 extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            NoLoad();
        }
    }

    protected abstract void lazyLoad();

    protected abstract void NoLoad();
}
