package login;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.umeng.socialize.UMShareAPI;

import welderia.ActivityCacheTask;
import welderia.LMFragmentActivity;

import login.fragment.LoginFragment;
import login.fragment.LoginShortcutFragment;

/**
 * 登录页面: 账号密码登录与短信快捷登录两个标签, 下方为第三方登录 (OtherLoginWayLayout)。
 * 登录成功后各处调用 ActivityCacheTask.romoveList, 关闭本页面及注册、找回密码等页面, 回到打开登录的页面。
 */
public class NewLoginActivity extends LMFragmentActivity implements View.OnClickListener {

    private static final String TAG_PWD = "login_pwd";
    private static final String TAG_SHORTCUT = "login_shortcut";

    private TextView tvPwd;
    private TextView tvShortcut;
    private int selectColor;
    private int defaultColor;

    @Override
    public Integer getContent() {
        return R.layout.layout_new_login;
    }

    @Override
    protected void findViews() {
        ActivityCacheTask.addActivity(this);
        findViewById(R.id.iv_newlogin_back).setOnClickListener(this);
        findViewById(R.id.tv_newlogin_register).setOnClickListener(this);
        tvPwd = (TextView) findViewById(R.id.tv_newlogin_pwd);
        tvPwd.setOnClickListener(this);
        tvShortcut = (TextView) findViewById(R.id.tv_newlogin_shortcut);
        tvShortcut.setOnClickListener(this);

        selectColor = ResourcesCompat.getColor(getResources(), R.color.color_f02f6e, null);
        defaultColor = ResourcesCompat.getColor(getResources(), R.color.color_999999, null);
    }

    @Override
    protected void init() {
        setTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_newlogin_back:
                finish();
                break;
            case R.id.tv_newlogin_register:
                RegisterActivity.startIntent(this);
                break;
            case R.id.tv_newlogin_pwd:
                setTab(0);
                break;
            case R.id.tv_newlogin_shortcut:
                setTab(1);
                break;
        }
    }

    /**
     * 0: 账号密码登录, 1: 短信快捷登录。两个页面都留在容器里, 切换时只显示其一, 已输入的内容不丢。
     */
    private void setTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment pwd = manager.findFragmentByTag(TAG_PWD);
        Fragment shortcut = manager.findFragmentByTag(TAG_SHORTCUT);
        FragmentTransaction transaction = manager.beginTransaction();
        if (pwd == null) {
            pwd = new LoginFragment();
            transaction.add(R.id.fl_newlogin_content, pwd, TAG_PWD);
        }
        if (shortcut == null) {
            shortcut = new LoginShortcutFragment();
            transaction.add(R.id.fl_newlogin_content, shortcut, TAG_SHORTCUT);
        }
        if (index == 0) {
            transaction.show(pwd).hide(shortcut);
        } else {
            transaction.show(shortcut).hide(pwd);
        }
        transaction.commitAllowingStateLoss();
        tvPwd.setTextColor(index == 0 ? selectColor : defaultColor);
        tvShortcut.setTextColor(index == 1 ? selectColor : defaultColor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ and Weibo hand their authorisation back through the activity result.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
