/*
 * Application subclass that builds process-wide state once at startup. onCreate stores the
 * instance and context in static fields and starts Testin, then installs CrashHandler. It then
 * initializes JPush, the Umeng share platforms, the Alibaba trade SDK and a shared OkHttp client,
 * and finally writes app state 0 to preferences. attachBaseContext installs MultiDex before any of
 * this runs. The public static fields act as global state read and written by other classes; for
 * example, start is checked by NetBroadcastReceiver before it notifies network listeners.
 */
package welderia;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import model.H5_mode;
import model.Pingtai_mode;
import model.SysConfig_mode;
import model.TmallGuiZe_mode;

import beldatia.TransitUtil;

import okhttp3.OkHttpClient;

import okhttputil.OkHttpManager;
import okhttputil.interceptor.LoggerInterceptor;

import garvibex.StartPageActivity;

public class LMApplication extends Application {
    private static LMApplication sInstance;

    /**
     * Assigned in onCreate, so it is null for any code that runs before the Application has been
     * created.
     */
    public static Context appContext;
    public static final String TAG = "VolleyPatterns";
    public static int window_width = 0;
    public static int window_height = 0;
    public static String shouye_guangbo = "首页广播";
    /**
     * Gate read by NetBroadcastReceiver: while false, connectivity broadcasts reach no
     * netEventHandler listener.
     */
    public static boolean start = false;
    public static long time = 0;
    public static long time_jh = 0;
    /**
     * Passed to Testin, JPush and Umeng during onCreate, so a change only affects their logging if
     * it is made before onCreate runs.
     */
    public static boolean DEBUG = false;//调试


    public static String DOWNLOADURL;
    //更新包保存的路径
    public static final String APK_PATH = "/syb/";
    public static SysConfig_mode sysConfig_mode;
    public static int yingyong_h;
    public static List<TmallGuiZe_mode> tmallGuiZe_modes;
    public static List<Pingtai_mode> pingtaiModeList;
    public static List<H5_mode> h5_modes;
    private String versionName;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before any SDK init, so code started below can already reach the
        // app through appContext or getInstance.
        appContext = this;
        sInstance = this;
        //初始化Testin
        TestinAgent.init(this);
        TestinAgent.setLocalDebug(DEBUG);

        //关闭友盟的异常捕获
        MobclickAgent.setCatchUncaughtExceptions(false);
        // Umeng's own catching was switched off on the line above, so within this method the
        // CrashHandler installed here is the only handler set up for uncaught exceptions.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);

        // The four initializers do not depend on each other, but initAlibc returns at once and
        // finishes on its callback, so the trade SDK may not be configured when onCreate ends.
        initJPush();
        initUmeng();
        initAlibc();
        initOkHttpClient();

        //当前程序没被杀，手机发生重启。更改app状态为0：停止态
        resetAppState();
    }

    private void resetAppState() {
        SharedPreferences spState = getSharedPreferences("app_state", MODE_PRIVATE);
        // commit writes synchronously, so the 0 is stored before onCreate returns; apply would
        // write it later.
        spState.edit().putInt("app_state", 0).commit();
    }

    private void initJPush() {
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(DEBUG);
        //推送初始化
        JPushInterface.init(this);
        //动态设置通知数量（显示在iconBadgeNum）
        JPushInterface.setLatestNotificationNumber(this, 5);
    }

    private void initOkHttpClient() {
        // Both timeouts are 20000 ms, that is 20 seconds, applied separately to connecting and to
        // each read.
        int HTTP_CONNECT_TIMEOUT = 20000;
        int HTTP_READ_TIMEOUT = 20000;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS) //设置读取超时时间
                .connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("Http", true))//自定义拦截器
                .build();
        // Hands the built client to OkHttpManager, so requests made through it share these
        // timeouts and the logging interceptor.
        OkHttpManager.initClient(okHttpClient);
    }

    /**
     * 重启程序
     */
    public void restartApplication() {
        final Intent intent = new Intent(this, StartPageActivity.class);
        final PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        final AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC alarms fire at a wall-clock time and do not wake a sleeping device; called at time t
        // ms, StartPageActivity is launched at t + 1000 ms. This method only schedules the launch
        // and does not end the current process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
    }

    private void initUmeng() {
        Config.DEBUG = DEBUG;
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded by
        // the SDK setup in onCreate.
        MultiDex.install(this);
    }


    public void initAlibc() {
        // asyncInit returns immediately. The taoke parameters are applied only in onSuccess; on
        // failure nothing is set apart from the log line.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.i("调试", "初始化成功");
                // 调用Sdk相关接口
                //同步sdk参数设置
                AlibcTradeSDK.setSyncForTaoke(true);
                //淘客参数设置-例如配置pid
                AlibcTaokeParams taokeParams = new AlibcTaokeParams();
                // The pid is read from TransitUtil.taokeId when the callback runs, not when
                // initAlibc is called.
                taokeParams.setPid(TransitUtil.taokeId);
                taokeParams.setAdzoneid("YOUR_ADZONE_ID");
                Map<String, String> mExtraParams = new HashMap<String, String>();
                mExtraParams.put("taokeAppkey", "YOUR_TAOKE_APP_KEY");
                taokeParams.extraParams = mExtraParams;
                AlibcTradeSDK.setTaokeParams(taokeParams);
                AlibcTradeSDK.setChannel("0", null);

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("调试", "初始化失败，code = " + code + " msg = " + msg);
                // 初始化失败，错误码参考AlibcTradeInitCallback
            }
        });
    }


    /**
     * Returns the instance stored in onCreate, or null if called before the Application has been
     * created.
     */
    public static synchronized LMApplication getInstance() {
        return sInstance;
    }


}
