/*
 * Shows shop categories as tabs, each tab a DianpuFragmentOne for one category id. lod_json_head
 * fetches the category list from ShopCatList, refills maps and installs a new FragsAdapter. It
 * runs when the view is created and again from the retry button. Network checks switch between the
 * page panel and a no-network panel. A broadcast receiver registered in onResume and removed in
 * onPause shows or hides the tab bar on the "tabs" action.
 */
package fragment.mode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.LMViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mode_four extends Fragment{
    private ViewPager viewPager;
    private TabLayout tabs;
    /**
     * Holds one cat_id/cat_name pair per category in server order; the adapter reads tab titles
     * from this same list.
     */
    private List<Map<String, String>> maps = new ArrayList<>();
    private FragsAdapter pagerAdapter;
    private TextView title;
    private ImageView title_right_image;
    private ImageView title_left_image;
    private LinearLayout netIsNull,showPage;
    /**
     * Non-null only while registered, which is how onPause knows whether to unregister.
     */
    private TabsReceiver tabsReceiver;

    public Mode_four() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mode_four, container, false);
        title = LMViewHolder.get(view, R.id.title_text);
        title.setText("品牌惠");
        title_left_image = LMViewHolder.get(view, R.id.title_left_image);
        title_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        tabs = (TabLayout) view.findViewById(R.id.tabs);
        netIsNull = (LinearLayout) view.findViewById(R.id.netIsNull);
        showPage = (LinearLayout) view.findViewById(R.id.showPage);
        view.findViewById(R.id.netRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads only when a network is connected, then swaps the error panel for the
                // page panel; otherwise the panels stay as they are and a toast is shown.
                if (isNetworkAvailable()) {
                    lod_json_head();
                    showPage.setVisibility(View.VISIBLE);
                    netIsNull.setVisibility(View.GONE);
                }else {
                    ((LMFragmentActivity)getActivity()).toast("网络无法连接，请检查您的网络");
                }
            }
        });
        // Keeps one neighbouring category page alive on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        int pageMargin = 4;
        viewPager.setPageMargin(pageMargin);
        // Requests the categories on every view creation, so a recreated view fetches them again.
        lod_json_head();
        return view;
    }

    public void lod_json_head() {
        LMTool.NowActivity = getActivity();
        LMTool.ShowDialog();
        Map<String, String> map = new HashMap<String, String>();
        ((LMFragmentActivity)getActivity()).postString(Http_URL.ShopCatList, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("JSON", jsonObject + "");
                // A response arriving after the fragment has detached is dropped, and in that case
                // the loading dialog is not dismissed here.
                if (getContext()!=null) {
                    LMTool.DismissDialog();
                    try {
                        LMFragmentActivity currentActivity = (LMFragmentActivity) getActivity();
                        if (currentActivity.code(jsonObject)) {
                            // Expects result to be an array of objects; optString gives an empty
                            // string for a missing cat_id or cat_name.
                            JSONArray array = jsonObject.optJSONArray("result");
                            // Cleared first so a repeated load replaces the tabs instead of adding
                            // duplicates.
                            maps.clear();
                            for (int i=0; i<array.length(); i++){
                                JSONObject object = array.optJSONObject(i);
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("cat_id", object.optString("cat_id"));
                                map.put("cat_name", object.optString("cat_name"));
                                // Each successful response refills maps. The adapter is then
                                // rebuilt from the whole list.
                                maps.add(map);
                            }
                            // A fresh adapter is needed because FragsAdapter builds its fragment
                            // list only in its constructor; setupWithViewPager then makes one tab
                            // per page.
                            pagerAdapter = new FragsAdapter(getChildFragmentManager(), maps);
                            viewPager.setAdapter(pagerAdapter);
                            tabs.setupWithViewPager(viewPager);

                        } else {//不成功解析
                            ((LMFragmentActivity) getActivity()).toast(((LMFragmentActivity) getActivity()).mess(jsonObject));
                        }


                    } catch (Exception e) {
                        ((LMFragmentActivity) getActivity()).toastERROR("" + e);
                    }
                }

            }
        }, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a network, the error panel replaces the pages and the receiver is not registered
        // for this resume.
        if(!isNetworkAvailable()) {
            showPage.setVisibility(View.GONE);
            netIsNull.setVisibility(View.VISIBLE);
        }else{
            tabsReceiver = new TabsReceiver();
            IntentFilter intentFilters = new IntentFilter();
            intentFilters.addAction("tabs");
            getActivity().registerReceiver(tabsReceiver, intentFilters);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(tabsReceiver!=null) {
            getActivity().unregisterReceiver(tabsReceiver);
            // 避免下次未注册时重复注销
            tabsReceiver = null;
        }
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable() {
        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // 去进行判断网络是否连接
        if (manager != null) {
            // Returns true on the first network of any type in the connected state; a null manager
            // or a null or empty array gives false.
            NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {

                for (int i = 0; i < networkInfo.length; i++) {
                    // Logs the state and type of each network it checks until it finds a connected
                    // one.
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private class TabsReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the boolean extra shows the tabs, since the default is true.
            if(intent.getBooleanExtra("tabs",true)) {
                tabs.setVisibility(View.VISIBLE);
            }else {
                tabs.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns the category list into pages, with one DianpuFragmentOne per entry created up front in
     * list order, and takes each tab title from the same entry's cat_name.
     */
    class FragsAdapter extends FragmentStatePagerAdapter {

        private List<Map<String, String>> cats;
        private ArrayList<Fragment> fragments;

        public FragsAdapter(FragmentManager fm, List<Map<String, String>> cats) {
            super(fm);
            this.cats = cats;
            fragments = new ArrayList<>();
            for (int i = 0; i < cats.size(); i++) {
                fragments.add(DianpuFragmentOne.CallingFragment(cats.get(i).get("cat_id")));
            }
        }

        @Override
        public int getCount() {
            // Counts the fragments built in the constructor, so entries added to the list later do
            // not add pages.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return cats.get(position).get("cat_name");
        }
    }

}
