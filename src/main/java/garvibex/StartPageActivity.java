package garvibex;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbetra.syb.R;
import com.google.gson.Gson;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Dimension;
import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.NetBroadcastReceiver;

import model.H5_mode;
import model.SysConfig_mode;
import model.User;

import net.tsz.afinal.FinalDb;

import newmodel.MainActivityIntentModel;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import melderia.WebViewPublic;
import melderia.system.UrlPathBuilder;

import syb.spyg.com.spyg.MainNewActivity;

public class StartPageActivity extends LMFragmentActivity implements NetBroadcastReceiver.netEventHandler, View.OnClickListener {

    public static final String MEG_CONFIG_LOADED = "SysConfigLoaded";
    public static final int CODE_REQ_PERMIT = 100;              //申请权限的标志
    public static final int CODE_LOGIN_FINISHED = 101;          //重新登录完毕
    private User user;

    private ImageView ads;
    private TextView tvAdsSkip;
    private int adsJumpType = -1;
    private String adsImgUrl = "";
    private String adsUrl = "";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    // 有广告时先展示广告,否则直接跳转
                    if (adsJumpType >= 0) {
                        Glide.with(StartPageActivity.this).
                                load(adsImgUrl).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                placeholder(R.drawable.qidong).
                                error(R.drawable.qidong).
                                into(ads);
                        tvAdsSkip.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(CODE_REQ_PERMIT, 3000);
                    } else {
                        handler.sendEmptyMessage(CODE_REQ_PERMIT);
                    }
                    break;

