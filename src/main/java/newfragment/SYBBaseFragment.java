package newfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * Base of the fragments: onCreateView inflates getContentView() into rootView and binds
 * ButterKnife; initView() runs once the view exists (onViewCreated).
 */
public abstract class SYBBaseFragment extends Fragment {
    /**
     * The hosting screen, from onAttach on.
     */
    protected Activity activity;
    /**
     * The inflated layout.
     */
    protected View rootView;

    protected abstract int getContentView();

    protected void initView() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Whether the device has a connection.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Sets up a pull-to-refresh frame with the material header: handler starts the refresh,
     * uiHandler (may be null) follows the pull as well.
     */
    protected void initPtrFrame(PtrFrameLayout ptrFrame, PtrHandler handler, PtrUIHandler uiHandler) {
        MaterialHeader header = new MaterialHeader(activity);
        header.setColorSchemeColors(new int[]{Color.RED, Color.BLUE, Color.GREEN});
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setDurationToCloseHeader(500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        if (uiHandler != null) {
            ptrFrame.addPtrUIHandler(uiHandler);
        }
        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.setPtrHandler(handler);
        ptrFrame.disableWhenHorizontalMove(true);
    }
}
