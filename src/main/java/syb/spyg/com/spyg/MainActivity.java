/*
 * Runs the main screen's five-tab bar, swapping one container between fragments that are created
 * the first time their tab is picked and afterwards only hidden or shown. Tabs 2 and 3 need a
 * logged-in user; without one the login activity opens instead, and tab 3 with one opens the cart
 * page rather than a fragment. The open field remembers the last tab so Back first returns to tab
 * 0, and a second Back within two seconds finishes. The activity stays registered on the EventBus
 * from onCreate to onDestroy, and a hot-fix event makes it restart the whole process through an
 * alarm.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.lanbetra.syb.R;
import com.google.gson.Gson;

import fragment.mode.Mode_four;

import homepage.HomePageFragment;

import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import mine.MineFragment;

import model.HotFixTransitModel;
import model.NotificationMode;

import newactivity.JhActivity;
import login.NewLoginActivity;

import newfragment.Classify_one;
import newfragment.MyAttentionFragment;

import beldatia.TransitUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import garvibex.StartPageActivity;

//首页
public class MainActivity extends LMFragmentActivity implements View.OnClickListener {
    @BindView(R.id.tab_image1)
    ImageView tab_image1;
    @BindView(R.id.tab_image2)
    ImageView tab_image2;
    @BindView(R.id.tab_image3)
    ImageView tab_image3;
    @BindView(R.id.tab_image4)
    ImageView tab_image4;
    @BindView(R.id.tab_image5)
    ImageView tab_image5;
    @BindView(R.id.tab_hot)
    ImageView tab_hot;
    @BindView(R.id.tab_txt1)
    TextView tab_txt1;
    @BindView(R.id.tab_txt2)
    TextView tab_txt2;
    @BindView(R.id.tab_txt3)
    TextView tab_txt3;
    @BindView(R.id.tab_txt4)
    TextView tab_txt4;
    @BindView(R.id.tab_txt5)
    TextView tab_txt5;
    @BindView(R.id.tab_lin1)
    RelativeLayout tab_lin1;
    @BindView(R.id.tab_lin2)
    RelativeLayout tab_lin2;
    @BindView(R.id.tab_lin3)
    RelativeLayout tab_lin3;
    @BindView(R.id.tab_lin4)
    RelativeLayout tab_lin4;
    @BindView(R.id.tab_lin5)
    RelativeLayout tab_lin5;
    /**
     * Index of the last tab clicked, 0 to 4; onKeyDown reads it to decide between going back to
     * tab 0 and starting the exit sequence.
     */
    private int open = 0;

    //首页
    private HomePageFragment homePageFragment;
    //分类
    private Classify_one classify_one;
    //我的关注
    private MyAttentionFragment myAttentionFragment;
    private Mode_four mode_four;
    //我的
    private MineFragment mineFragment;
    /**
     * 判断当前的activity是否加载
     */
    public static boolean isMainActivityLoaded = false;

    @Override
    public Integer getContent() {
        // The base class is given this layout through getContent.
        return R.layout.activity_main_new;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that, the bus would keep referring to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        isMainActivityLoaded = true;
    }

    @Override
    protected void findViews() {
        setNOLMtitle("首页");
    }

    /**
     * Time in milliseconds of the Back press that showed the exit toast; starting at 0 means the
     * first press always shows the toast.
     */
    private long exitTime = 0;

    @Override
    protected void init() {
        tab_lin1.setOnClickListener(this);
        tab_lin2.setOnClickListener(this);
        tab_lin3.setOnClickListener(this);
        tab_lin4.setOnClickListener(this);
        tab_lin5.setOnClickListener(this);
        //清空已有的Fragment列表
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
        //检查网络权限
        checkNetworkPermission();
        // Opens on the home tab; this transaction is committed after the removal above, so the
        // removal applies first.
        setTabSelection(0);
        // A push payload arrives as JSON in this extra; only flag "4" with a non-empty message url
        // acts, and flags "1" to "3" fall through doing nothing.
        String push_extra = getIntent().getStringExtra("push_extra");
        if (!TextUtils.isEmpty(push_extra)) {
            NotificationMode mode = new Gson().fromJson(push_extra, NotificationMode.class);
            if (!TextUtils.isEmpty(mode.getFlag())) {
                switch (mode.getFlag()) {
                    case "1":
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        if (!TextUtils.isEmpty(mode.getMsg_url()) ) {
                            Intent intent = new Intent(MainActivity.this, JhActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAppState();
    }

    /**
     * Reads "app_state" from private preferences, with 0 when unset. For 1, it writes 0 before
     * relaunching, so the new instance's onResume reads 0 and does not relaunch again; the launch
     * intent uses CLEAR_TOP and this activity finishes.
     */
    private void checkAppState() {
        SharedPreferences spState = getSharedPreferences("app_state", Context.MODE_PRIVATE);
        int state = spState.getInt("app_state", 0);
        // 状态为1时重置状态并重新启动入口页面
        if (state == 1) {
            spState.edit().putInt("app_state", 0).apply();
            Intent i = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    /**
     * 判断是否跳出或者切换Fragment
     */
    @Override
    public void onClick(View v) {
        // Each tab records its index in open after switching; only the first tab also sends a
        // broadcast with action "tab" before it is shown.
        switch (v.getId()) {
            case R.id.tab_lin1:
                Intent intent = new Intent();
                intent.setAction("tab");
                sendBroadcast(intent);
                setTabSelection(0);
                open = 0;
                break;
            case R.id.tab_lin2:
                setTabSelection(1);
                open = 1;
                break;
            case R.id.tab_lin3:
                setTabSelection(2);
                open = 2;
                break;
            case R.id.tab_lin4:
                setTabSelection(3);
                open = 3;
                break;
            case R.id.tab_lin5:
                setTabSelection(4);
                open = 4;
                break;
            default:
                break;
        }

    }

    /**
     * 根据传入的index参数来设置选中的tab页
     *
     * @param index 每个tab的标记
     */
    @SuppressLint("NewApi")
    private void setTabSelection(int index) {
        // Index 3 never reaches the fragment switch: it goes to login or to the cart page. Index 2
        // goes to login only when logged out. For example, index 2 while logged in resets the bar,
        // hides everything and then adds or shows the attention fragment.
        if (index == 3) {
            if (!LMTool.user.isok()) {
                startLMActivity(NewLoginActivity.class);
            } else {
                TransitUtil.showMyCartsPage(this);
            }
        } else if (index == 2 && !LMTool.user.isok()) {
            startLMActivity(NewLoginActivity.class);
        } else {
            resetBtn();
            // 获取fragment管理者和事务开启对象
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Hiding every existing fragment first leaves only the chosen one visible once the
            // transaction commits.
            hideFragments(transaction);
            switch (index) {
                case 0:
                    // 设置按钮选中
                    tab_image1.setImageResource(R.drawable.sy3x_icon);
                    tab_txt1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tabNewColor));
                    // A null field means this tab was never opened, so the fragment is created and
                    // added once; after that it is only shown.
                    if (homePageFragment == null) {
                        //如果现在的tab1为空，创建新的tab1对象
                        homePageFragment = new HomePageFragment();
                        //将tab1添加到Activity中
                        transaction.add(R.id.id_content, homePageFragment);
                    } else {
                        //如果不为空显示出来到Activity
                        hideFragments(transaction);
                        transaction.show(homePageFragment);
                    }
                    break;
                case 1:
                    // 设置按钮选中
                    tab_image2.setImageResource(R.drawable.fl3x_icon);
                    tab_txt2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tabNewColor));
                    if (classify_one == null) {
                        //如果现在的tab2为空，创建新的tab2对象
                        classify_one = new Classify_one();
                        //将tab2添加到Activity中
                        transaction.add(R.id.id_content, classify_one);
                    } else {
                        //如果不为空显示出来到Activity
                        hideFragments(transaction);
                        transaction.show(classify_one);
                    }
                    break;
                case 2:
                    tab_image3.setImageResource(R.drawable.gz3x_icon);
                    tab_txt3.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tabNewColor));
                    if (myAttentionFragment == null) {
                        myAttentionFragment = MyAttentionFragment.callingFragment();
                        transaction.add(R.id.id_content, myAttentionFragment);
                    } else {
                        hideFragments(transaction);
                        transaction.show(myAttentionFragment);
                    }
                    break;
                case 3:
                    tab_txt4.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tabNewColor));
                    if (mode_four == null) {
                        mode_four = new Mode_four();
                        transaction.add(R.id.id_content, mode_four);
                    } else {
                        hideFragments(transaction);
                        transaction.show(mode_four);
                    }
                    break;
                case 4:
                    tab_image5.setImageResource(R.drawable.wode3x_icon);
                    tab_txt5.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tabNewColor));
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.id_content, mineFragment);
                    } else {
                        hideFragments(transaction);
                        transaction.show(mineFragment);
                    }
                    break;
            }
            // The hide, add and show steps queued above take effect together in this one commit.
            transaction.commit();
        }

    }

    /**
     * 重置tab页的颜色和背景
     */
    private void resetBtn() {
        // 设置图片
        tab_image1.setImageResource(R.drawable.shouye3x_icon);
        // Every tab falls back to its unselected icon and grey text; setTabSelection then colours
        // only the chosen tab.
        tab_image2.setImageResource(R.drawable.fenlei3xi_icon);
        tab_image3.setImageResource(R.drawable.guanzhu3x_icon);
        tab_image4.setImageResource(R.drawable.gouwuche3x_icon);
        tab_image5.setImageResource(R.drawable.wd3x_icon);
        // 设置字体颜色
        tab_txt1.setTextColor(ContextCompat.getColor(this, R.color.huise_zi));
        tab_txt2.setTextColor(ContextCompat.getColor(this, R.color.huise_zi));
        tab_txt3.setTextColor(ContextCompat.getColor(this, R.color.huise_zi));
        tab_txt4.setTextColor(ContextCompat.getColor(this, R.color.huise_zi));
        tab_txt5.setTextColor(ContextCompat.getColor(this, R.color.huise_zi));
    }

    /**
     * 把每个Fragment隐藏掉
     */

    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip tabs that were never opened; hiding a fragment that is already hidden
        // has no further effect.
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (classify_one != null) {
            transaction.hide(classify_one);
        }

        if (myAttentionFragment != null) {
            transaction.hide(myAttentionFragment);
        }
        if (mode_four != null) {
            transaction.hide(mode_four);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is never passed to the superclass. On tab 0 it goes to exitApp and returns false;
        // on any other tab it switches to tab 0 and reports the key as handled.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (open == 0) {
                exitApp();
            } else {
                setTabSelection(0);
                open = 0;
                flag = true;
            }

        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotFixLoaded(HotFixTransitModel hotFixTransitModel) {
        // ThreadMode.MAIN delivers this on the UI thread, as the dialog needs. The restart sits in
        // the dismiss listener, so any way of dismissing the dialog restarts, not only the button.
        new AlertDialog.Builder(MainActivity.this)
                .setMessage("应用程序修复了一个问题,需要重新启动")
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                restartApplication();
            }
        }).create().show();

    }

    @Override
    public void exitApp() {
        // Example: with exitTime 0, a press at 10000 gives a difference above 2000, so it shows
        // the toast and stores 10000. A press at 11500 gives 1500 and finishes; a press at 12500
        // instead gives 2500 and shows the toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private void checkNetworkPermission() {
        // Asks for the INTERNET grant of the package name written here literally; when it is
        // missing, only an informational dialog appears and startup goes on.
        int permission = getPackageManager().checkPermission("android.permission.INTERNET", "com.lanbetra.syb");
        if (PackageManager.PERMISSION_GRANTED != permission) {
            new AlertDialog.Builder(MainActivity.this)
                    .setMessage("未检测到网络权限,请修改设置")
                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Events stop arriving once unregistered, which matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        AlibcTradeSDK.destory();
        // sharedPreferencesRefresh comes from the base class; pauseTime is reset to 0, and commit
        // writes synchronously before destruction continues.
        SharedPreferences.Editor editor = sharedPreferencesRefresh.edit();
        editor.putLong("pauseTime", 0);
        editor.commit();
        if (LMTool.exit) {
            LMTool.exit = false;
        }
        // Lets other classes see that no main activity is loaded any more.
        isMainActivityLoaded = false;
    }

    public void restartApplication() {
        Intent intent = new Intent(this, StartPageActivity.class);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0. The alarm,
        // held by the system, starts the start page one second later, after System.exit has killed
        // this process.
        PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        System.exit(0);
    }

}