                case CODE_REQ_PERMIT:
                    //  跳转到欢迎页
                    String push_extra = getIntent().getStringExtra("push_extra");
                    Intent intent = new Intent(StartPageActivity.this, WelcomePageActivity.class);
                    if (!TextUtils.isEmpty(push_extra))
                        intent.putExtra("push_extra", push_extra);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LMTool.exit = false;
    }

    @Override
    public Integer getContent() {
        return R.layout.layout_oneshowactivity;
    }

    @Override
    protected void findViews() {
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
        AnalyticsConfig.enableEncrypt(false);
        LMApplication.start = true;
        tvAdsSkip = (TextView) findViewById(R.id.tv_ads_skip);
        tvAdsSkip.setOnClickListener(this);

        ads = (ImageView) findViewById(R.id.iv_ads);
        ads.setOnClickListener(this);

        requestAds();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Dimension dimen = new Dimension().getAreaTwo(this);
            LMApplication.yingyong_h = dimen.mHeight;
        }

    }

    @Override
    protected void init() {
        setNOLMtitle("启动页");
        NetBroadcastReceiver.mListeners.add(this);
        FinalDb db = FinalDb.create(this);
        if (db.findAll(User.class) != null) {
            if (db.findAll(User.class).size() > 0) {
                LMTool.user = (User) db.findAll(User.class).get(0);
                if (LMTool.user != null) {
                    Log.d("name", "" + LMTool.user.getUser_name());
                    user = LMTool.user;
                    reloadUserData(user.getToken(), user.isTPUser());
                }
            }
        }
        loadSysConfig();
        loadSysHtml();
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(StartPageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        } else {
            startWelcomeActivity();
        }
    }

    private void requestPermissions(Context context, String... permits) {
        boolean isNeedRequest = false;
        for (int i = 0; i < permits.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permits[i]) != PackageManager.PERMISSION_GRANTED) {
                isNeedRequest = true;
            }
        }
        if (isNeedRequest) {
            ActivityCompat.requestPermissions((Activity) context, permits, CODE_REQ_PERMIT);
        } else {
            startWelcomeActivity();
        }
    }

    private void startWelcomeActivity() {
        //发送一条消息,跳转到下一个页面
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        //请求权限回调
        if (requestCode == CODE_REQ_PERMIT) {
            for (int i = 0; i < permissions.length; i++) {
                switch (permissions[i]) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        }
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        }
                        break;

                }
            }
            startWelcomeActivity();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 用保存的token重新拉取用户信息
    private void reloadUserData(String token, final boolean isTPLogin) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        postString(Http_URL.BASE + "ReloadUserData", params, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (code(jsonObject)) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                    lmTool.SAVEUSER(jsonObject1, isTPLogin);
                    // 通知用户信息已重新加载
                    EventBus.getDefault().post(new Integer(CODE_LOGIN_FINISHED));
                } else {
                    Toast.makeText(StartPageActivity.this, "登录信息失效,请重新登录", Toast.LENGTH_SHORT).show();
                    FinalDb db = FinalDb.create(StartPageActivity.this);
                    db.deleteAll(User.class);
                    LMTool.user = new User();
                    user = null;
                }

            }
        }, false);
    }

    /**
     * 获取系统配置
     */
    public void loadSysConfig() {
        Map<String, String> map = new HashMap<>();

        postString(Http_URL.SysConfig, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                try {
                    if (code(jsonObject)) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                        SysConfig_mode sysConfig_mode = new Gson().fromJson("" + jsonObject1, SysConfig_mode.class);
                        LMApplication.sysConfig_mode = sysConfig_mode;
                        EventBus.getDefault().post(MEG_CONFIG_LOADED);
                    }
                } catch (Exception e) {
                    toastERROR("" + e);
                }
            }
        }, false);
    }

    /**
     * 获取外链
     */
    public void loadSysHtml() {
        Map<String, String> map = new HashMap<>();

        postString(Http_URL.SysHtmlInfo, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                try {
                    if (code(jsonObject)) {
                        List<H5_mode> h5_modes = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            H5_mode mode = new Gson().fromJson("" + jsonObject1, H5_mode.class);
                            h5_modes.add(mode);
                        }
                        LMApplication.h5_modes = h5_modes;
                        EventBus.getDefault().post(MEG_CONFIG_LOADED);
                    } else {
                        toast(mess(jsonObject));
                    }
                } catch (Exception e) {
                    toastERROR("" + e);
                }
            }
        }, false);
    }


    @Override
    public void onNetChange() {
        // 网络变化时补充加载尚未取得的配置
        if (LMApplication.sysConfig_mode == null) {
            loadSysConfig();
        }
        if (LMApplication.h5_modes == null) {
            loadSysHtml();
        }
    }

    private void requestAds() {
        Map<String, String> map = new HashMap<>();
        map.put("ad_key", "start-up-ad");
        ((PostStringBuilder) OkHttpManager.getInstance().post()
                .url(Http_URL.BASE + "adByPosKey"))
                .params(UrlPathBuilder.appendBaseParams(map))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("code").equals("1")) {
                                JSONObject resultJson = jsonObject.getJSONObject("result");
                                JSONArray jsonArray = resultJson.optJSONArray("appAdsList");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    JSONObject adsJson = jsonArray.optJSONObject(0);
                                    JSONObject asdJsonDes = new JSONObject(adsJson.optString("ads_jump_desc"));
                                    adsJumpType = adsJson.optInt("ads_jump_type");
                                    adsImgUrl = asdJsonDes.optString("img_url");
                                    adsUrl = asdJsonDes.optString("link_url");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ads:
                switch (adsJumpType) {
                    case 0:
                        removeAllMessage();
                        WebViewPublic.startIntent(this, adsUrl);
                        finish();
                        break;
                    case 1:
                        removeAllMessage();
                        MainNewActivity.startIntent(this, new MainActivityIntentModel(1));
                        finish();
                        break;
                    case 2:
                        removeAllMessage();
                        MainNewActivity.startIntent(this, new MainActivityIntentModel(2));
                        finish();
                        break;
                    case 4:
                        removeAllMessage();
                        MainNewActivity.startIntent(this, new MainActivityIntentModel(3));
                        finish();
                        break;
                }
                break;
            case R.id.tv_ads_skip:
                removeAllMessage();
                handler.sendEmptyMessage(CODE_REQ_PERMIT);
                break;
        }
    }

    private void removeAllMessage() {
        handler.removeMessages(0x01);
        handler.removeMessages(CODE_REQ_PERMIT);
    }

    @Override
    protected void onDestroy() {
        removeAllMessage();
        NetBroadcastReceiver.mListeners.remove(this);
        super.onDestroy();
    }
}
