/*
 * Opens Alibaba Baichuan trade pages (item detail, shop, orders, cart) and home-feed ad jumps.
 * Each show method checks the app user, the Taobao login or both, then calls init to refresh the
 * shared static device data and reporter. It builds a JSON record of user, device, page and open
 * settings and passes its formatted text to newsTranslatePersenter. It then calls AlibcTrade.show
 * with an isv_code extra and a ZhxTradeCallback. The static fields are shared by all calls, so
 * init must run before a record is built.
 */
package beldatia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import welderia.FormatUtil;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import renribex.NewsTranslatePersenter;

import utils.ZhxTradeCallback;

import web.HeighCommissionWebActivity;

public class TransitUtil {

    /**
     * Receives the formatted JSON record of each detail, shop, order and cart opening; it is
     * replaced on every init call and stays null until init has run.
     */
    private static NewsTranslatePersenter newsTranslatePersenter;
    /**
     * Used only by the detail page record and set only by init, which is why
     * showItemDetailPagePrivate calls init before building its record; the other pages build their
     * own format.
     */
    private static SimpleDateFormat simpleDateFormat;
    /**
     * Source-page tags; an accessType such as TAG_GOODS given to showItemDetailPage is written
     * into the record's app_page_url as text, so 4 becomes "4".
     */
    public static final int TAG_BIG_COUPON = 1;
    public static final int TAG_DAILY = 2;
    public static final int TAG_JH = 3;
    public static final int TAG_GOODS = 4;
    public static final int TAG_SHOP = 5;
    public static final int TAG_SHOP_IN = 6;
    public static final int TAG_SEARCH_GOODS = 7;
    public static final int TAG_SEARCH_SHOP = 8;
    public static final int TAG_SEARCH_SHOP_LIST = 9;
    public static final int TAG_SUBJECT = 10;
    public static final int TAG_SORT = 11;
    public static final int TAG_ATTENTION_GOODS = 12;
    public static final int TAG_ATTENTION_SHOP = 13;
    public static final int TAG_ATTENTION_SHOP_LIST = 14;
    public static final int TAG_COUPON_CENTER = 15;
    public static final int TAG_ENT = 16;
    public static final int TAG_SEARCH_DISCOUNT_GOODS = 17;
    public static final int TAG_OTHER = 100;

    /**
     * Written as taoke_params into every record built here.
     */
    public static String taokeId = "YOUR_TAOKE_PID";
    /**
     * Open mode and flag shared by every AlibcShowParams built here; each record's show_params
     * repeats them, for example "AliOpenType = Native  boolFlag = false".
     */
    private static OpenType openType = OpenType.Native;
    private static boolean openFlag = false;
    /**
     * Passed together with type 0 to AlibcMyOrdersPage in showOrderPage.
     */
    private static boolean orderFlag = true;

    private static String imei;
    private static String versionName;
    private static String deviceInfo;

    /**
     * Refreshes all shared static data: deviceInfo from the private "deviceInfo" preferences (the
     * text "null" when the key is absent), the IMEI and version name from LMTool, a new reporter
     * and a new date format. Calling it again replaces every one of these values.
     */
    public static void init(Context context){
        SharedPreferences sp = context.getSharedPreferences("deviceInfo", Context.MODE_PRIVATE);
        deviceInfo = sp.getString("deviceInfo", "null");

        LMTool lmTool = new LMTool(context);
        imei = lmTool.IMEI();
        versionName = LMTool.versionName();

        Log.i("jsonObject", "deviceInfo = " + deviceInfo + "TransitUtil imei = " + imei);

        newsTranslatePersenter = new NewsTranslatePersenter(context);

        // The pattern keeps two spaces between date and time; the shop, order and cart records
        // build the same pattern on their own.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
    }

