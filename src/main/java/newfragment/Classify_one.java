/*
 * Shows a two-pane goods category browser: the left list holds top-level categories from the
 * StoreGoodsCats request, and the right list shows the sub-categories of the selected one. A
 * successful top-level load appends to list_list and then loads the sub-categories of the first
 * category, which matches the adapter's starting selection of row 0. Clicking a left row either
 * reuses sub-categories cached in save_list under that category id or requests them with
 * lod_json_next, which fills the cache. Without a network at startup, the netIsNull panel replaces
 * the category panel until the retry button finds a connection.
 */
package newfragment;

import adapter.MuYingList2_adaper;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.LMViewHolder;

import model.MuYingGrid_mode;
import model.MuYing_lise_mode;
import model.Public_mode;

import org.json.JSONArray;
import org.json.JSONObject;

import syb.spyg.com.spyg.SearchActivity;

public class Classify_one extends SYBBaseFragment {
    @BindView(R.id.title_right_imageQuery)
    ImageView sousuoImageView;
    /**
     * Top-level categories; lod_json appends to this list and the left adapter's list_item points
     * at the same instance.
     */
    private List<MuYing_lise_mode> list_list =new ArrayList<>();
    /**
     * Sub-categories of the last category loaded or taken from the cache; each sub-category
     * response replaces it with a new list.
     */
    private List<MuYingGrid_mode> list_grid;
    private Public_mode public_mode;
    private MuYingList_adaper muYingListAdaper;
    private MuYingList2_adaper muYingGridAdaper2;
    private ListView muying_list, muying_gride;
    private LinearLayout netIsNull;
    private Button netRefresh;
    private LinearLayout fenlei;
    /**
     * Cache from category id to its sub-category list, written only after a successful
     * lod_json_next response and read by the left-row click handler to skip a repeat request.
     */
    private Map<String, List<MuYingGrid_mode>> save_list=new HashMap<>();
    /**
     * Passed to lod_json on first load and on retry, though the top-level request is sent with an
     * empty parameter map.
     */
    private String cat_id="RX";

