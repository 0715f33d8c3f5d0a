/*
 * Shows a row of shop-category tabs above a pull-to-refresh list of shops, ten per page. On init,
 * lod_json_head fetches the categories, addview builds the tabs with the first one selected, and
 * lod_json loads page 1 of that category. A tab click or a pull-down refresh sets page back to 1
 * and swaps list_modes for a fresh list, while load-more raises page and appends to the current
 * list. Each lod_json call remembers the list it was sent with and drops its answer if that list
 * has since been replaced, so a late answer from an older category or refresh never lands in the
 * new rows. Tapping a row opens the shop's click URL through LMTool.tiaozhuan.
 */
package syb.spyg.com.spyg;

import adapter.ShopList_adapter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.LMViewHolder;

import model.Public_mode;
import model.ShopList_mode;

import org.json.JSONArray;
import org.json.JSONObject;

import pullableview.PullToRefreshLayout;
import pullableview.PullableListView;

public class ShopListActivity extends LMFragmentActivity {

    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private ShopList_adapter adapter;
    /**
     * List that the next lod_json answer appends into, and which the adapter then shows. Assigning
     * a new list here makes any request still in flight discard its answer.
     */
    private List<ShopList_mode> list_modes;
    private ShopList_mode mode;
    /**
     * Page number sent with the next lod_json call. It starts at 1, is reset to 1 by refresh and
     * tab clicks, and goes up by one on each load-more.
     */
    private int page = 1;
    /**
     * cat_id of the selected tab, sent with every list request.
     */
    private String CAT_ID;
    private LinearLayout shoplist_addlay;
    /**
     * Categories as cat_id/cat_name maps, filled by lod_json_head and read by addview; the tab
     * index equals the index in this list.
     */
    private List<Map<String, String>> maps = new ArrayList<>();

    @Override
    public Integer getContent() {
        return R.layout.shoplist;
    }

    @Override
    protected void findViews() {
        ptrl = (PullToRefreshLayout) findViewById(R.id.shoplist_view);
        listView = (PullableListView) findViewById(R.id.shoplist_list);
        shoplist_addlay = (LinearLayout) findViewById(R.id.shoplist_addlay);
    }