    /**
     * 广告跳转: an ad of the home feed jumps as the other ads do, by its ads_jump_type with the
     * settings of ads_jump_desc (MainActivityStartJump).
     */
    public static void transit(homepage.model.HomePageGenModel ad, Context context) {
        // The ad's jump type chooses the target, and its description is parsed as JSON for the
        // target's settings.
        newmodel.MainActivityIntentModel model = new newmodel.MainActivityIntentModel(ad.getAds_jump_type());
        // A description that is not valid JSON is only printed, and the jump still runs with a
        // model that has no JSON object set.
        try {
            model.setJsonObject(new org.json.JSONObject(ad.getAds_jump_desc()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        melderia.system.MainActivityStartJump.jumpToDefiontion(context, model);
    }

    /**
     * Two gates run in order. Without an app login the user is sent to NewLoginActivity, which
     * needs context to be an LMFragmentActivity. Without a Taobao login, loginTaobao shows the
     * login, the page opens only from its onSuccess, and a failure shows a toast.
     */
    public static void showItemDetailPage(final Context context, final String itemId, final int accessType) {

        if (!LMTool.user.isok()) {
            ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
            return;
        }

        if (AlibcLogin.getInstance().isLogin()) {
            showItemDetailPagePrivate(context, itemId, accessType);
        } else {
            loginTaobao((Activity)context, new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult) {
                    showItemDetailPagePrivate(context, itemId,accessType);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Toast.makeText(context,"淘宝授权失败",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Has no login checks of its own; showItemDetailPage runs them before calling it.
     */
    public static void showItemDetailPagePrivate(Context context, String itemId, int accessType) {
        init(context);
        final Map<String, String> exParams = new HashMap<>();

        // A null user id becomes an empty string, used both as the isv_code extra and as user_id
        // in the record.
        String isv_code = LMTool.user.getUser_id() == null ? "" : LMTool.user.getUser_id();

        exParams.put("isv_code", isv_code);

        // Any id containing "http" or a colon is treated as a link and opened in
        // HeighCommissionWebActivity with no record sent, while a plain id such as "123456" opens
        // the detail page.
        if(itemId.contains("http") || itemId.contains(":")){//链接

            HeighCommissionWebActivity.startIntent(context,itemId);

        }else{//物品id

            AlibcBasePage detailPage = new AlibcDetailPage(itemId);
            // Uses the shared openType and openFlag, so changing those fields changes every page
            // opened here.
            AlibcShowParams showParams = new AlibcShowParams(openType, openFlag);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "android");
            jsonObject.put("imei", imei);
            jsonObject.put("page", "AlibcDetailPage");
            jsonObject.put("taoke_params", taokeId);
            jsonObject.put("isv_code", isv_code);
            jsonObject.put("detail_id", itemId);
            jsonObject.put("shop_id", "");
            jsonObject.put("show_params", "AliOpenType = " + openType + "  boolFlag = " + openFlag);
            jsonObject.put("user_id", isv_code);
            jsonObject.put("user_name", LMTool.user.getUser_name() == null ? "" : LMTool.user.getUser_name());
            jsonObject.put("date", simpleDateFormat.format(new Date()));
            jsonObject.put("build_id", versionName);
            // accessType is stored as text, so a value of 4 becomes "4".
            jsonObject.put("app_page_url", String.valueOf(accessType));

            // The record is formatted twice, once for the log and once for the reporter, and both
            // get the same text.
            Log.i("jsonObject", FormatUtil.formatJson(jsonObject + ""));

            newsTranslatePersenter.newsTranslate(FormatUtil.formatJson(jsonObject.toString()));

            // context is cast to Activity here, so callers must pass an Activity.
            AlibcTrade.show((Activity) context, detailPage, showParams, null, exParams, new ZhxTradeCallback(context));
        }
    }

    /**
     * 店铺页
     */
    public static void showShopPage(final Context context, final String shopId) {

        // init runs before the app login check, so the shared data is refreshed even when the user
        // is then sent to log in.
        init(context);

        Log.i("调试","showShopPage");

        // Only the app login is checked here; unlike the detail page, no Taobao login is asked for
        // before AlibcTrade.show.
        if (!LMTool.user.isok()) {
            ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
            return;
        }

        Map<String, String> exParams = new HashMap<>();

        String isv_code = LMTool.user.getUser_id() == null ? "" : LMTool.user.getUser_id();

        exParams.put("isv_code", isv_code);
        AlibcBasePage shopPage = new AlibcShopPage(shopId);//店铺id
        AlibcShowParams showParams = new AlibcShowParams(openType, openFlag);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from", "android");
        jsonObject.put("imei", imei);
        jsonObject.put("page", "AlibcShopPage");
        jsonObject.put("taoke_params", taokeId);
        jsonObject.put("isv_code", isv_code);
        // detail_id is empty and shop_id carries the shop, the reverse of the detail page record.
        jsonObject.put("detail_id", "");
        jsonObject.put("shop_id", shopId);
        jsonObject.put("show_params", "AliOpenType = " + openType + "  boolFlag = " + openFlag);
        jsonObject.put("user_id", isv_code);
        jsonObject.put("user_name", LMTool.user.getUser_name() == null ? "" : LMTool.user.getUser_name());
        // Builds a new format with the same pattern instead of using the shared one.
        jsonObject.put("date", new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date()));
        jsonObject.put("build_id", versionName);

        Log.i("jsonObject", "店铺页");
        Log.i("jsonObject", FormatUtil.formatJson(jsonObject + ""));

        newsTranslatePersenter.newsTranslate(FormatUtil.formatJson(jsonObject + ""));
        AlibcTrade.show((Activity) context, shopPage, showParams, null, exParams, new ZhxTradeCallback(context));
    }

    /**
     * With no Taobao session, the callback's onSuccess runs at once on the calling thread with
     * LOGIN_OUT_SUCCESS_PARM (-1). Otherwise AlibcLogin.logout reports the result through the same
     * callback.
     */
    public static void logoutTaobao(final Activity activity, final AlibcLoginCallback alibcLoginCallback) {
        if (!AlibcLogin.getInstance().isLogin()) {
            alibcLoginCallback.onSuccess(LOGIN_OUT_SUCCESS_PARM);
            return;
        }
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(alibcLoginCallback);
    }

    /**
     * Mirrors logoutTaobao: an existing session calls onSuccess at once with LOGIN_SUCCESS_PARM
     * (1), so a caller's success path runs the same way whether or not the login screen was shown.
     */
    public static void loginTaobao(final Activity activity, final AlibcLoginCallback alibcLoginCallback) {
        if (AlibcLogin.getInstance().isLogin()) {
            alibcLoginCallback.onSuccess(LOGIN_SUCCESS_PARM);
            return;
        }
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(alibcLoginCallback);
    }

    //订单页
    public static void showOrderPage(final Context context) {

        //没登录
        if (!AlibcLogin.getInstance().isLogin()) {
            // On success the method calls itself; the session now exists, so the second pass skips
            // this branch and opens the page.
            loginTaobao((Activity)context, new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult) {
                    showOrderPage(context);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Toast.makeText(context, "淘宝授权失败", Toast.LENGTH_SHORT).show();
                }
            });
            // Returning here keeps the page from opening before the login result arrives.
            return;
        }

        //登录
        init(context);

        // Only the Taobao login is checked in this method; app user fields that are null fall back
        // to empty strings.
        String isv_code = LMTool.user.getUser_id() == null ? "" : LMTool.user.getUser_id();

        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", isv_code);

        AlibcShowParams showParams = new AlibcShowParams(openType, openFlag);

        // type 0 and orderFlag are passed to AlibcMyOrdersPage as they stand.
        int type = 0;

        AlibcBasePage tradeMyOrdersPage = new AlibcMyOrdersPage(type, orderFlag);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from", "android");
        jsonObject.put("imei", imei);
        jsonObject.put("page", "AlibcMyOrdersPage");
        jsonObject.put("taoke_params", taokeId);
        jsonObject.put("isv_code", isv_code);
        jsonObject.put("detail_id", "");
        jsonObject.put("shop_id", "");
        jsonObject.put("show_params", "AliOpenType = " + openType + "  boolFlag = " + openFlag);
        jsonObject.put("user_id", isv_code);
        jsonObject.put("user_name", LMTool.user.getUser_name() == null ? "" : LMTool.user.getUser_name());
        jsonObject.put("date", new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date()));
        jsonObject.put("build_id", versionName);

        Log.i("jsonObject", "订单");
        Log.i("jsonObject", FormatUtil.formatJson(jsonObject + ""));

        // The reporter is called before AlibcTrade.show, so the record is passed on before the
        // page is asked to open.
        newsTranslatePersenter.newsTranslate(FormatUtil.formatJson(jsonObject + ""));
        AlibcTrade.show((Activity) context, tradeMyOrdersPage, showParams, null, exParams, new ZhxTradeCallback(context));
    }

    //购物车
    public static void showMyCartsPage(final Context context) {

        //没登录
        if (!AlibcLogin.getInstance().isLogin()) {
            // Same retry as showOrderPage: a successful login re-enters this method, which then
            // passes the check and opens the cart.
            loginTaobao((Activity)context, new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult) {
                    showMyCartsPage(context);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Toast.makeText(context, "淘宝授权失败", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        //登录
        init(context);

        String isv_code = LMTool.user.getUser_id() == null ? "" : LMTool.user.getUser_id();

        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", isv_code);

        AlibcBasePage myCartsPage = new AlibcMyCartsPage();
        AlibcShowParams showParams = new AlibcShowParams(openType, openFlag);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from", "android");
        jsonObject.put("imei", imei);
        jsonObject.put("page", "AlibcMyCartsPage");
        jsonObject.put("taoke_params", taokeId);
        jsonObject.put("isv_code", isv_code);
        jsonObject.put("detail_id", "");
        jsonObject.put("shop_id", "");
        jsonObject.put("show_params", "AliOpenType = " + openType + "  boolFlag = " + openFlag);
        jsonObject.put("user_id", isv_code);
        jsonObject.put("user_name", LMTool.user.getUser_name() == null ? "" : LMTool.user.getUser_name());
        jsonObject.put("date", new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date()));
        jsonObject.put("build_id", versionName);

        Log.i("jsonObject", "购物车");
        Log.i("jsonObject", FormatUtil.formatJson(jsonObject + ""));

        newsTranslatePersenter.newsTranslate(FormatUtil.formatJson(jsonObject + ""));
        AlibcTrade.show((Activity) context, myCartsPage, showParams, null, exParams, new ZhxTradeCallback(context));
    }

    /**
     * Logs onSuccess and onFailure under the tag DefaultLoginCallback and does nothing else.
     */
    public static class DefaultLogoutCallback implements AlibcLoginCallback {
        @Override
        public void onSuccess(int loginResult) {
            Log.e("DefaultLoginCallback", "类名==DefaultLoginCallback方法名==onSuccess=====:");
        }

        @Override
        public void onFailure(int code, String msg) {
            Log.e("DefaultLoginCallback", "类名==DefaultLoginCallback方法名==onFailure=====:");
        }
    }

    /**
     * Result codes handed to onSuccess when loginTaobao or logoutTaobao finds nothing to do: 1
     * when already logged in, -1 when already logged out.
     */
    public static final int LOGIN_SUCCESS_PARM = 1;
    public static final int LOGIN_OUT_SUCCESS_PARM = -1;
}
