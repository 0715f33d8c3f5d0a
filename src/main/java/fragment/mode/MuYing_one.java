/*
 * Shows a two-level category picker: a list of first-level categories on one side and a grid of
 * sub-categories for the selected one. lod_json fetches the first level for the cat_id passed in
 * the arguments, fills list_list, then at once calls lod_json_next for the first entry.
 * lod_json_next replaces the grid contents and caches them in save_list under the parent cat_id.
 * Tapping a list row reuses a cached grid when one exists and fetches otherwise; tapping a grid
 * cell opens CommodityListActivity through the shared activity. The first fetch runs once, guarded
 * by isFirstIn, from lazyLoad or onCreateView, whichever can do it first.
 */
package fragment.mode;

import adapter.MuYingGrid_adaper;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import welderia.BaseFragment4;
import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.LMViewHolder;

import model.MuYingGrid_mode;
import model.MuYing_lise_mode;
import model.Public_mode;

import org.json.JSONArray;
import org.json.JSONObject;

import syb.spyg.com.spyg.CommodityClassificationActivity;
import syb.spyg.com.spyg.CommodityListActivity;

public class MuYing_one extends BaseFragment4 {
    private ListView muying_list;
    private GridView muying_gride;
    private View view;
    private MuYingGrid_adaper muYingGridAdaper;
    private MuYingList_adaper muYingListAdaper;
    /**
     * Set false after the first lod_json call, so the first-level list is requested at most once
     * per fragment instance.
     */
    private boolean isFirstIn = true;
    /**
     * Set by lazyLoad (true) and NoLoad (false); onCreateView fetches only while this is true.
     */
    private boolean isload = true;
    private String cat_id;
    /**
     * Read from the static field when the fragment is constructed; every request, toast and
     * navigation in this class goes through this activity.
     */
    private CommodityClassificationActivity activity = CommodityClassificationActivity.main;
    private List<MuYing_lise_mode> list_list = new ArrayList<>();
    private List<MuYingGrid_mode> list_grid;
    /**
     * Cache from parent cat_id to its sub-category list, filled by lod_json_next and read by list
     * row clicks.
     */
    private Map<String, List<MuYingGrid_mode>> save_list = new HashMap<>();
    private Public_mode public_mode;