    @BindView(R.id.title_text)
    TextView lm_title;
    @BindView(R.id.title_left_image)
    ImageView title_left_image;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.muying_one;

    }

    @Override
    public void onViewCreated(View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing true makes the search icon open SearchActivity with mode 1.
        setTitle("商品分类",true,view);
        title_left_image.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        public_mode = new Public_mode();
        muying_list = (ListView) rootView.findViewById(R.id.muying_list);
         muying_gride= (ListView) LMViewHolder.get(rootView, R.id.muying_list2);
        fenlei= (LinearLayout) rootView.findViewById(R.id.fenlei);
        netIsNull = (LinearLayout) rootView. findViewById(R.id.netIsNull);
        netRefresh = (Button) rootView. findViewById(R.id.netRefresh);
        netRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on each tap, so the retry button only restores the
                // category panel and reloads once a network is present.
                if(  isNetworkAvailable() ){
                    netIsNull.setVisibility(View.GONE);
                    fenlei.setVisibility(View.VISIBLE);
                    lod_json(cat_id);
                    // The onSucceed callback in lod_json sets and notifies the adapter again after
                    // it appends the parsed categories.
                    muYingListAdaper.list_item=list_list;
                    muYingListAdaper.notifyDataSetChanged();
                }else{
                    ((LMFragmentActivity) getContext()).toast("网络无法连接，请检查您的网络");
                }
            }
        });
        // The list is recreated here, so the adapter built on the next line and lod_json share
        // this exact instance.
        list_list = new ArrayList<>();
        muYingListAdaper = new MuYingList_adaper(list_list);
        muYingGridAdaper2 = new MuYingList2_adaper(getActivity());
        muying_list.setAdapter(muYingListAdaper);
        muying_gride.setAdapter(muYingGridAdaper2);
        // With no network, the category panel stays hidden and nothing loads until the retry
        // button succeeds.
        if( isNetworkAvailable()){
            netIsNull.setVisibility(View.GONE);
            lod_json(cat_id);
            muYingListAdaper.list_item=list_list;
            muYingListAdaper.notifyDataSetChanged();
        }else{
            netIsNull.setVisibility(View.VISIBLE);
            fenlei.setVisibility(View.GONE);
        }


    }
 /**
  * The search icon is always made visible; the flag only chooses mode 1 (true) or 2 (false) for
  * SearchActivity.CallingIntent.
  */
 public void  setTitle(String title,boolean  sousuo,View  view){
     lm_title.setText(title);
     sousuoImageView.setVisibility(View.VISIBLE);
     sousuoImageView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(sousuo){
                startActivity(SearchActivity.CallingIntent(getContext(), 1));
            }else{
                startActivity(SearchActivity.CallingIntent(getContext(), 2));
            }
         }
     });
 }
    /**
     * Posts to the StoreGoodsCats endpoint behind a progress dialog, turns each element of
     * "result" into a MuYing_lise_mode with Gson and appends it. If code() rejects the response,
     * the server message from mess() is toasted; parse errors go to toastERROR.
     */
    public void  lod_json(final  String  cat_id){
        LMTool.NowActivity=getActivity();
        LMTool.ShowDialog();
        Map<String,String> map=new HashMap<>();
        ((LMFragmentActivity) getActivity()).postString(Http_URL.BASE + "StoreGoodsCats", map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                try{
                    LMTool.DismissDialog();
                    Log.d("classify",""+jsonObject);
                    if(((LMFragmentActivity) getActivity()).code(jsonObject)){
                        JSONArray jsonArray= jsonObject.optJSONArray("result");
                        // If "result" is absent, optJSONArray returns null and length() throws,
                        // which the catch below reports through toastERROR.
                        for(int  i=0;i<jsonArray.length();i++){
                            JSONObject  jsonObject1=jsonArray.optJSONObject(i);
                            MuYing_lise_mode muYing_lise_mode=new MuYing_lise_mode();
                            Gson   gson= new Gson();
                            muYing_lise_mode= gson.fromJson(""+jsonObject1,MuYing_lise_mode.class);
                            list_list.add(muYing_lise_mode);
                        }
                        // Only when at least one category arrived is the first one's sub-category
                        // list fetched, so the right pane matches the highlighted row pp = 0.
                        if(jsonArray.length()>0)
                        lod_json_next(list_list.get(0).getCat_id());
                        muYingListAdaper.list_item=list_list;
                        muYingListAdaper.notifyDataSetChanged();
                        // An empty result array still refreshes the adapter, then toasts the
                        // R.string.message text.
                        if(jsonArray.length()<1){
                            ((LMFragmentActivity) getActivity()).toast(getResources().getString(R.string.message));
                        }
                    } else{
                        ((LMFragmentActivity)  getActivity()).toast(  ((LMFragmentActivity) getActivity()).mess(jsonObject));
                    }
                    }catch (Exception  e){
                    ((LMFragmentActivity) getContext()).toastERROR(""+e);
                }
            }
        },false);
    }
/**
 * Sends the category id as "cat_id" to GetStoreGoodsSubCats and shows the parsed MuYingGrid_mode
 * list in the right pane. A rejected response leaves save_list unchanged, so the next click on
 * that category requests it again.
 */
