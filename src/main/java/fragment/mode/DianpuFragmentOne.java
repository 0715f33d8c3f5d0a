/*
 * Lists the shops of one category, fetched page by page from StoreListByCat_V1. The category id
 * travels through the fragment arguments set by CallingFragment and is read in initView before any
 * request. Refresh and Load move the page counter and call lod_AttentedShop, whose callback
 * replaces the adapter list for page 1 and appends to it for later pages. A failed parse rolls the
 * counter back so the same page is requested again.
 */
package fragment.mode;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.FormatUtil;
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import newadapter.ListOfShopAdapter;

import newfragment.ListBaseFagment;

import newmodel.ShopMode;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianpuFragmentOne extends ListBaseFagment {


    private String catid;

    private ListOfShopAdapter madapter;
    /**
     * Next page to request; Refresh resets it to 1 and Load advances it before each request.
     */
    private int page =1;
    public static DianpuFragmentOne CallingFragment(String id) {
        DianpuFragmentOne fragment = new DianpuFragmentOne();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    public void getData() {
        // Must run before the first request, because catid is sent as cat_id; the arguments are
        // only set when the fragment comes from CallingFragment.
        catid = getArguments().getString("id");
    }

    @Override
    protected void initView() {
        super.initView();
        getData();
        madapter = new ListOfShopAdapter(activity,2);
        mainListview.setAdapter(madapter);
        // Starts a pull-to-refresh when the view opens, so the first page loads without user
        // action.
        ptrFrame.autoRefresh(true);
        mainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    ShopMode shopMode = (ShopMode) madapter.getItem(i);
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void Refresh() {
        page =1;
        lod_AttentedShop(page);
    }

    @Override
    public void Load() {
        page++;
        lod_AttentedShop(page);
    }

    //按分类获取店铺列表
    public void lod_AttentedShop(int Page) {
        Map<String, String> map = new HashMap<String, String>();
        //组建协议
        map.put("cat_id", catid);
        map.put("page", "" + Page);
        // The token is only added for a logged-in user, so the list can also be requested
        // anonymously.
        if (LMTool.user.isok()) {
            map.put("token", LMTool.user.getToken());
        }
        ((LMFragmentActivity) activity).postString(Http_URL.StoreListByCat_V1, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                try {


                    Log.i("打印StoreListByCat", FormatUtil.formatJson(jsonObject + ""));
                    LMFragmentActivity currentActivity = (LMFragmentActivity) activity;
                    if (currentActivity.code(jsonObject)) {
                        JSONObject optJSONObject = jsonObject.optJSONObject("result");
                        JSONArray jsonArray = optJSONObject.optJSONArray("data");
                        List<ShopMode> modes = new ArrayList<ShopMode>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                            Gson gson = new Gson();
                            ShopMode mode = gson.fromJson(jsonObject2 + "", ShopMode.class);
                            modes.add(mode);

                        }
                        // The callback checks the Page parameter of its own request, not the
                        // field, since page may change while the request is in flight.
                        if (Page==1) {
                            madapter.mlist=modes;
                            ptrFrame.refreshComplete();
                            // An empty first page shows the no-data state; an empty later page
                            // just appends nothing.
                            if (modes.size()<1) {
                                noData();
                            }
                        } else {
                            madapter.mlist.addAll(modes);
                        }
                        madapter.notifyDataSetChanged();
                        // Gives the footer the requested page and the number of shops it returned.
                        idFoot(Page,modes.size());
                    }


                } catch (Exception e) {
                    Log.e("StoreListByCat", "failed to handle shop list response", e);
                    if (Page == 1) {
                        if (ptrFrame != null) {
                            ptrFrame.refreshComplete();
                        }
                    } else if (page == Page) {
                        page--;
                    }
                }


            }
        }, false);
    }

}
