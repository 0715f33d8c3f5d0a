/*
 * Builds the home screen: inflates the layout, sizes the banner and menu images from the window
 * width, and wires clicks to other activities or to MainActivity tabs. It then sends requests for
 * carousel ads, home goods with menu images, and the two category ids used by the second page, and
 * in onResume, when logged in, for the unread message count. Each callback checks code(jsb), then
 * fills views or shared fields, or toasts the server message; exceptions become toastERROR. Home
 * data reloads when the login state changes, when the shouye_guangbo broadcast arrives, or, for
 * ads, category ids and the message count, on a network change before any ad list has loaded.
 */
package fragment.mode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.LMViewHolder;
import welderia.ObservableScrollView;
import welderia.ScrollViewListener;

import model.IndexAd;
import model.Public_mode;
import model.Shangpinhui_Mode;

import login.NewLoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import syb.spyg.com.spyg.IdentificationDetail_activity;
import syb.spyg.com.spyg.Identification_Activity;
import syb.spyg.com.spyg.JianzhengActivity;
import syb.spyg.com.spyg.MainActivity;
import syb.spyg.com.spyg.MyMessageActivity;
import syb.spyg.com.spyg.ProductTesting_activitry;
import syb.spyg.com.spyg.SearchActivity;

import toolClass.Advertisement;
import welderia.NetBroadcastReceiver;

/**
 * 第一页
 */
public class Mode_one extends Fragment implements View.OnClickListener, ScrollViewListener, NetBroadcastReceiver.netEventHandler {
    /**
     * Created in onCreateView from the fragment context.
     */
    LMTool lmTool;
    /**
     * Window width read once when the fragment is constructed; press derives every banner and menu
     * height from it.
     */
    int w = LMApplication.window_width;
    private View view;
    private ImageView shouye_jianzheng, shouye_jiance, shouye_shangpinhui, shouye_maijiahui, shouye_renzheng_img, shouye_up;
    /**
     * The three image, container and title arrays are parallel: index i in each is one home goods
     * slot, looked up from the matching id arrays inside lod_json_home.
     */
    private ImageView[] shouye_im = new ImageView[3];
    private int[] shouye_im_id = {R.id.shouye_im1, R.id.shouye_im2, R.id.shouye_im3};
    private LinearLayout shouye_jianzheng_lin, shouye_lunbo;
    private LinearLayout[] shouye_lin = new LinearLayout[3];
    private int[] shouye_lin_id = {R.id.shouye_Lin1, R.id.shouye_lin2, R.id.shouye_lin3};
    private TextView[] shouye_txt = new TextView[3];
    private int[] shouye_txt_id = {R.id.shouye_txt1, R.id.shouye_txt2, R.id.shouye_txt3};
    private ImageView system_toprebt; //消息 消息按钮
    private ObservableScrollView shouye_scroll;
    private TextView system_toprebt_dian, shouye_gengduo; //消息 消息提示点//更多
    private TextView system_shouye_editext;//搜索
    private RelativeLayout title_layout;
    private ImageView title_left_image;
    /**
     * Rows of home goods, cleared and refilled by each lod_json_home. The slot click listeners
     * read it by index at click time, so they open the goods from the latest load.
     */
    List<Map<String, String>> mapList = new ArrayList<>();
    /**
     * Stays null until a home_page ad slot is parsed; onNetChange treats null as "ads not loaded
     * yet" and retries.
     */
    private List<IndexAd> indexAdList;
    private Advertisement advertisement; //广告条


    /**
     * Login state as last seen, so that onResume reloads only after a login or logout.
     */
    private boolean isok = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Snapshot taken before anything loads, so the first onResume does not trigger a second
        // home reload.
        isok = LMTool.user.isok();
        lmTool = new LMTool(getContext());
        view = inflater.inflate(R.layout.mode_one, container, false);

        //内容----------------------------------------------------------------------------------------------------------------------------------------
        title_layout = (RelativeLayout) LMViewHolder.get(view, R.id.title_layout);
        title_layout.setVisibility(View.VISIBLE);
        shouye_scroll = (ObservableScrollView) LMViewHolder.get(view, R.id.shouye_scroll);//scrollview
        // The scroll callbacks drive whether the back-to-top button shouye_up is visible.
        shouye_scroll.setScrollViewListener(this);//滑动监听
        shouye_up = (ImageView) LMViewHolder.get(view, R.id.shouye_up);
        system_toprebt_dian = (TextView) LMViewHolder.get(view, R.id.system_toprebt_dian);
        shouye_up.setOnClickListener(this);
        shouye_lunbo = (LinearLayout) LMViewHolder.get(view, R.id.shouye_lunbo);
        shouye_jianzheng_lin = (LinearLayout) LMViewHolder.get(view, R.id.shouye_jianzheng_lin);
        title_left_image = (ImageView) LMViewHolder.get(view, R.id.title_left_image);
        system_shouye_editext = (TextView) LMViewHolder.get(view, R.id.system_shouye_editext);
        shouye_gengduo = (TextView) LMViewHolder.get(view, R.id.shouye_gengduo);
        shouye_jianzheng = (ImageView) LMViewHolder.get(view, R.id.shouye_jianzheng);
        shouye_jianzheng.setOnClickListener(this);
        shouye_jiance = (ImageView) LMViewHolder.get(view, R.id.shouye_jiance);
        shouye_jiance.setOnClickListener(this);
        system_toprebt = (ImageView) LMViewHolder.get(view, R.id.system_toprebt);
        system_toprebt.setOnClickListener(this);

