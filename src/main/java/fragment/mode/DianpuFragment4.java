/*
 * Shows a paged list of shops for one category id passed in through the fragment arguments.
 * newInstance stores the id, initView reads it, binds a ListOfShopAdapter and asks ptrFrame to
 * auto-refresh once. Refresh resets page to 1 and Load increments it, and both call
 * lod_StoreListByCat. Its callback replaces the adapter list for page 1 and appends for later
 * pages. onResume auto-refreshes again when the login state differs from the snapshot in isok, so
 * the request is redone with or without the token.
 */
package fragment.mode;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import welderia.BaseFragment4;
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.Fathermode;

import newadapter.ListOfShopAdapter;

import newmodel.ShopMode;

import org.json.JSONObject;

public class DianpuFragment4 extends BaseFragment4 {

    String catid;
    ListOfShopAdapter madapter;
    /**
     * Shared by lazyLoad and initView so that only the first of them to run triggers the
     * auto-refresh.
     */
    private boolean isFirstIn = true;
    /**
     * Set true by lazyLoad and false by NoLoad; initView only auto-refreshes while this is true,
     * and it starts true.
     */
    private boolean isload = true;
    /**
     * 1-based page sent to the server; Refresh sets it back to 1, and Load increments it before
     * requesting.
     */
    int page = 1;
    /**
     * Login state as last seen, compared with LMTool.user.isok() in onResume.
     */
    private boolean isok = false;

    /**
     * The id is stored under "id" in the arguments Bundle, where getData reads it back.
     */
    public static DianpuFragment4 newInstance(String ID) {
        DianpuFragment4 newFragment = new DianpuFragment4();
        Bundle bundle = new Bundle();
        bundle.putString("id", ID);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    public void getData() {
        catid = getArguments().getString("id");
    }

    protected void lazyLoad() {

        if (isFirstIn) {
            ptrFrame.autoRefresh(true);
            isFirstIn = false;
        }
        isload = true;
    }

    protected void NoLoad() {
        isload = false;
    }

    @Override
    protected void initView() {
        super.initView();
        getData();
        // Snapshot taken here so that onResume refreshes only on a later login or logout.
        isok=LMTool.user.isok();

        if (isload) {
            if (isFirstIn) {
                ptrFrame.autoRefresh(true);
                isFirstIn = false;
            }
        }
        madapter = new ListOfShopAdapter(activity);

        mainListview.setAdapter(madapter);

    }

    @Override
    public void Refresh() {
        page = 1;
        lod_StoreListByCat(page);

    }

    @Override
    public void Load() {
        page++;
        lod_StoreListByCat(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isok!=LMTool.user.isok()){
            ptrFrame.autoRefresh(true);
            isok=LMTool.user.isok();
        }
    }

    /**
     * The final parameter shadows the page field, so the callback tests the page this request
     * asked for, not whatever page holds when the response arrives.
     */
    public void lod_StoreListByCat( final int page) {
        Map<String, String> mp = new HashMap<>();
        mp.put("page", page + "");
        mp.put("cat_id", catid);
        // The token is only sent while logged in; otherwise the request carries just page and
        // cat_id.
        if (LMTool.user.isok()){
            mp.put("token", LMTool.user.getToken());
        }

        ( (LMFragmentActivity) activity).LM_postjson(Http_URL.StoreListByCat, mp, new LMFragmentActivity.LMMessage() {


            @Override
            public void LM(JSONObject jsb) {
                Log.d("StoreListByCat", jsb + "");
                try {
                    Gson gson = new Gson();

                    // The TypeToken keeps the generic ShopMode type, so getResult yields ShopMode
                    // items rather than raw maps.
                    Fathermode<ShopMode> modes = gson.fromJson(String.valueOf(jsb),
                            new TypeToken<Fathermode<ShopMode>>() {
                            }.getType());

                    // Page 1 replaces the list and ends the refresh indicator; for example, page 3
                    // appends its items to the ones already shown.
                    if (page == 1) {
                        madapter.mlist = modes.getResult();
                        ptrFrame.refreshComplete();
                    }else
                    {
                        madapter.mlist.addAll( modes.getResult());
                    }
                    madapter.notifyDataSetChanged();
                    // idFoot gets the page and how many items came back, such as page 2 with 0
                    // items.
                    idFoot(page, modes.getResult().size());


                } catch (Exception e) {

                    ((LMFragmentActivity) activity).toastERROR("" + e);
                    // On a failure, only a first-page request stops the refresh indicator.
                    if (page == 1) {
                        ptrFrame.refreshComplete();
                    }

                }


            }
        }, false);
    }
}
