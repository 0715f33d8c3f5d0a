/*
 * Shows a pull-to-refresh list of commodities matching a keyword, fetched ten per page through the
 * shiyongshuo_url request key. init takes the keyword from the mode object passed to this
 * activity, uses it as the title and loads page 1. A refresh clears the list and restarts at page
 * 1; load-more asks for the next page. Each response appends parsed items to list_modes, which
 * both the adapter and the item-click handler read, and tapping a row opens
 * ShiYongShuoDetilsActivity with that item.
 */
package syb.spyg.com.spyg;

import adapter.CommodityList_adapter;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;

import model.CommodityList_mode;
import model.Public_mode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pullableview.PullToRefreshLayout;
import pullableview.PullableListView;

public class SearchShiyongshuoActivity extends LMFragmentActivity {
    private PullableListView listView;
    private PullToRefreshLayout ptrl;
    private CommodityList_adapter commodityList_adapter;
    /**
     * Page number sent with each request; it starts at 1, goes back to 1 on refresh and goes up by
     * one on each load-more.
     */
    private int page=1;
    private Public_mode public_mode;
    private List<CommodityList_mode>list_modes;
    private  CommodityList_mode mode;
    @Override
    public Integer setContent() {
        return R.layout.searchshiyongshuo;
    }

    @Override
    protected void findViews() {
        ptrl= (PullToRefreshLayout) findViewById(R.id.searchshiyongshuo_view);
        listView= (PullableListView) findViewById(R.id.searchshiyongshuo_list);
    }

    @Override
    protected void init() {
        public_mode= (Public_mode) getLMMode(SearchShiyongshuoActivity.class);
        setLMtiele(public_mode.context);
        ptrl.setOnRefreshListener(new MyListener());
        list_modes=new ArrayList<>();
        commodityList_adapter =new CommodityList_adapter(this);
        listView.setAdapter(commodityList_adapter);
        lod_json(public_mode.context,page);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list_modes, the same list handed to the adapter, so the tapped
                // row maps to the item it displays.
                startLMActivity(ShiYongShuoDetilsActivity.class,(Serializable) list_modes.get(position));
            }
        });
    }
    /**
     * Sends keyword, page and a fixed page size of 10; the callback turns each entry of the result
     * array into a CommodityList_mode with Gson and appends it to list_modes.
     */
    public void lod_json(String context,int page){
        Map<String ,String> map=new HashMap<>();
        map.put("keyword",context);
        map.put("page",page+"");
        map.put("num","10");
        LM_postjson("shiyongshuo_url", map, new LMMessage() {
            @Override
            public void LM(JSONObject jsonObject) {
                Log.e("JSON", jsonObject + "");
                try {
                    JSONArray jsonArray= jsonObject.getJSONArray("result");
                    for (int i = 0; i <jsonArray.length() ; i++) {
                        JSONObject jsb= jsonArray.optJSONObject(i);
                        Gson gson=new Gson();
                        mode=gson.fromJson(jsb+"",CommodityList_mode.class);
                        list_modes.add(mode);
                    }
                    // The list reference is handed over again on every response because a refresh
                    // replaces list_modes with a new ArrayList, which the adapter would not
                    // otherwise hold.
                    commodityList_adapter.list_modes=list_modes;
                    commodityList_adapter.notifyDataSetChanged();
                    // An empty result array, for example on a page past the last one, shows the
                    // message string resource instead.
                    if ( jsonArray.length()<1){
                        toast(getResources().getString(R.string.message));
                    }
                } catch (JSONException e) {
                    toastERROR(e+"");
                }
            }
        });
    }
    public class MyListener implements PullToRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            list_modes=new ArrayList<>();
            page=1;
            lod_json(public_mode.context,page);
            // This runs right after lod_json returns, without waiting for the response callback.
            pullToRefreshLayout.refreshFinish(0);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            page++;
            lod_json(public_mode.context,page);
            pullToRefreshLayout.loadmoreFinish(0);
        }
    }
}
