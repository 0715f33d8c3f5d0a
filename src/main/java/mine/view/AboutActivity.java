/*
 * Shows the About screen: the installed version name, and whether the server's configured version
 * code is newer than the installed one. init fills the title and the current version, then
 * checkNewVersion sets the status text and the hasNewVersion flag. onClick later reads that flag
 * to decide whether the update row acts or only reports that the app is current. The comment row
 * opens the store listing for this package.
 */
package mine.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbetra.syb.R;

import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;

public class AboutActivity extends LMFragmentActivity {

    @BindView(R.id.title_text)
    TextView tv_title_text;
    @BindView(R.id.tv_version_check)
    TextView tv_version_check;
    @BindView(R.id.tv_version_current)
    TextView tv_version_current;

    /**
     * Stays false until checkNewVersion finds a larger server code, including when the system
     * config is absent.
     */
    private boolean hasNewVersion;

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        tv_title_text.setText("关于");
        tv_version_current.setText("当前版本:"+LMTool.versionName());
        checkNewVersion();
    }

    @Override
    public Integer getContent() {
        return R.layout.fragment_about;
    }

    private void checkNewVersion() {
        if (LMApplication.sysConfig_mode == null) {
            toast("系统繁忙,请稍后再试");
        }else{
            // Version_code must be a decimal integer string. Example: server 12 against installed
            // 11 takes the new-version branch, while 11 against 11 reports the latest version.
            int serverVersionCode = Integer.parseInt(LMApplication.sysConfig_mode.getVersion_code());
            if(serverVersionCode>LMTool.versionCode()){
                tv_version_check.setText("发现新版本");
                hasNewVersion = true;
            }else{
                tv_version_check.setText("当前版本为最新版本");
                hasNewVersion = false;
            }
        }
    }

    @OnClick({R.id.container_comment,R.id.container_update})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.container_comment:
                goToMarket(AboutActivity.this, getPackageName());
                break;
            case R.id.container_update:
                if(hasNewVersion)lmTool.times(0);
                else toast("已是最新版本");
                break;
        }
    }
    private void goToMarket(Context context,String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
