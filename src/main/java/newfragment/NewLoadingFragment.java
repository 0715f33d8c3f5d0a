/*
 * Runs the login screen: phone-and-password login posted to loading_url, and third-party login
 * through the social SDK for three platforms. Password login checks the fields in onClick, then
 * lod_json posts them; on success it stores vip_build_rate and the user, then clears cached
 * activities. Third-party login has two stages: umAuthListener handles the OAuth result, then
 * umAuthListener1 receives the fetched profile and passes a platform sign, an id and a name to
 * checkUser. checkUser posts to ThirdLogin and, depending on is_bind, opens registration with type
 * 3 or saves the user.
 */
package newfragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.ViewTool;

import login.NewLoginActivity;

import model.Public_mode;
import model.User;

import beldatia.BaseFragment;

import org.json.JSONObject;

import melderia.system.SharedPreferenceZHX;

import syb.spyg.com.spyg.RegisteredOneActivity;

//登陆
public class NewLoadingFragment extends BaseFragment implements View.OnClickListener {

    private EditText loading_name;
    private EditText loading_password;
    private TextView loading_loading;
    private TextView loading_zhuce;
    private TextView loading_forget;
    private Button loading_namedelate_btn;
    private Button loading_passworddelate_btn;

    /**
     * Shared by the register and forgot-password buttons; its type field is set to 0 or 1 just
     * before each start.
     */
    private Public_mode public_mode;
    private ViewTool viewTool;
    LMTool lmTool;

    ImageView loading_QQ;
    ImageView loading_WX;
    ImageView loading_Sina;

    public static NewLoadingFragment callingFragment() {
        NewLoadingFragment newLoadingFragment = new NewLoadingFragment();

        return newLoadingFragment;
    }

    @Override
    public Integer getlayout() {
        return R.layout.loading_fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        loading_name = (EditText) view.findViewById(R.id.loading_name);
        loading_password = (EditText) view.findViewById(R.id.loading_password);
        loading_loading = (TextView) view.findViewById(R.id.loading_loading);
        loading_zhuce = (TextView) view.findViewById(R.id.loading_zhuce);
        loading_forget = (TextView) view.findViewById(R.id.loading_forget);
        loading_namedelate_btn = (Button) view.findViewById(R.id.loading_namedelate_btn);
        loading_passworddelate_btn = (Button) view.findViewById(R.id.loading_passworddelate_btn);

        loading_QQ = (ImageView)view.findViewById(R.id.loading_QQ);
        loading_WX = (ImageView)view.findViewById(R.id.loading_WX);
        loading_Sina = (ImageView)view.findViewById(R.id.loading_Sina);

        init();
    }

