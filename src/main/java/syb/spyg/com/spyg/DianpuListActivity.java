/*
 * Shows shop categories as swipeable pages with matching scrolling tabs. init records the instance
 * in dp, sets up the pager, then calls lod_json_head, which posts to ShopCatList with no
 * parameters. On success, each result entry becomes a cat_id/cat_name map added to maps. Only then
 * are FragsAdapter and ScrollingTabsAdapter built from that same list and the tabs bound to the
 * pager, so page i and tab i always show the same category.
 */
package syb.spyg.com.spyg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lanbetra.syb.R;

import extensions.ScrollingTabsView;
import extensions.TabsAdapter;

import fragment.mode.DianpuFragment4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianpuListActivity extends LMFragmentActivity {
    private ViewPager viewPager;
    private FragsAdapter pagerAdapter;
    /**
     * Set to the current instance in init, and cleared when that instance is destroyed.
     */
    public static DianpuListActivity dp;
    private ScrollingTabsView scrollingTabs;
    private ScrollingTabsAdapter scrollingTabsAdapter;
    private List<Map<String, String>> maps = new ArrayList<>();

    @Override
    public Integer setContent() {
        return R.layout.shouxun_main;
    }

    @Override
    protected void findViews() {
        setLMtiele("网商汇");
        viewPager = (ViewPager) findViewById(R.id.pager);
        scrollingTabs = (ScrollingTabsView) findViewById(R.id.scrolling_tabs);
    }

    @Override
    protected void onDestroy() {
        // Clears the static only when it still points to this instance, so destroying an older
        // instance does not clear a newer one that set dp in its own init.
        if (dp == this) {
            dp = null;
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        dp = this;
        // Keeps up to 30 pages on each side of the current one alive, so swiping back to a nearby
        // category does not recreate its fragment.
        viewPager.setOffscreenPageLimit(30);
        viewPager.setCurrentItem(0);
        viewPager.setPageMargin(4);
        // The pager has no adapter until this request succeeds; on failure or an exception it
        // stays empty and only a toast is shown.
        lod_json_head();
    }


    public void lod_json_head() {
        // 联网
        Map<String, String> map = new HashMap<>();
        LM_postjson(Http_URL.ShopCatList, map, new LMMessage() {
            @Override
            public void LM(JSONObject jsonObject) {
                Log.d("JSON", "" + jsonObject);
                try {
                    if (code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject joo = jsonArray.optJSONObject(i);
                            Map<String, String> m = new HashMap<>();
                            // optString gives an empty string for a missing key, so every map
                            // always holds both entries.
                            m.put("cat_id", joo.optString("cat_id"));
                            m.put("cat_name", joo.optString("cat_name"));
                            maps.add(m);
                        }
                        // Both adapters are created after the loop so that they see the complete
                        // category list.
                        pagerAdapter = new FragsAdapter(getSupportFragmentManager(), maps);
                        viewPager.setAdapter(pagerAdapter);
                        scrollingTabsAdapter = new ScrollingTabsAdapter(lmActivity, maps);
                        scrollingTabs.setAdapter(scrollingTabsAdapter);
                        scrollingTabs.setViewPager(viewPager);
                    } else {
                        toast(mess(jsonObject));
                    }
                } catch (Exception e) {
                    toastERROR("" + e);
                }
            }
        });
    }


    private class FragsAdapter extends FragmentStatePagerAdapter {
        /**
         * One DianpuFragment4 per category is created in the constructor; getItem returns these
         * prebuilt instances in place of creating new ones.
         */
        private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        public FragsAdapter(FragmentManager fm, List<Map<String, String>> maps) {
            super(fm);
            for (int i = 0; i < maps.size(); i++) {
                Fragment page = DianpuFragment4.newInstance(maps.get(i).get("cat_id"));
                fragments.add(page);
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }
    }

    private static class ScrollingTabsAdapter implements TabsAdapter {
        private LMFragmentActivity mContext;
        /**
         * The same list object as the activity's maps, so tab positions line up with
         * FragsAdapter's pages.
         */
        private List<Map<String, String>> maps;

        public ScrollingTabsAdapter(LMFragmentActivity ctx, List<Map<String, String>> maps) {
            mContext = ctx;
            this.maps = maps;
        }

        @Override
        public View getView(int position) {
            // A new tab view is inflated for each call, with no parent, and labelled with that
            // position's cat_name.
            TextView tab = (TextView) mContext.getLayoutInflater().
                    inflate(R.layout.tab_scrolling, null);
            tab.setText(maps.get(position).get("cat_name"));
            return tab;
        }
    }

}
