/*
 * Settings screen showing the app version, the current cache size and, for a logged-in user only,
 * a logout entry. Clicks open profile or account security when logged in and the login screen
 * otherwise; they also open the about screen, clear caches, log out or finish. Cache clearing
 * empties Glide's disk cache on a pool thread, then on the UI thread clears app and WebView
 * caches, logs out of Taobao and refreshes the size label. Logout resets the global user, deletes
 * stored users and VIP flags, and closes the screen.
 */
package mine.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.bumptech.glide.Glide;
import com.lanbetra.syb.R;

import java.util.concurrent.Executors;

import welderia.DataCleanManager_t;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.SharedPreferencesUtils;

import login.NewLoginActivity;

import model.User;

import net.tsz.afinal.FinalDb;

import beldatia.TransitUtil;

import newwidget.spinner.HPPopupWindow;

import syb.spyg.com.spyg.AccountSecurityActivity;
import syb.spyg.com.spyg.PersonaldataActivity;

public class SettingActivity extends LMFragmentActivity {
    @BindView(R.id.title_text)
    TextView tv_title;
    @BindView(R.id.tv_exit_setting)
    TextView tv_exit_setting;
    @BindView(R.id.tv_cache_setting)
    TextView tv_cache_setting;
    @BindView(R.id.tv_version_setting)
    TextView tv_version_setting;

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        tv_version_setting.setText("v" + LMTool.versionName());
        tv_cache_setting.setText(getCacheSize());
        tv_title.setText("设置");
        // The exit entry is only made visible here. A screen opened while logged out keeps
        // whatever visibility the layout gives it.
        if (LMTool.user.isok()) {
            tv_exit_setting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Integer getContent() {
        return R.layout.fragment_setting;
    }

    /**
     * "0K" is shown as the cleared text. If the size helper throws, the initial "0K" is returned
     * unchanged and is not converted.
     */
    private String getCacheSize() {
        String chacheSize = "0K";
        try {
            chacheSize = DataCleanManager_t.getTotalCacheSize(getApplicationContext());
            if ("0K".equals(chacheSize))
                chacheSize = "缓存已清理";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chacheSize;
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        // Compares against the cleared text from getCacheSize, so a size of "0K" leads to the
        // nothing-to-clear toast. An error result of "0K" does not, and clearing still runs.
        if (!"缓存已清理".equals(getCacheSize())) {
            Executors.newCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Glide only lets its disk cache be cleared off the main thread, so this runs
                    // on a pool thread and the rest of the cleanup is posted back to the UI
                    // thread.
                    Glide.get(SettingActivity.this).clearDiskCache();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (SettingActivity.this != null) {
                                DataCleanManager_t.clearAllCache(SettingActivity.this);
                                DataCleanManager_t.clearWebViewCache(SettingActivity.this);
                                // Clearing the cache also ends the Taobao session, whatever the
                                // login state.
                                TransitUtil.logoutTaobao(SettingActivity.this, new TransitUtil.DefaultLogoutCallback());
                                tv_cache_setting.setText(getCacheSize());
                                toast("清除成功！");
                            }
                        }
                    });
                }
            });

        } else {
            toast("暂不需要清理！");
        }
    }

    @OnClick({R.id.container_person, R.id.container_account, R.id.container_cache, R.id.container_about,
            R.id.tv_exit_setting, R.id.title_left_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_person:
                if (LMTool.user.isok()) {
                    startLMActivity(PersonaldataActivity.class);
                } else {
                    startLMActivity(NewLoginActivity.class);
                }
                break;
            case R.id.container_account:
                if (LMTool.user.isok()) {
                    startLMActivity(AccountSecurityActivity.class);
                } else {
                    startLMActivity(NewLoginActivity.class);
                }
                break;
            case R.id.container_cache:
                clearCache();
                break;
            case R.id.container_about:
                startLMActivity(AboutActivity.class);
                break;
            case R.id.tv_exit_setting:
                // 退出登录
                exitLogin(this);
                break;

            case R.id.title_left_image:
                finish();
                break;
        }
    }

    /**
     * 退出登录
     *
     * @param context
     */
    private void exitLogin(Context context) {
        //清除全局用户信息
        LMTool.user = new User();
        //清除数据库中的用户信息
        FinalDb finalDb = FinalDb.create(context);
        // deleteAll removes every stored User row, not only the current one.
        finalDb.deleteAll(User.class);
        if (AlibcLogin.getInstance().isLogin()){
            TransitUtil.logoutTaobao(SettingActivity.this, new TransitUtil.DefaultLogoutCallback());
        }
        //清楚缓存的vip状态
        try {
            // Both VIP flags are stored as the string "false". A failure here is ignored, so the
            // activity still finishes.
            SharedPreferencesUtils.setParam(context, HPPopupWindow.vipShared, "false");
            SharedPreferencesUtils.setParam(context, HPPopupWindow.vipSharedEnd, "false");
        } catch (Exception e) {
        }
        ((Activity) context).finish();
    }
}