    public void init() {
        // mShareAPI must be assigned here before any social button or onActivityResult uses it.
        // initView calls init only after all the views are bound.
        mShareAPI = UMShareAPI.get(getActivity());
        CustomProgressDialog dialog = CustomProgressDialog.createDialog(getActivity());
        // Config is accessed statically, so this progress dialog and redirect setting apply to
        // every later auth call, not just this fragment's.
        Config.dialog = dialog;
        Config.REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";

        viewTool = new ViewTool();
        lmTool = new LMTool(getActivity());
        public_mode = new Public_mode();
        loading_zhuce.setOnClickListener(this);
        loading_forget.setOnClickListener(this);
        loading_loading.setOnClickListener(this);
        loading_QQ.setOnClickListener(this);
        loading_WX.setOnClickListener(this);
        loading_Sina.setOnClickListener(this);
        loading_namedelate_btn.setOnClickListener(this);
        loading_passworddelate_btn.setOnClickListener(this);

        loading_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each clear button is visible only while its field holds text.
                if (s.length() == 0) {
                    loading_namedelate_btn.setVisibility(View.GONE);
                } else {
                    loading_namedelate_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loading_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    loading_passworddelate_btn.setVisibility(View.GONE);
                } else {
                    loading_passworddelate_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * First stage, reporting the OAuth step started in onClick. Every branch re-enables the social
     * buttons, and only success goes on to fetch the profile.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getActivity().getApplicationContext(), "授权成功",
                    Toast.LENGTH_SHORT).show();
            Log.i("QQQ","1");
            // The profile request uses the same platform, so the switch in umAuthListener1 sees
            // QQ, WEIXIN or SINA.
            mShareAPI.getPlatformInfo(getActivity(),platform,umAuthListener1);
            setTPLoginButtonState(true);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getActivity().getApplicationContext(), "授权失败", Toast.LENGTH_SHORT)
                    .show();
            Log.i("QQQ","失败");
            setTPLoginButtonState(true);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getActivity().getApplicationContext(), "取消授权",
                    Toast.LENGTH_SHORT).show();
            Log.i("QQQ", "取消");
            setTPLoginButtonState(true);
        }
    };

    private UMAuthListener umAuthListener1 = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("SUNCHAO", "onComplete: "+platform.toString()+" "+platform.toSnsPlatform().toString());
            // Each platform returns its id and name under different keys, which are mapped to the
            // sign that checkUser sends. For example, WEIXIN sends openid with name as WX, and
            // SINA sends uid with screen_name as WB.
            switch (platform.toString()){
                case "QQ":{

                    // 2: profile fetched
                    if (action==2){
                        checkUser("QQ",data.get("openid"),data.get("screen_name"));
                    }}
                    break;

                case "WEIXIN":{

                    if (action==2){

                        checkUser("WX",data.get("openid"),data.get("name"));
                    }}
                    break;

                case "SINA":{

                    // SINA has no action check; it continues only when a non-empty screen_name
                    // came back.
                    String s =  data.get("screen_name");

                    if (!TextUtils.isEmpty(s)){
                        checkUser("WB",data.get("uid"),s);
                    }
                }
                break;
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("QQQ","获取资料失败");
            Toast.makeText(getActivity().getApplicationContext(),"获取信息失败",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("QQQ","获取资料取消");
        }
    };

    /**
     * Assigned in init, and then used by onClick, umAuthListener and onActivityResult.
     */
    UMShareAPI mShareAPI ;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loading_QQ:
                mShareAPI.doOauthVerify(getActivity(),SHARE_MEDIA.QQ,umAuthListener);
                // Disables all three social buttons until umAuthListener reports back, so a second
                // tap cannot start another authorization in parallel.
                setTPLoginButtonState(false);
                break;
            case R.id.loading_WX:
                mShareAPI.doOauthVerify(getActivity(),SHARE_MEDIA.WEIXIN,umAuthListener);
                setTPLoginButtonState(false);
                break;
            case R.id.loading_Sina:
                mShareAPI.doOauthVerify(getActivity(),SHARE_MEDIA.SINA,umAuthListener);
                setTPLoginButtonState(false);
                break;
            case R.id.loading_namedelate_btn:
                loading_name.setText("");
                break;
            case R.id.loading_passworddelate_btn:
                loading_password.setText("");
                break;
            case R.id.loading_loading:
                // Checks run in order: empty fields first, then phone format through
                // getuserphoenistrue. Only a pair that passes both checks is posted.
                if (viewTool.edi_str(loading_name).isEmpty() || viewTool.edi_str(loading_password).isEmpty()) {
                    ((NewLoginActivity) getActivity()).toast("手机号或密码不能为空！");
                } else if (!lmTool.getuserphoenistrue(loading_name)) {
                    ((NewLoginActivity) getActivity()).toast("请输入正确的手机号！");
                } else {
                    lod_json(viewTool.edi_str(loading_name), viewTool.edi_str(loading_password));
                }
                break;
            case R.id.loading_zhuce:
                // Register and forgot-password both start RegisteredOneActivity; they differ only
                // in public_mode.type, 0 here and 1 below.
                public_mode.type = 0;
                ((NewLoginActivity)getActivity()).startLMActivity(RegisteredOneActivity.class,public_mode);
                break;
            case R.id.loading_forget:
                public_mode.type = 1;
                ((NewLoginActivity)getActivity()).startLMActivity(RegisteredOneActivity.class,public_mode);
                break;
        }
    }

    private void setTPLoginButtonState(boolean isEnable){
        loading_QQ.setEnabled(isEnable);
        loading_WX.setEnabled(isEnable);
        loading_Sina.setEnabled(isEnable);
    }

    public void lod_json(String name, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", name);
        map.put("password", password);

        ((NewLoginActivity)getActivity()).postString(Http_URL.loading_url, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {

                try {
                    NewLoginActivity loginActivity = (NewLoginActivity) getActivity();
                    // The server message is toasted after this block whether the code check passed
                    // or not.
                    if (loginActivity.code(jsonObject)) {

                        JSONObject optJSONObject = jsonObject.optJSONObject("result");

                        // getString throws when vip_build_rate is missing, and a missing result
                        // object fails on the dereference. Either way control lands in the catch,
                        // which shows an error toast and skips saving the user.
                        SharedPreferenceZHX.getInstance()
                                .putString(SharedPreferenceZHX.PrefID.vip_build_rate, optJSONObject.getString("vip_build_rate"));

                        lmTool.SAVEUSER(optJSONObject, false);

                        // Cached activities are cleared only after SAVEUSER has stored the user.
                        ActivityCacheTask.romoveList();

                    }
                    ((NewLoginActivity) getActivity()).toast(((NewLoginActivity) getActivity()).mess(jsonObject));

                } catch (Exception e) {
                    ((NewLoginActivity) getActivity()).toastERROR("" + e);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to mShareAPI, so an authorization that doOauthVerify
        // started in another activity can report back to umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * platform is the short sign QQ, WX or WB chosen in umAuthListener1, not the SDK enum name.
     */
    private void checkUser(String platform,String id,String user_name){
        Map<String, String> map = new HashMap<>();
        map.put("third_id", id);
        map.put("third_sign", platform);
        map.put("user_name", user_name);

        ((LMFragmentActivity)getActivity()).postString(Http_URL.BASE + "ThirdLogin",
                map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {

               LMFragmentActivity fragmentActivity = (LMFragmentActivity) getActivity();
                if (fragmentActivity.code(jsonObject)){

                    JSONObject optJSONObject = jsonObject.optJSONObject("result");

                    String is_bind = optJSONObject.optString("is_bind");

                    // The returned data object is stored in the static LMTool.t_user and marked as
                    // a third-party user before either branch uses it.
                    LMTool.t_user = new Gson().fromJson(optJSONObject.optJSONObject("data").toString(),User.class);

                    LMTool.t_user.setTPUser(true);

                    // is_bind "0" opens RegisteredOneActivity with type 3 and saves the pending
                    // user. "1" saves the user and clears cached activities. Any other value only
                    // leaves t_user set.
                    if ("0".equals(is_bind)){
                        Public_mode pmode = new Public_mode();
                        pmode.type = 3;
                        ((LMFragmentActivity)getActivity()).startLMActivity(RegisteredOneActivity.class, pmode);

                        lmTool.SAVE_T_USER(LMTool.t_user);
                    }else if ("1".equals(is_bind)){
                        lmTool.SAVE_T_USER(LMTool.t_user);
                        ActivityCacheTask.romoveList();
                    }

                }else {

                    Toast.makeText(getActivity(),"检验用户信息失败",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
