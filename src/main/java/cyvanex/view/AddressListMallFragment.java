/*
 * Shows the user's mall addresses in a swipe-to-refresh list and fetches them again from the
 * GetUserAddress endpoint each time the fragment resumes or the user pulls down. newInstance
 * stores a list type in the arguments. initView reads that type back and passes it to the adapter.
 * getUserAddress posts through the hosting LMFragmentActivity, then either fills the adapter with
 * Gson-parsed MallAddressModel items or empties it and shows the no-address tip. The fragment must
 * be hosted by an LMFragmentActivity, because getContext is cast to that type before every
 * request.
 */
package cyvanex.view;

import welderia.Http_URL;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbetra.syb.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cyvanex.CyvaNexActivity;
import cyvanex.adapter.AddressListAdapter;
import cyvanex.model.MallAddressModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;

import newfragment.SYBBaseFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.LinearLayoutManagerWrapper;

/**
 * Implements OnRefreshListener itself, so the pull-down gesture on swipe_list_address calls
 * onRefresh on this fragment.
 */
public class AddressListMallFragment extends SYBBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_list_address)
    RecyclerView mRecyclerView;
    private AddressListAdapter addressListAdapter;

    @BindView(R.id.tv_tip_no_address)
    TextView tv_tip_no_address;

    @BindView(R.id.swipe_list_address)
    SwipeRefreshLayout swipe_list_address;

    /**
     * Bundle key that newInstance writes and initView reads. Both sides must use this constant for
     * the type to reach the adapter.
     */
    public static final String TAG_LIST_ADDRESS = "addresslisttype";

    /**
     * Creates the fragment with its list type in the arguments, so the type is restored by the
     * framework when the fragment is recreated.
     */
    public static AddressListMallFragment newInstance(int type) {
        Bundle b = new Bundle();
        b.putInt(TAG_LIST_ADDRESS, type);
        AddressListMallFragment addressListMallFragment = new AddressListMallFragment();
        addressListMallFragment.setArguments(b);
        return addressListMallFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_list_address;
    }

    @Override
    protected void initView() {
        // Expects the arguments set by newInstance. A fragment built another way has no Bundle to
        // read the type from.
        Bundle arguments = getArguments();
        int type = arguments.getInt(TAG_LIST_ADDRESS);
        swipe_list_address.setColorSchemeResources(R.color.zhuyanse);
        swipe_list_address.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives every row a 5-pixel gap above it and no other spacing.
                outRect.set(0, 5, 0, 0);
            }
        });
        addressListAdapter = new AddressListAdapter(getContext());
        addressListAdapter.setType(type);
        mRecyclerView.setAdapter(addressListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume rather than once in initView, so coming back from another
        // screen, such as the add-address screen, shows the current list. It passes true as
        // isNeedAnimation.
        getUserAddress(true);
    }

    /**
     * Sends an empty parameter map and relies on the host activity for the URL call.
     * isNeedAnimation is passed straight through as postString's last argument.
     */
    private void getUserAddress(boolean isNeedAnimation) {
        Map<String, String> getParams = new HashMap<>();
        ((LMFragmentActivity) getContext()).postString(Http_URL.BASE + "GetUserAddress", getParams, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject o) {
                LMFragmentActivity context = (LMFragmentActivity) getContext();
                //结束刷新动画
                if(swipe_list_address.isRefreshing()){
                    swipe_list_address.setRefreshing(false);
                }
                // When code(o) reports failure, the list and tip stay as they were. Only the
                // refresh spinner has been stopped.
                if (LMFragmentActivity.code(o)) {
                    // Reads the addresses from result[0].userAdressList. The key is spelled
                    // exactly as the server sends it.
                    JSONArray array = o.optJSONArray("result").optJSONObject(0).optJSONArray("userAdressList");
                    // A null or empty array clears the adapter, shows the empty-state tip and returns.
                    if (array == null || array.length() < 1) {
                        addressListAdapter.setList(new ArrayList<MallAddressModel>());
                        if (tv_tip_no_address.getVisibility() == View.GONE) {
                            tv_tip_no_address.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    if (tv_tip_no_address.getVisibility() == View.VISIBLE) {
                        tv_tip_no_address.setVisibility(View.GONE);
                    }
                    // The anonymous TypeToken subclass keeps the generic List<MallAddressModel>
                    // type, so Gson builds model objects instead of untyped maps.
                    List<MallAddressModel> list = new Gson().fromJson(array.toString(), new TypeToken<List<MallAddressModel>>() {
                    }.getType());
                    addressListAdapter.setList(list);
                }
            }
        }, isNeedAnimation);
    }

    @OnClick({R.id.tv_address_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address_add:
                // Opens the mall activity with request code 107.
                CyvaNexActivity.startMallActivity(getContext(), 107);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Passes false, because the swipe layout's own spinner is already showing. onSucceed turns
        // that spinner off.
        getUserAddress(false);
    }
}
