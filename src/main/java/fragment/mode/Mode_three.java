/*
 * Shows a two-pane mall browser: a category list on the left, fed by the inner adapter, and a grid
 * of mall sites for the chosen category. onCreateView posts "MallCateList" through lod_json_head,
 * whose success callback loads the first category's sites through lod_json ("MallList"). Each site
 * list fetched by lod_json is cached in save_list under its category id, and a tap on a row's text
 * reuses that cache before asking the network again. Grid taps and the long-press dialog's go
 * button both open a site by passing a Public_mode to LMTool.tiaozhuan. The fragment registers as
 * a network listener when its view is built, retries the category request on network change, and
 * unregisters in onDestroyView.
 */
package fragment.mode;

import adapter.Mode_two_adapter;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.LMViewHolder;

import model.Mall_mode;
import model.MuYing_lise_mode;
import model.Public_mode;

import login.NewLoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import syb.spyg.com.spyg.GoodsSearchActivity;

import welderia.NetBroadcastReceiver;

import web.Web_Tool;

public class Mode_three extends Fragment implements
        NetBroadcastReceiver.netEventHandler {
    private TextView title, title_text1;
    private ImageView title_left_image;
    private LinearLayout title_text_lin;
    private MuYingList_adaper muYingList_adaper;
    private GridView gridView;
    private ListView listView;
    /**
     * Stays null until the first successful category response; onNetChange treats null as
     * "categories never arrived".
     */
    private List<MuYing_lise_mode> list_item;
    /**
     * Current grid data; click handlers index it by grid position, so it must be the same list the
     * grid adapter holds, and lod_json and the row tap assign both together.
     */
    private List<Mall_mode> list_mall;
    private Mode_two_adapter mode_two_adapter;
    /**
     * Site lists keyed by category id; lod_json only adds entries and nothing clears them, so a
     * category fetched once is served from here for the rest of this fragment's life when its row
     * text is tapped.
     */
    private Map<String, List<Mall_mode>> save_list = new HashMap<>();
    private ImageView mode_two_img;
    private ImageView mode_two_bac;
    private SharedPreferences settings;
    SharedPreferences.Editor localEditor;
    /**
     * Set to 1 in onCreateView; onNetChange reloads only once this is 1.
     */
    private int xianshi = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        xianshi = 1;
        // Preferences file "NUM" opened with mode 0 (MODE_PRIVATE), holding the "num" flag for the
        // first-run overlay below.
        settings = getContext().getSharedPreferences("NUM", 0);
        localEditor = settings.edit();
        View view = inflater.inflate(R.layout.mode_three, container, false);
        title_left_image = LMViewHolder.get(view, R.id.title_left_image);
        title_left_image.setVisibility(View.GONE);
        title = LMViewHolder.get(view, R.id.title_text);
        title_text1 = LMViewHolder.get(view, R.id.title_text1);
        title_text_lin = LMViewHolder.get(view, R.id.title_text_lin);
        mode_two_bac = LMViewHolder.get(view, R.id.mode_two_bac);
        title.setText("安心购");
        title_text1.setVisibility(View.VISIBLE);
        title_text_lin.setPadding(0, 0, 0, 0);
        muYingList_adaper = new MuYingList_adaper();
        gridView = LMViewHolder.get(view, R.id.mode_two_grid);
        listView = LMViewHolder.get(view, R.id.mode_two_list);
        listView.setAdapter(muYingList_adaper);
        mode_two_img = LMViewHolder.get(view, R.id.mode_two_img);
        mode_two_adapter = new Mode_two_adapter(getContext());
        gridView.setAdapter(mode_two_adapter);
        // Builds the jump target from the site at the tapped position: link_url as the address,
        // site_name as the page text, and weiquan set to true.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Public_mode public_mode = new Public_mode();
                public_mode.url = list_mall.get(position).getLink_url();
                public_mode.context = list_mall.get(position).getSite_name();
                public_mode.weiquan = true;
                LMTool.tiaozhuan(public_mode);
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {

                // Only sites with a non-empty intro URL get the dialog; returning true consumes
                // the long press either way, so the item click does not also fire.
                if (!list_mall.get(position).getSite_intro_url().equals("")) {
                    Long_dialog(list_mall.get(position));
                }
                return true;
            }
        });
        // A tap on the row itself loads straight from the network, skips save_list, and does not
        // move the highlight kept in the adapter's pp.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                lod_json(list_item.get(position).getCat_id());
            }
        });
        mode_two_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to the search screen; everyone else is sent to
                // NewLoginActivity instead.
                if (LMTool.user.isok()) {
                    ((LMFragmentActivity) getContext()).startLMActivity(GoodsSearchActivity.class);
                } else {
                    ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                }
            }
        });
        // "num" reads 0 when the key has never been written, so the overlay shows on first use;
        // tapping it hides it and stores 1, so later creations skip it.
        if (settings.getInt("num", 0) == 0) {
            mode_two_bac.setVisibility(View.VISIBLE);
            mode_two_bac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mode_two_bac.setVisibility(View.GONE);
                    localEditor.putInt("num", 1);
                    localEditor.commit();
                }
            });

        }
        // Paired with the removal in onDestroyView, so onNetChange is only delivered while this
        // view exists.
        NetBroadcastReceiver.mListeners.add(this);
        lod_json_head();
        return view;
    }

    /**
     * Shows the shared progress dialog and posts "MallCateList" with no parameters; the callback
     * dismisses the dialog first, so it closes on success, on a server error (toasted via mess)
     * and on an exception (toastERROR).
     */
    public void lod_json_head() {
        LMTool.NowActivity = getActivity();
        LMTool.ShowDialog();
        Map<String, String> map = new HashMap<>();
        ((LMFragmentActivity) getContext()).LM_postjson("MallCateList", map, new LMFragmentActivity.LMMessage() {
            @Override
            public void LM(JSONObject response) {
                try {
                    LMTool.DismissDialog();
                    Log.d("JSON", "" + response);
                    if (((LMFragmentActivity) getContext()).code(response)) {
                        list_item = new ArrayList<MuYing_lise_mode>();

                        // Each result object maps site_cat_id, site_cat_name and site_cat_ico_url
                        // onto one MuYing_lise_mode, in server order.
                        JSONArray jsonArray = response.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            MuYing_lise_mode muYing_lise_mode = new MuYing_lise_mode();
                            muYing_lise_mode.setCat_id(jsonObject
                                    .optString("site_cat_id"));
                            muYing_lise_mode.setCat_name(jsonObject
                                    .optString("site_cat_name"));
                            muYing_lise_mode.setCat_ico(jsonObject
                                    .optString("site_cat_ico_url"));
                            list_item.add(muYing_lise_mode);
                        }
                        // The first category is loaded by default, matching the adapter's initial
                        // pp of 0, so the highlighted row and the grid agree; an empty result
                        // throws here, the catch shows it with toastERROR, and the list adapter is
                        // left without data.
                        lod_json(list_item.get(0).getCat_id());
                        muYingList_adaper.list_item = list_item;
                        muYingList_adaper.notifyDataSetChanged();
                    } else {
                        ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext())
                                .mess(response));
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) getContext()).toastERROR("" + e);
                }
            }
        }, false);
    }

    /**
     * cat_id is final because the callback needs it later as the cache key; the request sends it
     * as "sc_id".
     */
    public void lod_json(final String cat_id) {
        LMTool.NowActivity = getActivity();
        LMTool.ShowDialog();
        Map<String, String> map = new HashMap<>();
        map.put("sc_id", cat_id);
        ((LMFragmentActivity) getContext()).LM_postjson("MallList", map, new LMFragmentActivity.LMMessage() {
            @Override
            public void LM(JSONObject response) {
                Log.d("JSON", "" + response);
                try {
                    LMTool.DismissDialog();
                    if (((LMFragmentActivity) getContext()).code(response)) {
                        list_mall = new ArrayList<Mall_mode>();
                        JSONArray jsonArray = response.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            Gson gson = new Gson();
                            // Gson maps each result object's fields straight onto Mall_mode, so
                            // the field names there decide which JSON keys are read.
                            Mall_mode mall_mode = gson.fromJson(
                                    "" + jsonObject, Mall_mode.class);
                            list_mall.add(mall_mode);
                        }
                        // The grid's list is replaced wholesale rather than appended to, so
                        // switching categories never mixes sites.
                        mode_two_adapter.list_mall = list_mall;
                        mode_two_adapter.notifyDataSetInvalidated();

                        // Cached only after a successful response; failed or thrown requests leave
                        // save_list unchanged, so the next row tap for that category tries the
                        // network again.
                        save_list.put(cat_id, list_mall);
                    } else {
                        ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext())
                                .mess(response));
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) getContext()).toastERROR("" + e);
                }
            }
        }, false);
    }

    /**
     * 弹出简介
     */
    public void Long_dialog(final Mall_mode wedgit_url) {
        // Shown before the window is customised so the dialog's own content exists and is then
        // replaced by the inflated layout in setContentView.
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .create();

        dialog.show();
        Window window = dialog.getWindow();


        LinearLayout linearLayout1 = (LinearLayout) ((LMFragmentActivity) (getContext())).getLayoutInflater()
                .inflate(R.layout.shouye_shangcheng_jianjie, null);
        window.setContentView(linearLayout1);
        window.setWindowAnimations(R.style.AnimBottom); // 添加动画 style
        window.setGravity(Gravity.BOTTOM); // 此处设置dialog显示在底部

        WindowManager.LayoutParams windowparams = window.getAttributes();
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        // Integer division runs first: a window_height of 1920 gives 1920 / 3 = 640, times 2 =
        // 1280 pixels; 1000 gives 333 * 2 = 666.
        windowparams.height = LMApplication.window_height / 3 * 2; // 设置Dialog的高度

        windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Removes the dialog's default background so only the inflated layout is drawn, sitting at
        // the bottom with full width.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(windowparams);

        // Web_Tool receives the inflated layout together with the site's intro URL.
        new Web_Tool(linearLayout1, wedgit_url.getSite_intro_url());
        ImageButton web_diolog_back = (ImageButton) window
                .findViewById(R.id.shouye_shangcheng_jianjie_back);
        web_diolog_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        Button web_diolog_go = (Button) window
                .findViewById(R.id.shouye_shangcheng_jianjie_go);
        // Closes the dialog, then opens the site exactly as a grid tap does, using the same three
        // Public_mode fields.
        web_diolog_go.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                Public_mode public_mode = new Public_mode();
                public_mode.url = wedgit_url.getLink_url();
                public_mode.context = wedgit_url.getSite_name();
                public_mode.weiquan = true;
                LMTool.tiaozhuan(public_mode);
            }
        });

    }

    /**
     * Renders the category rows; pp is the index of the highlighted row, changed only by the row
     * text's click listener, and fm is the hosting activity captured when the adapter is built in
     * onCreateView.
     */
    class MuYingList_adaper extends BaseAdapter {
        private LMFragmentActivity fm = (LMFragmentActivity) getContext();
        public List<MuYing_lise_mode> list_item;
        private int pp = 0;

        @Override
        public int getCount() {
            // Reports zero rows until lod_json_head hands over its list, so the ListView can be
            // bound before data arrives.
            return list_item == null ? 0 : list_item.size();
        }

        @Override
        public Object getItem(int arg0) {
            return list_item.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = LinearLayout.inflate(fm, R.layout.muying_list_item,
                        null);
                holder.muying_list_item_cen = LMViewHolder.get(view,
                        R.id.muying_list_item_cen);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.muying_list_item_cen.setText(list_item.get(position)
                    .getCat_name());
            // Only the row at pp gets the zhuyanse text on white; every other row is redrawn in
            // huise_zi on ccc_bac, so recycled views never keep a stale highlight.
            if (position == pp) {
                holder.muying_list_item_cen.setTextColor(fm.getResources()
                        .getColor(R.color.zhuyanse));
                holder.muying_list_item_cen.setBackgroundColor(fm.getResources()
                        .getColor(R.color.white));
            } else {
                holder.muying_list_item_cen.setTextColor(fm.getResources()
                        .getColor(R.color.huise_zi));
                holder.muying_list_item_cen.setBackgroundColor(fm.getResources()
                        .getColor(R.color.ccc_bac));
            }
            // A new listener is set on each bind so the captured position matches the row this
            // view currently shows.
            holder.muying_list_item_cen
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pp = position;
                            // Stays true when no cached key matches, which sends the tap to the
                            // network.
                            boolean iii = true;
                            // Only a cached key equal to the tapped id counts as a hit, and its
                            // stored list decides the grid contents.
                            Iterator<String> iter1 = save_list.keySet()
                                    .iterator();
                            while (iter1.hasNext()) {
                                String key1 = iter1.next();
                                if (key1.equals(list_item.get(position)
                                        .getCat_id())) {
                                    list_mall = save_list.get(key1);
                                    mode_two_adapter.list_mall = (List<Mall_mode>) save_list
                                            .get(key1);
                                    mode_two_adapter.notifyDataSetInvalidated();
                                    iii = false;
                                }
                            }
                            // A cache miss fetches the category; lod_json then caches it for the
                            // next tap.
                            if (iii) {
                                lod_json(list_item.get(position).getCat_id());
                            }
                            // Redraws every row so the highlight follows the new pp immediately,
                            // even before any network response.
                            notifyDataSetChanged();
                        }
                    });
            return view;
        }

        class Holder {
            TextView muying_list_item_cen;
        }
    }

    @Override
    public void onNetChange() {
        // Refetches categories only when they never arrived and the view has been built; once
        // list_item is set, network changes do nothing.
        if (list_item == null && xianshi == 1) {
            lod_json_head();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops network callbacks before the view is torn down, so onNetChange cannot run against
        // a destroyed view.
        NetBroadcastReceiver.mListeners.remove(this);
        super.onDestroyView();
    }
}
