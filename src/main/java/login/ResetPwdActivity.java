/*
 * Resets a forgotten password by posting the phone, SMS code and new password to
 * Http_URL.ForgetPassword. The three edit fields share one TextWatcher, which updates the clear
 * icons, passes the phone to VerificationCodeView and enables submit only when all inputs pass
 * their checks. The verification view gets bus type "for" rather than the "reg" of the other two
 * screens. On code "1" the login screen is opened and ActivityCacheTask.romoveList is called;
 * otherwise the server's message is toasted.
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

import java.text.SimpleDateFormat;
import java.util.Date;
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
 * 忘记密码
 */
public class ResetPwdActivity extends LMFragmentActivity implements View.OnClickListener, TextWatcher {

    private EditText etResetPhone;
    private EditText etResetVerification;
    private EditText etResetPwd;
    private Button btnSubmit;
    /**
     * Submit text colours for the enabled and disabled states, resolved once in findViews.
     */
    private int enableColor;
    private int notEnableColor;
    private VerificationCodeView verificationCodeView;
    private ImageView ivClearResetPhone;
    /**
     * Clear icon for the new-password field, visible only while that field holds text.
     */
    private ImageView ivClearResetPwd;

    @Override
    public Integer getContent() {
        return R.layout.layout_resetpwd;
    }

    @Override
    protected void findViews() {
        // Registers this screen with ActivityCacheTask so that romoveList after a successful reset
        // covers it as well.
        ActivityCacheTask.addActivity(this);
        findViewById(R.id.iv_reset_back).setOnClickListener(this);

        etResetPhone = (EditText) findViewById(R.id.et_reset_phone);
        etResetPhone.addTextChangedListener(this);
        etResetVerification = (EditText) findViewById(R.id.et_reset_verification);
        etResetVerification.addTextChangedListener(this);
        etResetPwd = (EditText) findViewById(R.id.et_reset_pwd);
        etResetPwd.addTextChangedListener(this);
        btnSubmit = (Button) findViewById(R.id.btn_reset_submit);
        btnSubmit.setOnClickListener(this);

        enableColor = ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null);
        notEnableColor = ResourcesCompat.getColor(getResources(), R.color.color_bbbaba, null);

        // The bus type "for" set below sets this screen apart from registration and binding, which
        // use "reg".
        verificationCodeView = (VerificationCodeView) findViewById(R.id.vc_reset_verification);
        // 验证码业务类型
        verificationCodeView.setBusType("for");

        ivClearResetPhone = (ImageView) findViewById(R.id.iv_clearreset_phone);
        ivClearResetPhone.setOnClickListener(this);
        ivClearResetPwd = (ImageView) findViewById(R.id.iv_clearreset_pwd);
        ivClearResetPwd.setOnClickListener(this);

    }

    @Override
    protected void init() {

    }

    /**
     * 提供intent方式启动这个Activity
     *
     * @param context 上下文
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The focused view's id decides which field was edited; the verification field has no case
        // and only reaches the button check.
        switch (getCurrentFocus() == null ? View.NO_ID : getCurrentFocus().getId()) {
            case R.id.et_reset_phone:
                if (StringUtil.isEmpty(etResetPhone.getText().toString())) {
                    ivClearResetPhone.setVisibility(View.GONE);
                } else {
                    ivClearResetPhone.setVisibility(View.VISIBLE);
                }
                // Unlike the other two screens, this passes the phone to the view untrimmed.
                verificationCodeView.setPhone(etResetPhone.getText().toString());
                break;
            case R.id.et_reset_pwd:
                if (StringUtil.isEmpty(etResetPwd.getText().toString())) {
                    ivClearResetPwd.setVisibility(View.GONE);
                } else {
                    ivClearResetPwd.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Submit needs isRead() to be true, a password accepted by Tools.isQualifiedPwd and a
        // non-empty code. The password is checked and later sent exactly as typed.
        if (verificationCodeView.isRead()
                && Tools.isQualifiedPwd(etResetPwd.getText().toString())
                && !StringUtil.isEmpty(etResetVerification.getText().toString())) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reset_back:
                // Back only finishes, without calling romoveList.
                finish();
                break;
            case R.id.iv_clearreset_phone:
                etResetPhone.setText("");
                // The view's phone is reset explicitly, because the watcher updates it only while
                // the phone field has focus.
                verificationCodeView.setPhone("");
                break;
            case R.id.iv_clearreset_pwd:
                etResetPwd.setText("");
                break;
            case R.id.btn_reset_submit:
                resetPwd();
                break;
        }
    }

    public void resetPwd() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
        sDateFormat.format(new Date());

        // Every value is sent as typed, without trimming, and invitation is empty.
        // appendBaseParams adds its parameters before the post.
        Map<String, String> map = new HashMap<>();
        map.put("invitation", "");
        map.put("message_code", etResetVerification.getText().toString());
        // The key here is newpassword, whereas registration sends password.
        map.put("newpassword", etResetPwd.getText().toString());
        map.put("username", etResetPhone.getText().toString());

        ((PostStringBuilder) OkHttpManager.getInstance().post()
                        .url(Http_URL.ForgetPassword))
                        .params(UrlPathBuilder.appendBaseParams(map))
                        .build()
                        .addNetWorkInterceptors(new ContentTypeInterceptor())
                        .execute(new StringRequestCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // Shown only for transport failures; a malformed body is just
                                // logged in the catch below.
                                Toast toast = Toast.makeText(ResetPwdActivity.this, "重置失败！", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.optString("code").equals("1")) {
                                        // startLMActivity opens the login screen before romoveList
                                        // is called.
                                        startLMActivity(NewLoginActivity.class);
                                        ActivityCacheTask.romoveList();
                                    } else {
                                        // Toasts the server's message, or an empty string when
                                        // message is absent.
                                        Toast toast = Toast.makeText(ResetPwdActivity.this, jsonObject.optString("message"), Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } catch (JSONException e) {
                                    // A body that is not valid JSON is only logged, so the user
                                    // sees no feedback.
                                    e.printStackTrace();
                                }
                            }
                        });
    }

}
