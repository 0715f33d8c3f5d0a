/*
 * Shows a paged list of point records for one point type. Refresh resets to page 1 and Load asks
 * for the next page; each response is parsed by Gson into Fathermode<ShouZhiListMode>. Page 1
 * replaces the adapter's list and later pages append to it. After each update, idFoot receives the
 * page number and the count of items returned.
 */
package newfragment;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.Fathermode;

import newadapter.RecordAdapter;

import newmodel.ShouZhiListMode;

import org.json.JSONObject;

public class RecordFragment extends ListBaseFagment {
    RecordAdapter adapter;
    int type;
    /**
     * Last page requested; Refresh resets it to 1.
     */
    int page = 1;


    public static RecordFragment CallingFragment(int type) {
        RecordFragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void getFragment() {
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        super.initView();
        getFragment();
        adapter = new RecordAdapter(activity, type);
        mainListview.setAdapter(adapter);
        ptrFrame.autoRefresh(true);
    }


    @Override
    public void Refresh() {
        page = 1;
        lod_json(page);
    }

    @Override
    public void Load() {
        // Incremented before the request, e.g. from 2 to 3, so the next page is fetched.
        page++;
        lod_json(page);
    }

    /**
     * The parameter shadows the field, so the callback compares the page this request asked for.
     */
    public void lod_json(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("token", LMTool.user.getToken());
        map.put("point_type", type + "");
        ((LMFragmentActivity) activity).postString(Http_URL.GetUserPointRecord, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("GetUserPointRecord", jsonObject + "");
                try {
                    Gson gson = new Gson();
                    Fathermode<ShouZhiListMode> modes = gson.fromJson(String.valueOf(jsonObject), new TypeToken<Fathermode<ShouZhiListMode>>() {
                    }.getType());
                    // Only page 1 ends the pull-to-refresh indicator and replaces the list.
                    if (page == 1) {
                        adapter.mlist = modes.getResult();
                        ptrFrame.refreshComplete();
                    } else {
                        adapter.mlist.addAll(modes.getResult());
                    }
                    adapter.notifyDataSetChanged();
                    idFoot(page, modes.getResult().size());
                } catch (Exception e) {
                    // On a parse failure the refresh indicator is still ended for page 1, and the
                    // error text is shown in a toast.
                    if (page == 1) {
                        ptrFrame.refreshComplete();
                    }
                    ((LMFragmentActivity) activity).toastERROR(e + "");
                }
            }
        }, false);
    }
}
