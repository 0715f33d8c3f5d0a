/*
 * Hosts the app's bottom-tab screen. Four tab rows each switch the single id_content container to
 * one fragment, which is created on first use, and hide whichever other tab fragments exist.
 * resetBtn and the per-case code swap each tab's icon and label colour between an unselected and a
 * selected look. The int field open remembers the chosen tab, so Back first returns to tab 0 and
 * only finishes after a second press within two seconds. On startup it may show a red-packet
 * dialog, removes fragments the framework restored, and forwards the launch Intent's
 * MainActivityStartJump extra. It listens on the default EventBus for a hot-fix event, which
 * restarts the process, and for the string "jh", which triggers a jump.
 */
package syb.spyg.com.spyg;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import mine.MineFragment;

import model.HotFixTransitModel;

import newfragment.HomePageNewFragment;
import newfragment.InnerShopFragment;

import newmodel.MainActivityIntentModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import melderia.system.DataHelper;
import melderia.system.MainActivityStartJump;
import melderia.system.SharedPreferenceZHX;

import redpackets.dialog.MinRedPacketsDialog;

import searchshop.fragment.SearchShopFragment;

import garvibex.StartPageActivity;

public class MainNewActivity extends LMFragmentActivity implements View.OnClickListener {
    @BindView(R.id.tab_image1)
    ImageView tab_image1;
    @BindView(R.id.tab_image5)
    ImageView tab_image5;
    @BindView(R.id.tab_hot)
    ImageView tab_hot;
    @BindView(R.id.tab_image6)
    ImageView tab_image6;
    @BindView(R.id.tab_image7)
    ImageView tab_image7;
    @BindView(R.id.tab_txt1)
    TextView tab_txt1;
    @BindView(R.id.tab_txt5)
    TextView tab_txt5;
    @BindView(R.id.tab_txt6)
    TextView tab_txt6;
    @BindView(R.id.tab_txt7)
    TextView tab_txt7;
    @BindView(R.id.tab_lin1)
    RelativeLayout tab_lin1;
    @BindView(R.id.tab_lin5)
    RelativeLayout tab_lin5;
    @BindView(R.id.tab_lin6)
    RelativeLayout tab_lin6;
    @BindView(R.id.tab_lin7)
    RelativeLayout tab_lin7;
    /**
     * Tab fragments stay null until their tab is first chosen, and hideFragments skips the null
     * ones.
     */
    private MineFragment mineFragment;
    /**
     * Index of the tab last chosen through onClick or Back, in setTabSelection's numbering; 0 is
     * home and lets Back start the two-press exit check.
     */
    private int open = 0;
    /**
     * Time in milliseconds of the last Back press that showed the exit toast; with 0 the first
     * press always lands in the toast branch.
     */
    private long exitTime = 0;
    private HomePageNewFragment homePagenewFragment;
    private InnerShopFragment innerShopFragment;
    private SearchShopFragment searchShopFragment;
    private MinRedPacketsDialog minRedPacketsDialog;

    /**
     * Set in onCreate and cleared in onDestroy, so other code can tell whether an instance has
     * been created and not yet destroyed.
     */
    public static boolean isMainActivityLoaded = false;

