/*
 * Shows three third-party login icons and runs a two-stage sign-in through UMShareAPI. A click
 * starts OAuth verification with umAuthListener. Its success asks for the user profile with
 * umAuthListener1, which picks the platform's id and display name and passes them to checkUser.
 * checkUser posts them to ThirdLogin and, on code "1", stores the returned User in the static
 * LMTool.t_user, then opens phone binding or clears the activity cache depending on is_bind. The
 * icons are disabled while authorization is pending, and each outcome of the first listener
 * enables them again. The context must be an Activity, because it is cast to one for every SDK
 * call.
 */
package login.view;

import welderia.Http_URL;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanbetra.syb.R;
import com.google.gson.Gson;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import welderia.ActivityCacheTask;
import welderia.CustomProgressDialog;
import welderia.LMTool;

import login.BindingPhoneActivity;

import model.User;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.system.UrlPathBuilder;

public class OtherLoginWayLayout extends FrameLayout implements View.OnClickListener{

    private Context context;
    private UMShareAPI mShareAPI;
    private  ImageView loading_WX;
    private  ImageView loading_QQ;
    private  ImageView loading_Sina;

    public OtherLoginWayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mShareAPI = UMShareAPI.get(context);
        // Config.dialog and Config.REDIRECT_URL are static SDK settings, so each new instance of
        // this layout overwrites them for the whole process.
        Config.dialog = CustomProgressDialog.createDialog(context);
        Config.REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback" ;

        // Inflating with attachToRoot true returns this layout itself, so the three icons are
        // looked up among its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_otherlogin,this,true);
        loading_WX = (ImageView)view.findViewById(R.id.iv_login_WX);
        loading_WX.setOnClickListener(this);

        loading_QQ = (ImageView)view.findViewById(R.id.iv_login_QQ);
        loading_QQ.setOnClickListener(this);

        loading_Sina = (ImageView)view.findViewById(R.id.iv_login_Sina);
        loading_Sina.setOnClickListener(this);
    }

    /**
     * First stage: handles the OAuth verification result. Every branch enables the icons again, so
     * a failed or cancelled attempt leaves them clickable.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(context.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            Log.i("QQQ","1 + " +  data);
            // Chains into the profile request. umAuthListener1 is declared after this field but is
            // read only when the callback runs, by which time construction has finished.
            mShareAPI.getPlatformInfo((Activity) context,platform,umAuthListener1);

            setTPLoginButtonState(true);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(context.getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
            Log.i("QQQ","失败");
            setTPLoginButtonState(true);

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(context.getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
            Log.i("QQQ","取消");
            setTPLoginButtonState(true);

        }
    };
    /**
     * Second stage: turns profile data into a checkUser call. QQ uses openid and screen_name with
     * sign "QQ", WEIXIN uses openid and name with "WX", and SINA uses uid and screen_name with
     * "WB".
     */
    private UMAuthListener umAuthListener1 = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("TPLOGIN","onComplete: " + platform.toString() + " " + platform.toSnsPlatform().toString());

            switch (platform.toString()){
                case "QQ":
                    // Only action value 2 is forwarded. Any other action ends the flow silently.
                    if(action == 2){
                        checkUser("QQ",data.get("openid"),data.get("screen_name"));
                    }
                    break;
                case "WEIXIN":
                    if(action == 2){
                        checkUser("WX",data.get("openid"),data.get("name"));
                    }
                    break;
                case "SINA":
                    String name = data.get("screen_name");
                    // SINA is filtered by a non-empty screen_name instead of the action value, so
                    // an empty or missing name stops the login.
                    if(!TextUtils.isEmpty(name)){
                        checkUser("WB",data.get("uid"),name);
                    }
                    break;
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The icons were already enabled in the first stage, so a failure here only shows a
            // toast.
            Log.i("QQQ","获取资料失败");
            Toast.makeText(context.getApplicationContext(), "获取信息失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("QQQ","获取资料取消");
        }
    };

    @Override
    public void onClick(View v) {
        // The icons are disabled only after the SDK call has been started. This blocks a second
        // platform from being chosen while one authorization is pending.
        switch (v.getId()){
            case  R.id.iv_login_QQ:
                mShareAPI.doOauthVerify((Activity) context, SHARE_MEDIA.QQ, umAuthListener);
                setTPLoginButtonState(false);
                break;
            case R.id.iv_login_WX:
                mShareAPI.doOauthVerify((Activity) context, SHARE_MEDIA.WEIXIN, umAuthListener);
                setTPLoginButtonState(false);
                break;
            case  R.id.iv_login_Sina:
               mShareAPI.doOauthVerify((Activity) context, SHARE_MEDIA.SINA, umAuthListener);
                setTPLoginButtonState(false);
               break;
        }
    }

    private void setTPLoginButtonState(boolean isEnable){
        loading_QQ.setEnabled(isEnable);
        loading_WX.setEnabled(isEnable);
        loading_Sina.setEnabled(isEnable);
    }

    /**
     * Sends the platform id, sign and display name, plus the base parameters from UrlPathBuilder,
     * as a POST to the ThirdLogin endpoint. The response decides whether a user is stored.
     */
    private void checkUser(final String sign,final String opend_id,final String name){
        Map<String,String> map = new HashMap<>();
        map.put("third_id",opend_id);
        map.put("third_sign",sign);
        map.put("user_name",name);
        ((PostStringBuilder) OkHttpManager.getInstance().post()
                .url(Http_URL.BASE + "ThirdLogin"))
                .params(UrlPathBuilder.appendBaseParams(map))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context,"检验用户信息失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final LMTool lmTool = new LMTool(context);
                            // optString turns a numeric code into text, so both "1" and 1 in the
                            // JSON count as success.
                            if(jsonObject.optString("code").equals("1")){
                                JSONObject jsonResult = jsonObject.optJSONObject("result");
                                String isBind = jsonResult.optString("is_bind");
                                // The parsed user is put in a static field before is_bind is
                                // checked. It stays there even when is_bind is neither "0" nor
                                // "1", but in that case it is not saved.
                                LMTool.t_user = new Gson().fromJson(jsonResult.optJSONObject("data").toString(),User.class);
                                LMTool.t_user.setTPUser(true);
                                // When is_bind is "0", the phone-binding screen is started and
                                // then the user is saved. When it is "1", the user is saved and
                                // the cached activities are removed.
                                if("0".equals(isBind)){
                                    BindingPhoneActivity.startIntent(context);
                                    lmTool.SAVE_T_USER(LMTool.t_user);
                                }else if("1".equals(isBind)){
                                    lmTool.SAVE_T_USER(LMTool.t_user);
                                    ActivityCacheTask.romoveList();
                                }
                            }else{
                                Toast.makeText(context,"检验用户信息失败",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context,"检验用户信息失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
