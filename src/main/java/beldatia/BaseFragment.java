/*
 * Base fragment whose onCreateView inflates the layout id returned by getlayout() without
 * attaching it to the container, then hands the new view to initView before returning it.
 */
package beldatia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {

    protected void initView(View view){

    }

    protected Integer getlayout() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getlayout(),container,false);
        initView(view);
        return view;
    }

}
