/*
 * Creates an account from a phone number, SMS code and password. The three edit fields share one
 * TextWatcher, which updates the clear icons, passes the phone to VerificationCodeView and enables
 * submit only when all three inputs pass their checks. Submit posts the trimmed values to
 * Http_URL.Registered. A response whose code is "1" hands its result object to lmTool.SAVEUSER and
 * calls ActivityCacheTask.romoveList; any other code toasts the server's message. Activity results
 * are forwarded to UMShareAPI.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanbetra.syb.R;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import welderia.ActivityCacheTask;
import welderia.Http_URL;
import welderia.LMFragmentActivity;

import login.view.VerificationCodeView;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.system.Tools;
import melderia.system.UrlPathBuilder;

import utils.StringUtil;

/**
 * 注册页面
 */
public class RegisterActivity extends LMFragmentActivity implements View.OnClickListener, TextWatcher {

    private EditText etRegisterPhone;
    private EditText etRegisterVerification;
    private EditText etRegisterPwd;
    private Button btnSubmit;
    private VerificationCodeView verificationCodeView;
    /**
     * Submit text colours for the enabled and disabled states, resolved once in findViews.
     */
    private int enableColor;
    private int notEnableColor;
    /**
     * Clear icon for the phone field. Despite the field name, it is bound to
     * iv_clearregister_phone.
     */
    private ImageView ivRegisterPhone;
    private ImageView ivClearregisterPwd;

    @Override
    public Integer getContent() {
        return R.layout.layout_register;
    }

    @Override
    protected void findViews() {
        // Registers this screen with ActivityCacheTask so that the romoveList call after a
        // successful registration also covers it.
        ActivityCacheTask.addActivity(this);
        findViewById(R.id.iv_register_back).setOnClickListener(this);
        // The login icon opens NewLoginActivity without finishing this screen.
        findViewById(R.id.iv_register_login).setOnClickListener(this);

        etRegisterPhone = (EditText) findViewById(R.id.et_register_phone);
        etRegisterPhone.addTextChangedListener(this);
        etRegisterVerification = (EditText) findViewById(R.id.et_register_verification);
        etRegisterVerification.addTextChangedListener(this);
        etRegisterPwd = (EditText) findViewById(R.id.et_register_pwd);
        etRegisterPwd.addTextChangedListener(this);
        btnSubmit = (Button) findViewById(R.id.btn_register_submit);
        btnSubmit.setOnClickListener(this);

        enableColor = ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null);
        notEnableColor = ResourcesCompat.getColor(getResources(), R.color.color_bbbaba, null);

        // Bus type "reg" is the same one the phone-binding screen uses.
        verificationCodeView = (VerificationCodeView) findViewById(R.id.vc_register_verification);
        // 验证码业务类型
        verificationCodeView.setBusType("reg");

        ivRegisterPhone = (ImageView) findViewById(R.id.iv_clearregister_phone);
        ivRegisterPhone.setOnClickListener(this);
        ivClearregisterPwd = (ImageView) findViewById(R.id.iv_clearregister_pwd);
        ivClearregisterPwd.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_register_back:
                // Back here only finishes; unlike the binding screen, it does not call romoveList.
                finish();
                break;
            case R.id.iv_register_login:
                Intent intent = new Intent(this, NewLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_clearregister_phone:
                // Clearing with setText fires onTextChanged, which hides the icon when the phone
                // field is focused. setPhone("") is called directly so the view is reset whichever
                // view holds focus.
                etRegisterPhone.setText("");
                verificationCodeView.setPhone("");
                break;
            case R.id.iv_clearregister_pwd:
                etRegisterPwd.setText("");
                break;
            case R.id.btn_register_submit:
                register();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The focused view's id tells the three fields apart; the verification field has no case
        // and only triggers the button check below.
        switch (getCurrentFocus() == null ? View.NO_ID : getCurrentFocus().getId()) {
            case R.id.et_register_phone:
                if (StringUtil.isEmpty(etRegisterPhone.getText().toString())) {
                    ivRegisterPhone.setVisibility(View.GONE);
                } else {
                    ivRegisterPhone.setVisibility(View.VISIBLE);
                }
                // Passes the trimmed phone to the verification view, so " 12345 " becomes "12345".
                verificationCodeView.setPhone(etRegisterPhone.getText().toString().trim());
                break;
            case R.id.et_register_pwd:
                if (StringUtil.isEmpty(etRegisterPwd.getText().toString())) {
                    ivClearregisterPwd.setVisibility(View.GONE);
                } else {
                    ivClearregisterPwd.setVisibility(View.VISIBLE);
                }
                break;
        }


        // All three must hold: isRead() is true, Tools.isQualifiedPwd accepts the raw password and
        // the code field is non-empty. The password is checked untrimmed here but sent trimmed, so
        // "abc123 " is judged with its trailing space and submitted as "abc123".
        if (verificationCodeView.isRead()
                && Tools.isQualifiedPwd(etRegisterPwd.getText().toString())
                && !StringUtil.isEmpty(etRegisterVerification.getText().toString())) {
            btnSubmit.setEnabled(true);
            btnSubmit.setTextColor(enableColor);
        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setTextColor(notEnableColor);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Builds the map from trimmed fields, with invitation empty. appendBaseParams adds its
     * parameters, and the request is posted through OkHttpManager with a ContentTypeInterceptor on
     * the network chain.
     */
    public void register() {

        Map<String, String> map = new HashMap<>();
        map.put("message_code", etRegisterVerification.getText().toString().trim());
        map.put("password", etRegisterPwd.getText().toString().trim());
        // The phone number doubles as the username.
        map.put("username", etRegisterPhone.getText().toString().trim());
        map.put("invitation", "");

        ((PostStringBuilder) OkHttpManager.getInstance().post()
                        .url(Http_URL.Registered))
                        .params(UrlPathBuilder.appendBaseParams(map))
                        .build()
                        .addNetWorkInterceptors(new ContentTypeInterceptor())
                        .execute(new StringRequestCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // Fires on transport failure only; a malformed body is handled in
                                // onResponse's catch.
                                Toast toast = Toast.makeText(RegisterActivity.this, "注册失败！", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.optString("code").equals("1")) {
                                        // optJSONObject yields null when result is missing or is
                                        // not an object, and that value is passed on to SAVEUSER
                                        // unchanged.
                                        JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                                        lmTool.SAVEUSER(jsonObject1, false);
                                        ActivityCacheTask.romoveList();
                                    } else {
                                        // Shows the server's own message; if message is absent,
                                        // optString returns "" and the toast is empty.
                                        Toast toast = Toast.makeText(RegisterActivity.this, jsonObject.optString("message"), Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } catch (JSONException e) {
                                    // A body that is not valid JSON is only logged; unlike the
                                    // binding screen, no toast follows.
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * 提供intent方式启动这个Activity
     *
     * @param context 上下文
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after the base class so the Umeng share SDK receives the results of requests it
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