    /**
     * Puts FLAG under "cat_id" in the arguments bundle, which onCreate reads back; the bundle is
     * kept by the framework when the fragment is recreated.
     */
    public static MuYing_one newInstance(String FLAG) {
        MuYing_one newFragment = new MuYing_one();
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", FLAG);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cat_id = bundle.getString("cat_id");
        }
    }

    @Override
    protected void lazyLoad() {
        // Needs the view because the response callback writes to adapters created in onCreateView.
        // If lazyLoad runs first, isFirstIn stays true and onCreateView does the load instead.
        if (view != null && isFirstIn) {
            lod_json(cat_id);
            isFirstIn = false;
        }
        isload = true;
    }

    @Override
    protected void NoLoad() {
        isload = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        public_mode = new Public_mode();
        view = inflater.inflate(R.layout.muying_one, container, false);
        muying_list = LMViewHolder.get(view, R.id.muying_list);
        muying_gride = LMViewHolder.get(view, R.id.muying_gride);
        muYingListAdaper = new MuYingList_adaper();
        muYingGridAdaper = new MuYingGrid_adaper();
        // Shares the list object, so items added later by lod_json show up, and a recreated view
        // gets back the rows already loaded.
        muYingListAdaper.list_item = list_list;
        if (list_grid != null)
            muYingGridAdaper.list_item = list_grid;
        muying_list.setAdapter(muYingListAdaper);
        muying_gride.setAdapter(muYingGridAdaper);
        muying_gride.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes list_grid, the same list the grid adapter is showing.
                public_mode.context = list_grid.get(position).getCat_id();
                public_mode.context1 = list_grid.get(position).getCat_name();
                activity.startLMActivity(CommodityListActivity.class, public_mode);
            }
        });

        if (isload && isFirstIn) {
            lod_json(cat_id);
            isFirstIn = false;
        }
        return view;
    }


    //获取一级分类
    public void lod_json(String cat_id) {
        // 联网
        LMTool.NowActivity = activity;
        LMTool.ShowDialog();
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", cat_id);
        activity.LM_postjson(Http_URL.GoodsCategoryList, map, new LMFragmentActivity.LMMessage() {
            @Override
            public void LM(JSONObject jsonObject) {
                try {
                    LMTool.DismissDialog();
                    Log.d("JSON", "" + jsonObject);
                    if (activity.code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject joo = jsonArray.optJSONObject(i);
                            MuYing_lise_mode item = new MuYing_lise_mode();
                            Gson gson = new Gson();
                            item = gson.fromJson("" + joo, MuYing_lise_mode.class);
                            list_list.add(item);
                        }
                        // Requests the children of the first row, matching the adapter's default
                        // highlight pp = 0. It is skipped when the result is empty.
                        if (!list_list.isEmpty()) {
                            lod_json_next(list_list.get(0).getCat_id());
                        }
                        muYingListAdaper.list_item = list_list;
                        muYingListAdaper.notifyDataSetChanged();
                        // An empty "result" array adds no rows and shows the R.string.message
                        // toast.
                        if (jsonArray.length() < 1) {
                            activity.toast(getResources().getString(R.string.message));
                        }

                    } else {
                        activity.toast(activity.mess(jsonObject));
                    }
                } catch (Exception e) {
                    // Any exception inside the callback ends here as an error toast. For example,
                    // a missing "result" makes optJSONArray return null, so length() throws.
                    LMApplication.lmFragmentActivity.toastERROR("" + e);
                }
            }
        }, false);
    }


    //获取二级以下分类
    public void lod_json_next(final String cat_id) {
        // 联网
        LMTool.NowActivity = activity;
        LMTool.ShowDialog();
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", cat_id);
        activity.LM_postjson(Http_URL.GoodsCategoryList, map, new LMFragmentActivity.LMMessage() {
            @Override
            public void LM(JSONObject jsonObject) {
                try {
                    LMTool.DismissDialog();
                    // A new list is built for each response, so every cache entry holds its own
                    // list and a later fetch never changes an earlier one.
                    List<MuYingGrid_mode> items = new ArrayList<>();
                    Log.d("JSON", "" + jsonObject);
                    if (activity.code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject joo = jsonArray.optJSONObject(i);
                            MuYingGrid_mode item = new MuYingGrid_mode();
                            Gson gson = new Gson();
                            item = gson.fromJson("" + joo, MuYingGrid_mode.class);
                            items.add(item);
                        }
                        list_grid = items;
                        muYingGridAdaper.list_item = list_grid;
                        muYingGridAdaper.notifyDataSetChanged();
                        save_list.put(cat_id, list_grid);
                    } else {
                        activity.toast(activity.mess(jsonObject));
                    }
                } catch (Exception e) {
                    LMApplication.lmFragmentActivity.toastERROR("" + e);
                }
            }
        }, false);
    }

    //item_list 适配器
    class MuYingList_adaper extends BaseAdapter {
        public List<MuYing_lise_mode> list_item;
        private LMFragmentActivity fm;
        //定义第1个默认选中
        private int pp = 0;


        @Override
        public int getCount() {
            return list_item == null ? 0 : list_item.size();
        }

        @Override
        public Object getItem(int position) {
            return list_item.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            fm = LMApplication.lmFragmentActivity;
            Holder holder;
            // Inflates and stores a Holder only for new rows; recycled rows get their TextView
            // back from the tag.
            if (null == convertView) {
                holder = new Holder();
                convertView = LinearLayout.inflate(fm, R.layout.muying_list_item, null);
                holder.muying_list_item_cen = LMViewHolder.get(convertView, R.id.muying_list_item_cen);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.muying_list_item_cen.setText(list_item.get(position).getCat_name());

            // Both colors are set on every bind, because a recycled view still has the colors of
            // the row it showed before.
            if (position == pp) {
                holder.muying_list_item_cen.setTextColor(fm.getResources().getColor(R.color.zhuyanse));
                holder.muying_list_item_cen.setBackgroundColor(fm.getResources().getColor(R.color.white));
            } else {
                holder.muying_list_item_cen.setTextColor(fm.getResources().getColor(R.color.huise_zi));
                holder.muying_list_item_cen.setBackgroundColor(fm.getResources().getColor(R.color.ccc_bac));
            }

            // The listener is set again on every bind so that it captures this row's current
            // position.
            holder.muying_list_item_cen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int iii = 0;
                    // Scans the cache keys for this row's cat_id. On a match, the grid switches to
                    // the cached list with no network call, and iii records the hit.
                    for (Iterator<String> iter1 = save_list.keySet().iterator(); iter1.hasNext(); ) {
                        String key1 = iter1.next();
                        if (key1.equals(list_item.get(position).getCat_id())) {
                            list_grid = save_list.get(key1);
                            muYingGridAdaper.list_item = save_list.get(key1);
                            muYingGridAdaper.notifyDataSetChanged();
                            iii = 1;
                        }
                    }
                    if (iii == 0)
                        lod_json_next(list_list.get(position).getCat_id());
                    // The highlight moves at once, before any grid response arrives.
                    pp = position;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class Holder {
            TextView muying_list_item_cen;
        }
    }
}