    @Override
    public Integer getContent() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onHotFixLoaded and onPushOpened get
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        isMainActivityLoaded = true;
        // The dialog appears only when DataHelper.comperDateWithNow accepts the stored date.
        // Today's date in yyyy-MM-dd form is written before showing, so the next check compares
        // against today.
        if (DataHelper.comperDateWithNow(SharedPreferenceZHX.getInstance().getString(SharedPreferenceZHX.PrefID.readpackets_prompt_data))) {
            minRedPacketsDialog = new MinRedPacketsDialog(this);
            SharedPreferenceZHX.getInstance().putString(SharedPreferenceZHX.PrefID.readpackets_prompt_data, DataHelper.getCurrentTime("yyyy-MM-dd"));
            minRedPacketsDialog.show();
        }
    }

    @Override
    protected void findViews() {
        setNOLMtitle("首页");
    }

    @Override
    protected void init() {
        tab_lin1.setOnClickListener(this);
        tab_lin5.setOnClickListener(this);
        tab_lin6.setOnClickListener(this);
        tab_lin7.setOnClickListener(this);

        // After the process is recreated, the fragment manager restores the old fragments while
        // the fields above start null. Removing them keeps a restored fragment from lying under a
        // newly added one in id_content.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            FragmentTransaction clearTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    clearTransaction.remove(fragment);
                }
            }
            clearTransaction.commit();
        }
        checkNetworkPermission();
        setTabSelection(0);
        // getSerializableExtra yields null when the activity was launched without startIntent, and
        // that null is passed on as is.
        MainActivityStartJump.startIntent(this, (MainActivityIntentModel) getIntent().getSerializableExtra("MainActivityStartJump"));
    }

    /**
     * Starts this activity with the model stored under the same extra key that init reads back.
     */
    public static void startIntent(Context context, MainActivityIntentModel mainActivityIntentModel) {
        Intent intent = new Intent(context, MainNewActivity.class);
        intent.putExtra("MainActivityStartJump", mainActivityIntentModel);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAppState();
    }

    /**
     * 检查应用状态
     */
    private void checkAppState() {
        // An app_state value of 1 is a one-shot request. It is reset to 0 first so the relaunch
        // happens once, then the launcher Intent starts with CLEAR_TOP and this activity finishes.
        SharedPreferences spState = getSharedPreferences("app_state", Context.MODE_PRIVATE);
        int value = spState.getInt("app_state", 0);
        if (value == 1) {
            spState.edit().putInt("app_state", 0).apply();

            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // Tab 0 also sends a broadcast with action "tab" before switching, while the other rows
        // only switch. Each case updates open so Back knows whether home is showing.
        switch (v.getId()) {
            case R.id.tab_lin1: {
                Intent startIntent = new Intent();
                startIntent.setAction("tab");
                sendBroadcast(startIntent);//发送广播

                setTabSelection(0);
                open = 0;
            }
            break;
            case R.id.tab_lin5:
                setTabSelection(4);
                open = 4;
                break;
            case R.id.tab_lin6:
                setTabSelection(5);
                open = 5;
                break;
            case R.id.tab_lin7:
                setTabSelection(6);
                open = 6;
                break;
        }
    }

    @SuppressLint("NewApi")
    private void setTabSelection(int index) {
        // Index 3 is guarded: when LMTool.user.isok() is false, it opens NewLoginActivity and
        // leaves the tabs unchanged. onClick and onKeyDown pass only 0, 4, 5 and 6.
        if (index == 3 && !LMTool.user.isok()) {
            startLMActivity(NewLoginActivity.class);
        } else {
            // Order matters: resetBtn puts every tab in its line icon and nine colour, then the
            // chosen case repaints its own tab, so exactly one tab looks selected.
            resetBtn();
            // 开启一个Fragment事务
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
            hideFragments(transaction);
            // Each case adds its fragment on first use and shows it afterwards. For example, going
            // home then to Mine hides homePagenewFragment and adds mineFragment; returning home
            // hides mineFragment and shows the existing home fragment. An index with no case
            // leaves everything hidden and still commits.
            switch (index) {
                case 0:
                    // 首页tab：改变控件的图片和文字颜色
                    tab_image1.setImageResource(R.drawable.home_icon);
                    tab_txt1.setTextColor(ContextCompat.getColor(this, R.color.tabNewColor));
                    if (homePagenewFragment == null) {
                        homePagenewFragment = new HomePageNewFragment();
                        transaction.add(R.id.id_content, homePagenewFragment);
                    } else {
                        hideFragments(transaction);
                        transaction.show(homePagenewFragment);
                    }
                    break;
                case 4:
                    // 我的tab：改变控件的图片和文字颜色
                    tab_image5.setImageResource(R.drawable.wode_icon);
                    tab_txt5.setTextColor(ContextCompat.getColor(this, R.color.tabNewColor));
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.id_content, mineFragment);
                    } else {
                        hideFragments(transaction);
                        transaction.show(mineFragment);
                    }
                    break;
                case 5:
                    // 店铺tab：改变控件的图片和文字颜色
                    tab_image6.setImageResource(R.drawable.huigou_icon);
                    tab_txt6.setTextColor(ContextCompat.getColor(this, R.color.tabNewColor));
                    if (innerShopFragment == null) {
                        innerShopFragment = new InnerShopFragment();
                        transaction.add(R.id.id_content, innerShopFragment);
                    } else {
                        hideFragments(transaction);
                        transaction.show(innerShopFragment);
                    }
                    break;
                case 6:
                    // 搜索tab：改变控件的图片和文字颜色
                    tab_image7.setImageResource(R.drawable.sousuo_icon);
                    tab_txt7.setTextColor(ContextCompat.getColor(this, R.color.tabNewColor));

                    if (searchShopFragment == null) {
                        searchShopFragment = new SearchShopFragment();
                        transaction.add(R.id.id_content, searchShopFragment);
                    } else {
                        hideFragments(transaction);
                        transaction.show(searchShopFragment);
                    }
                    break;
            }
            // A single commit applies the hides, add and show together.
            transaction.commit();
        }
    }

    /**
     * Puts all four tabs in their unselected icon and grey-text state, so the previously selected
     * tab is cleared before the new one is painted.
     */
    private void resetBtn() {
        tab_image1.setImageResource(R.drawable.home_line_icon);
        tab_image5.setImageResource(R.drawable.wode_line_icon);
        tab_image6.setImageResource(R.drawable.huigou_line_icon);
        tab_image7.setImageResource(R.drawable.sousuo_line_icon);
        tab_txt1.setTextColor(ContextCompat.getColor(this, R.color.nine));
        tab_txt5.setTextColor(ContextCompat.getColor(this, R.color.nine));
        tab_txt6.setTextColor(ContextCompat.getColor(this, R.color.nine));
        tab_txt7.setTextColor(ContextCompat.getColor(this, R.color.nine));

    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction transaction) {
        if (homePagenewFragment != null) {
            transaction.hide(homePagenewFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (innerShopFragment != null) {
            transaction.hide(innerShopFragment);
        }
        if (searchShopFragment != null) {
            transaction.hide(searchShopFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on a non-home tab returns to home and consumes the key. On home it runs the
        // two-press exit check and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出应用
            if (open == 0) {
                exitApp();
                return false;
            } else {
                setTabSelection(0);
                open = 0;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any HotFixTransitModel posted on the default bus shows a notice. The restart hangs on the
     * dismiss listener rather than the button, so closing the dialog in any way restarts the
     * process.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotFixLoaded(HotFixTransitModel hotFixTransitModel) {
        new AlertDialog.Builder(this)
                .setMessage("应用程序修复了一个问题,需要重新启动")
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        restartApplication();
                    }
                })
                .create()
                .show();
    }

    /**
     * A flash-sale push opened while the app runs (NetBroadcastReceiver posts "jh").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushOpened(String event) {
        // Any other String posted on the bus is ignored.
        if ("jh".equals(event)) {
            MainActivityStartJump.startIntent(this, new MainActivityIntentModel(MainActivityStartJump.Start_Intent_Party_Time));
        }
    }

    public void exitApp() {
        // Example: a press at 10000 ms with exitTime 0 gives 10000 > 2000, so the toast shows and
        // exitTime becomes 10000. A press at 11500 gives 1500, so the activity finishes. A press
        // at 12001 or later shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private void checkNetworkPermission() {
        // Checks whether package com.lanbetra.syb holds INTERNET. When it does not, only a
        // dismiss-only notice is shown and nothing is blocked.
        int ret = getPackageManager().checkPermission("android.permission.INTERNET", "com.lanbetra.syb");
        boolean hasInternetPermission = ret == PackageManager.PERMISSION_GRANTED;
        if (!hasInternetPermission) {
            new AlertDialog.Builder(this)
                    .setMessage("未检测到网络权限,请修改设置")
                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery and shuts down AlibcTradeSDK. Then pauseTime is written as 0
        // synchronously through commit to sharedPreferencesRefresh, a field inherited from
        // LMFragmentActivity.
        EventBus.getDefault().unregister(this);
        AlibcTradeSDK.destory();

        SharedPreferences.Editor editor = sharedPreferencesRefresh.edit();
        editor.putLong("pauseTime", 0);
        editor.commit();

        // Resets LMTool.exit to false; the check only skips the write when it is already false.
        if (LMTool.exit) {
            LMTool.exit = false;
        }
        isMainActivityLoaded = false;
    }

    /**重启整个APP*/
    public void restartApplication() {
        // Schedules StartPageActivity one second ahead through AlarmManager RTC, then kills this
        // process. The alarm is held by the system, so it still fires once the process is gone.
        // FLAG_CANCEL_CURRENT replaces any earlier pending restart with request code 0.
        final Intent intent = new Intent(this, StartPageActivity.class);
        final PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        final AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