public void  lod_json_next(final  String next_id){
    LMTool.NowActivity=getActivity();
    LMTool.ShowDialog();
    Map<String,String> map=new HashMap<>();
    map.put("cat_id",next_id);
    ((LMFragmentActivity) getActivity()).postString(Http_URL.GetStoreGoodsSubCats, map, new LMFragmentActivity.LmCallback() {
        @Override
        public void onSucceed(JSONObject jsonObject) {
            try{
                LMTool.DismissDialog();
                // list_grid becomes a new empty list even when code() then fails, while the right
                // adapter keeps showing its previous list.
                list_grid=new ArrayList<>();
                Log.d("JSON",""+jsonObject);
                if(((LMFragmentActivity) getActivity()).code(jsonObject)){
                    JSONArray jsonArray= jsonObject.optJSONArray("result");
                    for(int  i=0;i<jsonArray.length();i++){
                        JSONObject  jsonObject1=jsonArray.optJSONObject(i);
                        MuYingGrid_mode grid_mode=new MuYingGrid_mode();
                        Gson  gson=new Gson();
                        grid_mode= gson.fromJson(""+jsonObject1,MuYingGrid_mode.class);
                        list_grid.add(grid_mode);
                    }

                        muYingGridAdaper2.list_item = list_grid;
                        muYingGridAdaper2.notifyDataSetChanged();
                        // Scrolls the right pane back to its first row for the newly shown
                        // category.
                        muying_gride.setSelection(0);
                        // Putting the same id again overwrites the earlier cached list.
                        save_list.put(next_id, list_grid);
                } else{
                    ((LMFragmentActivity)  getActivity()).toast(  ((LMFragmentActivity) getActivity()).mess(jsonObject));
                }
            }catch (Exception  e){
                ((LMFragmentActivity) getContext()).toastERROR(""+e);
            }
        }
    },false);
}
    /**
     * Adapter for the left pane; list_item is public so the fragment can swap the list, and pp
     * marks the highlighted row.
     */
    class MuYingList_adaper extends BaseAdapter {
        public List<MuYing_lise_mode> list_item;

        MuYingList_adaper(List<MuYing_lise_mode> list_items) {
            list_item = list_items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list shows no rows.
            return list_item == null ? 0 : list_item.size();
        }

        @Override
        public Object getItem(int i) {
            return list_item.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids do not tell rows apart.
            return 0;
        }
        class Holder {
            TextView muying_list_item_cen;
        }
        /**
         * Index of the highlighted row, starting at 0 to match the first category that lod_json
         * loads automatically.
         */
        private int pp=0;
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Inflates a row only when there is no recycled view, keeping the TextView in a Holder
            // tag for reuse.
            if (convertView == null) {
                holder = new Holder();
                convertView = LinearLayout.inflate(getActivity(), R.layout.muying_list_item, null);
                holder.muying_list_item_cen = (TextView) LMViewHolder.get(convertView, R.id.muying_list_item_cen);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.muying_list_item_cen.setText(list_item.get(position).getCat_name());
            // This colour is always overwritten by one of the two branches below.
            holder.muying_list_item_cen.setTextColor(ContextCompat.getColor(getContext(), R.color.s_red));
            // Both branches set text and background, so a recycled row never keeps the highlight
            // of the row it last showed.
            if(position==pp){
                holder.muying_list_item_cen.setTextColor(ContextCompat.getColor(getContext(), R.color.s_red));
                holder.muying_list_item_cen.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }else{
                holder.muying_list_item_cen.setTextColor(ContextCompat.getColor(getContext(), R.color.sss));
                holder.muying_list_item_cen.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }

            // The listener is set again on each bind, so it captures the position currently shown
            // by this row.
            holder.muying_list_item_cen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   boolean  iii=false;
                    // reuse cached sub-categories if this category was loaded before
                    for (Iterator iter1 = save_list.keySet().iterator(); iter1.hasNext(); ) {
                        String  key1 = ""+iter1.next();
                        if(key1.equals(list_item.get(position).getCat_id())){
                            list_grid= save_list.get(key1);
                            muYingGridAdaper2.list_item=save_list.get(key1);
                            muYingGridAdaper2.notifyDataSetChanged();
                            iii=true;
                        }
                    }
                    if(!iii){
                        // Reads list_list rather than list_item, which is the same list instance
                        // once the adapter was built on it.
                        lod_json_next(list_list.get(position).getCat_id());
                    }
                  // The highlight moves to the clicked row whether the sub-categories came from
                  // the cache or a new request, and the notify redraws both rows.
                  pp=position;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
