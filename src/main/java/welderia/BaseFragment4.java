package welderia;

import android.os.Bundle;
import android.view.View;

import newfragment.ListBaseFagment;

/**
 * A list page (ListBaseFagment) of a ViewPager that loads when it is shown: lazyLoad() when it
 * becomes visible to the user once its view is there (a page shown before then, once its view is
 * made), NoLoad() when it stops being.
 */
public abstract class BaseFragment4<T> extends ListBaseFagment<T> {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getView() != null) lazyLoad();
        } else {
            NoLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) lazyLoad();
    }

    protected abstract void lazyLoad();

    protected abstract void NoLoad();
}