        // The left title image is hidden on the home page.
        title_left_image.setVisibility(View.GONE);
        shouye_shangpinhui = (ImageView) LMViewHolder.get(view, R.id.shouye_shangpinhui);
        shouye_maijiahui = (ImageView) LMViewHolder.get(view, R.id.shouye_maijiahui);
        shouye_shangpinhui.setOnClickListener(this);
        shouye_maijiahui.setOnClickListener(this);
        shouye_renzheng_img = (ImageView) LMViewHolder.get(view, R.id.shouye_renzheng_img);
        shouye_renzheng_img.setOnClickListener(this);
        //内容----------------------------------------------------------------------------------------------------------------------------------------


        registerBoradcastReceiver();

        // Must run after the views above are found, since it replaces their layout params.
        press();

        // Kept in a field because lod_json_lunbo later hands it each parsed ad list to display in
        // shouye_lunbo.
        advertisement = new Advertisement(((LMFragmentActivity) getContext()));
        shouye_gengduo.setOnClickListener(this);
        system_shouye_editext.setOnClickListener(this);

        lmTool.times(500);

        lod_json_lunbo();// 轮播图
        lod_json_home();// im
        lod_json_cat_id();//第二页的catid

        //监听网络变化
        NetBroadcastReceiver.mListeners.add(this);
        return view;

    }


    @Override
    public void onResume() {
        super.onResume();
        // A login or logout since the last snapshot reloads the home data once; updating isok
        // afterwards keeps the next resume from repeating it.
        if (isok != LMTool.user.isok()) {
            shuaxin();
            isok = LMTool.user.isok();
        }

        // The unread count is only requested while logged in; when logged out, the dot keeps
        // whatever visibility it last had.
        if (LMTool.user.isok()) {
            lod_json_MessageNum();//消息提示
        }
    }

    /**
     * Reloads only the home goods and menu images, not the ads or the category ids.
     */
    public void shuaxin() {
        lod_json_home();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shouye_jianzheng://品牌鉴证
                ((LMFragmentActivity) getContext()).startLMActivity(JianzhengActivity.class);
                break;
            case R.id.shouye_jiance://商品检测
                ((LMFragmentActivity) getContext()).startLMActivity(ProductTesting_activitry.class);
                break;
            case R.id.shouye_renzheng_img://百家荣誉认证
                ((LMFragmentActivity) getContext()).startLMActivity(Identification_Activity.class);
                break;
            case R.id.shouye_maijiahui://卖家会
                ((MainActivity) getContext()).four();
                break;
            case R.id.shouye_shangpinhui://商品会
                ((MainActivity) getContext()).two();
                break;
            case R.id.shouye_up://置顶
                shouye_scroll.smoothScrollTo(0, 0);
                break;
            case R.id.system_shouye_editext://搜索
                ((LMFragmentActivity) getContext()).startLMActivity(SearchActivity.class);
                break;
            case R.id.shouye_gengduo://认证更多
                ((LMFragmentActivity) getContext()).startLMActivity(Identification_Activity.class);
                break;
            case R.id.system_toprebt: //消息图片
                // Without a login, NewLoginActivity opens instead of the message list.
                if (LMTool.user.isok()) {
                    ((LMFragmentActivity) getContext()).startLMActivity(MyMessageActivity.class);
                } else {
                    ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                }
                break;
        }

    }

    //页面控件大小
    public void press() {
        // Integer division of the width: with w = 1080 the carousel and the three large images are
        // 360 high and the menu strip is 270.
        shouye_lunbo.setLayoutParams(new LinearLayout.LayoutParams(w, w / 3));
        shouye_jianzheng_lin.setLayoutParams(new LinearLayout.LayoutParams(w, w / 4));
        shouye_shangpinhui.setLayoutParams(new LinearLayout.LayoutParams(w, w / 3));
        shouye_maijiahui.setLayoutParams(new LinearLayout.LayoutParams(w, w / 3));
        shouye_renzheng_img.setLayoutParams(new LinearLayout.LayoutParams(w, w / 3));
    }


    //接口--------------------------------------------------------------------------------------------------------------------------------------接口------
    //首页数据接口
    public void lod_json_home() {

        Map<String, String> mp = new HashMap<>();//传值
        ((LMFragmentActivity) getContext()).LM_postjson("GetQtGoodsToHome", mp, new LMFragmentActivity.LMMessage() {
            @Override
            public void LM(JSONObject jsb) {
                Log.d("新首页数据", jsb + "");
                try {
                    if (((LMFragmentActivity) getContext()).code(jsb)) {
                        // The result object carries both qt_goods_data and menu_logs_data.
                        JSONObject jsb2 = jsb.getJSONObject("result");
                        //加载3个图片
                        JSONArray jsonArray = jsb2.optJSONArray("qt_goods_data");
                        // Cleared first so repeated reloads do not stack duplicate rows ahead of
                        // the indexes the slots read.
                        mapList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            Map<String, String> map = new HashMap<>();
                            map.put("is_show", jsonObject.optString("is_show"));
                            map.put("create_date", jsonObject.optString("create_date"));
                            map.put("qt_sys_goods_id", jsonObject.optString("qt_sys_goods_id"));
                            map.put("qt_goods_id", jsonObject.optString("qt_goods_id"));
                            map.put("qt_sort", jsonObject.optString("qt_sort"));
                            map.put("qt_goods_img", jsonObject.optString("qt_goods_img"));
                            map.put("qt_goods_title", jsonObject.optString("qt_goods_title"));
                            map.put("qt_goods_logo_title", jsonObject.optString("qt_goods_logo_title"));
                            mapList.add(map);
                        }
                        // Always walks the three fixed slots, whatever the number of rows
                        // returned.
                        for (int i = 0; i < shouye_im_id.length; i++) {
                            shouye_im[i] = (ImageView) LMViewHolder.get(view, shouye_im_id[i]);
                            shouye_lin[i] = (LinearLayout) LMViewHolder.get(view, shouye_lin_id[i]);
                            shouye_txt[i] = (TextView) LMViewHolder.get(view, shouye_txt_id[i]);

                            // With fewer than three rows, mapList.get(i) throws for the missing
                            // slots. The slot then loses its click listener but keeps any earlier
                            // image and text; with 2 rows, only slot 3 is affected.
                            try {
                                ((LMFragmentActivity) getContext()).finalB(shouye_im[i], mapList.get(i).get("qt_goods_img"));
                                shouye_txt[i].setText(mapList.get(i).get("qt_goods_title"));
                                // Copied into a final local so the listener can read the index
                                // when clicked.
                                final int j = i;
                                shouye_lin[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Public_mode public_mode = new Public_mode();
                                        // The detail activity receives the goods id through
                                        // Public_mode.context.
                                        public_mode.context = mapList.get(j).get("qt_goods_id");
                                        ((LMFragmentActivity) getContext()).startLMActivity(IdentificationDetail_activity.class, public_mode);
                                    }
                                });
                            } catch (Exception e) {
                                shouye_lin[i].setOnClickListener(null);
                            }
                        }


                        // getJSONObject throws when menu_logs_data is absent, so the outer catch
                        // shows toastERROR and the menu images keep their previous content.
                        JSONObject jsb3 = jsb2.getJSONObject("menu_logs_data");

                        ((LMFragmentActivity) getContext()).finalB(shouye_jianzheng, jsb3.optString("vote_main_log"));
                        ((LMFragmentActivity) getContext()).finalB(shouye_jiance, jsb3.optString("zj_main_log"));
                        ((LMFragmentActivity) getContext()).finalB(shouye_shangpinhui, jsb3.optString("goods_log"));
                        ((LMFragmentActivity) getContext()).finalB(shouye_maijiahui, jsb3.optString("mall_log"));
                        ((LMFragmentActivity) getContext()).finalB(shouye_renzheng_img, jsb3.optString("banner"));

                    } else {
                        ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext()).mess(jsb));
                    }

                } catch (Exception e) {
                    ((LMFragmentActivity) getContext()).toastERROR("" + e);
                }
            }
        });

    }

    //轮播图数据
    public void lod_json_lunbo() {

        Map<String, String> mp = new HashMap<>();//传值
        ((LMFragmentActivity) getContext()).LM_postjson("getAdList", mp, new LMFragmentActivity.LMMessage() {


            @Override
            public void LM(JSONObject jsb) {
                Log.d("轮播数据请求", jsb + "");
                try {
                    if (((LMFragmentActivity) getContext()).code(jsb)) {
                        // The result is an array of ad slots; only entries whose ad_pos_key is
                        // home_page are shown.
                        JSONArray jsonArray = jsb.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject.optString("ad_pos_key").equals("home_page")) {
                                // A fresh list for each matching slot, so a reload replaces the
                                // carousel content instead of appending to it.
                                indexAdList = new ArrayList<>();
                                JSONArray jsonArray_list = jsonObject.optJSONArray("adList");
                                for (int c = 0; c < jsonArray_list.length(); c++) {
                                    JSONObject jsonObject1 = jsonArray_list.optJSONObject(c);
                                    Gson gson = new Gson();
                                    // Each ad object is turned back into its JSON text and mapped
                                    // by Gson onto IndexAd.
                                    IndexAd indexAd = gson.fromJson("" + jsonObject1, IndexAd.class);
                                    indexAdList.add(indexAd);
                                }
                                advertisement.Displaypicture(shouye_lunbo, indexAdList);
                            }
                        }
                    } else {
                        ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext()).mess(jsb));
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) getContext()).toastERROR("" + e);
                }
            }
        });

    }

    //消息

    public void lod_json_MessageNum() {

        Map<String, String> mp = new HashMap<>();
        ((LMFragmentActivity) getContext()).LM_postjson(Http_URL.MyNewestMessage, mp, new LMFragmentActivity.LMMessage() {
            @Override
            public void LM(JSONObject jsb) {
                try {
                    Log.d("JSON", "" + jsb);
                    if (((LMFragmentActivity) getContext()).code(jsb)) {
                        JSONObject jsonObject = jsb.optJSONObject("result");
                        String ss = jsonObject.optString("item_count");
                        // An empty or non-numeric item_count makes parseInt throw, which is
                        // reported through toastERROR and leaves the dot as it was.
                        if (Integer.parseInt(ss) > 0) {
                            system_toprebt_dian.setVisibility(View.VISIBLE);
                        } else {
                            system_toprebt_dian.setVisibility(View.GONE);
                        }
                    } else {
                        ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext()).mess(jsb));
                    }

                } catch (Exception e) {
                    ((LMFragmentActivity) getContext()).toastERROR("" + e);
                }
            }
        }, false);

    }


    //滑动监听
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {

        // Only this fragment's own scroll view counts; any vertical offset above 0 shows the
        // back-to-top button, and 0 hides it.
        if (scrollView == shouye_scroll) {
            Log.d("滑动", t + "");
            if (t > 0) {
                shouye_up.setVisibility(View.VISIBLE);
            } else {
                shouye_up.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Reloads the home data whenever an intent with the shouye_guangbo action is received.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(LMApplication.shouye_guangbo)) {
                Log.d("首页", "刷新");
                shuaxin();
            }
        }
    };

    //注册广播
    public void registerBoradcastReceiver() {
        // The filter matches only that single action.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(LMApplication.shouye_guangbo);
        //注册广播
        getContext().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in onCreateView, so a destroyed view stops receiving network changes.
        NetBroadcastReceiver.mListeners.remove(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBoradcastReceiver, which is called from onCreateView.
        getContext().unregisterReceiver(mBroadcastReceiver);
    }

    //当网络状态改变时调用此方法
    @Override
    public void onNetChange() {
        // Retries only while no ad list has loaded: ads, category ids and, when logged in, the
        // message count. Home goods are not reloaded here.
        if (indexAdList == null) {

            lod_json_lunbo();
            lod_json_cat_id();
            if (LMTool.user.isok()) {
                lod_json_MessageNum();
            }
        }
    }

    //第二页的catid
    public void lod_json_cat_id() {

        Map<String, String> mp = new HashMap<>();

        ((LMFragmentActivity) getContext()).LM_postjson("GetCatsList", mp, new LMFragmentActivity.LMMessage() {
            @Override
            public void LM(JSONObject jsb) {
                Log.d("第二页的catid", jsb + "");
                try {
                    if (((LMFragmentActivity) getContext()).code(jsb)) {
                        JSONObject jsb_result = jsb.optJSONObject("result");
                        JSONArray jsb_module_1 = jsb_result.optJSONArray("module_1");
                        // Entry 0 of module_1 fills the static context and context2 fields of
                        // Shangpinhui_Mode, and entry 1 fills context1 and context3. With fewer
                        // than two entries, jsb_obj_one is null, the next line throws, and only
                        // the first pair is set before toastERROR.
                        JSONObject jsb_obj_zero = jsb_module_1.optJSONObject(0);
                        Shangpinhui_Mode.context = jsb_obj_zero.optString("cat_id");
                        Shangpinhui_Mode.context2 = jsb_obj_zero.optString("content");
                        JSONObject jsb_obj_one = jsb_module_1.optJSONObject(1);

                        Shangpinhui_Mode.context1 = jsb_obj_one.optString("cat_id");

                        Shangpinhui_Mode.context3 = jsb_obj_one.optString("content");


                    } else {
                        ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext()).mess(jsb));
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) getContext()).toastERROR("" + e);
                }
            }
        });

    }
}