    @Override
    protected void init() {
        setLMtiele("海淘靠谱店");
        ptrl.setOnRefreshListener(new MyListener());
        adapter = new ShopList_adapter(1);
        list_modes = new ArrayList<>();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The rows shown, which a refresh replaces only when its answer arrives.
                List<ShopList_mode> list_modes = adapter.list_modes;
                Public_mode public_mode = new Public_mode();
                // A shop with an empty click URL gets a toast instead of a page change.
                if (!list_modes.get(i).getShop_click_url().equals("")) {
                    public_mode.url = list_modes.get(i).getShop_click_url();
                    public_mode.context = list_modes.get(i).getShop_name();
                    public_mode.shopditeal = list_modes.get(i);
                    LMTool.tiaozhuan(public_mode);
                } else {
                    toast("暂无连接！");
                }
            }
        });
        lod_json_head();
    }


    /**
     * Inflates one tab per entry in maps, colouring the tab at index pon with zhuyanse (text and
     * the bar under it) and the rest black on white. A click rebuilds the whole strip with the
     * clicked index as pon. For example, with three categories, tapping the second clears the
     * strip, re-inflates all three with index 1 highlighted, and requests page 1 of that category.
     */
    public void addview(final LinearLayout shoplist_addlay, List<Map<String, String>> maps, int pon) {
        for (int i = 0; i < maps.size(); i++) {
            View view = LinearLayout.inflate(this, R.layout.one_text, null);
            TextView one_text = LMViewHolder.get(view, R.id.one_text);
            final LinearLayout one_text_lin = LMViewHolder.get(view, R.id.one_text_lin);
            one_text.setText(maps.get(i).get("cat_name"));
            if (i == pon) {
                one_text.setTextColor(ContextCompat.getColor(this, R.color.zhuyanse));
                one_text_lin.setBackgroundColor(ContextCompat.getColor(this, R.color.zhuyanse));
            } else {
                one_text.setTextColor(ContextCompat.getColor(this, R.color.black));
                one_text_lin.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }
            final int finalI = i;
            one_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shoplist_addlay.removeAllViews();
                    addview(shoplist_addlay, maps, finalI);
                    CAT_ID = maps.get(finalI).get("cat_id");
                    page = 1;
                    // lod_json appends into the list_modes it was sent with. A fresh list keeps
                    // the previous category's shops out.
                    list_modes = new ArrayList<>();
                    lod_json(1, CAT_ID);
                }
            });
            shoplist_addlay.addView(view);
        }
    }

    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Client for the app-indexing API, connected in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        Action viewAction = Action.newAction("http://schema.org/ViewAction",
                "ShopList Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://syb.spyg.com.spyg/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Built with the same values as in onStart so that end() closes the view that start()
        // opened.
        Action viewAction = Action.newAction("http://schema.org/ViewAction",
                "ShopList Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://syb.spyg.com.spyg/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    /**
     * Posts an empty parameter map to the category endpoint. On a good answer it fills maps,
     * selects the first category and requests its first page. A result with no categories makes
     * maps.get(0) throw, and the catch below shows that through toastERROR.
     */
    public void lod_json_head() {
        Map<String, String> map = new HashMap<String, String>();
        postString(Http_URL.ShopCatList, map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("JSON", "" + jsonObject);
                try {
                    if (code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            Map<String, String> map = new HashMap<>();
                            map.put("cat_id", jsonObject1.optString("cat_id"));
                            map.put("cat_name", jsonObject1.optString("cat_name"));
                            maps.add(map);
                        }
                        addview(shoplist_addlay, maps, 0);
                        CAT_ID = maps.get(0).get("cat_id");
                        lod_json(1, CAT_ID);
                    } else {
                        toast(mess(jsonObject));
                    }
                } catch (Exception e) {
                    toastERROR("" + e);
                }
            }
        });
    }

    /**
     * Requests page i of category cat_id, ten shops at a time, and appends the parsed shops to the
     * list that was current when the call was made.
     */
    public void lod_json(int i, String cat_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", "" + i);
        map.put("num", "10");
        map.put("cat_id", cat_id);
        // Captured now so that the answer can tell whether list_modes was replaced while the
        // request was out.
        final List<ShopList_mode> target = list_modes;
        postString("ShopList", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (target != list_modes) {
                    return;
                }
                Log.d("JSON", "" + jsonObject);
                try {
                    if (code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            mode = new ShopList_mode();
                            Gson gson = new Gson();
                            // Gson fills a ShopList_mode from each result object's fields.
                            mode = gson.fromJson("" + jsonObject1, ShopList_mode.class);
                            list_modes.add(mode);
                        }
                        // The adapter gets the same list object, so rows appended by later pages
                        // show up on the next notify. For example, page 1 adds 10 rows, and after
                        // load-more page 2 adds 10 more, for 20 in total.
                        adapter.list_modes = list_modes;
                        adapter.notifyDataSetChanged();
                    } else {
                        toast(mess(jsonObject));
                    }
                } catch (Exception e) {
                    toastERROR("" + e);
                }
            }
        });
    }

    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A fresh list, so the old rows stay on screen until page 1 arrives and stale answers
            // are ignored.
            list_modes = new ArrayList<>();
            page = 1;
            lod_json(page, CAT_ID);
            // The refresh spinner is closed at once, without waiting for the answer.
            pullToRefreshLayout.refreshFinish(0);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Page advances before the request and is not rolled back if the request fails.
            page = page + 1;
            lod_json(page, CAT_ID);
            pullToRefreshLayout.loadmoreFinish(0);
        }
    }
}
