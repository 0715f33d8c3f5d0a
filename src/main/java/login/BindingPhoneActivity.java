/*
 * Lets a signed-in user attach a phone number to the account by posting the phone and an SMS code
 * to the BindPhoneAndInvacationCode endpoint. Both edit fields share one TextWatcher: edits to the
 * phone field toggle its clear icon and hand the trimmed number to VerificationCodeView, and every
 * edit recomputes whether submit is enabled. A response whose code is "1" stores the phone on
 * LMTool.t_user, saves it through lmTool and calls ActivityCacheTask.romoveList. The skip link and
 * the back key both call romoveList and then finish.
 */
package login;

import welderia.Http_URL;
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

import java.util.HashMap;
import java.util.Map;

import welderia.ActivityCacheTask;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.view.VerificationCodeView;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.system.UrlPathBuilder;

import utils.StringUtil;

/**
 * 绑定手机号
 */
public class BindingPhoneActivity extends LMFragmentActivity implements View.OnClickListener, TextWatcher {

    private EditText etBindingPhone;
    private EditText etBindingVerification;
    private Button btnSubmit;
    /**
     * Button text colours, resolved once here so onTextChanged can swap them on every keystroke
     * without looking up resources again.
     */
    private int enableColor;
    private int notEnableColor;
    private VerificationCodeView verificationCodeView;
    /**
     * Clear icon for the phone field, visible only while that field holds text.
     */
    private ImageView ivClearbindingPhone;

    @Override
    public Integer getContent() {
        return R.layout.layout_bindingphone;
    }

    @Override
    protected void findViews() {
        // Registers this screen with ActivityCacheTask, whose romoveList is called on skip, on
        // back and after a successful bind.
        ActivityCacheTask.addActivity(this);
        findViewById(R.id.tv_binding_jump).setOnClickListener(this);

        etBindingPhone = (EditText) findViewById(R.id.et_binding_phone);
        etBindingPhone.addTextChangedListener(this);
        etBindingVerification = (EditText) findViewById(R.id.et_binding_verification);
        etBindingVerification.addTextChangedListener(this);
        btnSubmit = (Button) findViewById(R.id.btn_binding_submit);
        btnSubmit.setOnClickListener(this);

        enableColor = ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null);
        notEnableColor = ResourcesCompat.getColor(getResources(), R.color.color_bbbaba, null);

        // Uses the same bus type "reg" as the registration screen; ResetPwdActivity uses "for".
        verificationCodeView = (VerificationCodeView) findViewById(R.id.vc_binding_verification);
        // 验证码业务类型
        verificationCodeView.setBusType("reg");

        ivClearbindingPhone = (ImageView) findViewById(R.id.iv_clearbinding_phone);
        ivClearbindingPhone.setOnClickListener(this);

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
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Both fields share this watcher, so the edited field is identified by the focused view's id.
     * With no focused view, View.NO_ID matches no case and only the button state is recomputed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (getCurrentFocus() == null ? View.NO_ID : getCurrentFocus().getId()) {
            case R.id.et_binding_phone:
                if (StringUtil.isEmpty(etBindingPhone.getText().toString())) {
                    ivClearbindingPhone.setVisibility(View.GONE);
                } else {
                    ivClearbindingPhone.setVisibility(View.VISIBLE);
                }

                // Keeps the verification view's phone in step with the field, trimmed, so " 12345
                // " is passed as "12345".
                verificationCodeView.setPhone(etBindingPhone.getText().toString().trim());

                break;
        }

        // Submit is enabled only when verificationCodeView.isRead() is true and the code field is
        // non-empty. The phone text itself is not checked here.
        if (verificationCodeView.isRead()
                && !StringUtil.isEmpty(etBindingVerification.getText().toString())) {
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
            case R.id.iv_clearbinding_phone:
                // The view's phone is reset directly, so it is cleared whichever view holds focus.
                // setText("") then fires onTextChanged, which repeats the hide and setPhone steps
                // when the phone field is focused.
                verificationCodeView.setPhone("");
                ivClearbindingPhone.setVisibility(View.GONE);
                etBindingPhone.setText("");
                break;
            case R.id.btn_binding_submit:
                    lod_json_three();
                break;
            case R.id.tv_binding_jump:
                // Skipping the bind calls romoveList before finishing, exactly as onBackPressed
                // does.
                ActivityCacheTask.romoveList();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ActivityCacheTask.romoveList();
        finish();
    }

    /**
     * Posts the bind request: flag is fixed at "2", invacation_code is sent empty, and
     * appendBaseParams adds its own parameters to the map before posting with a
     * ContentTypeInterceptor on the network chain.
     */
    public void lod_json_three() {

        Map<String, String> map = new HashMap<>();
        // The phone sent is trimmed, but the value stored on success is read from the field again
        // without trimming.
        map.put("phone", etBindingPhone.getText().toString().trim());
        map.put("flag", "2");
        map.put("message_code", etBindingVerification.getText().toString());
        map.put("invacation_code", "");

        ((PostStringBuilder) OkHttpManager.getInstance().post()
                        .url(Http_URL.BASE + "BindPhoneAndInvacationCode"))
                        .params(UrlPathBuilder.appendBaseParams(map))
                        .build()
                        .addNetWorkInterceptors(new ContentTypeInterceptor())
                        .execute(new StringRequestCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // Shown for transport failures and, through the catch below, for
                                // bodies that are not valid JSON.
                                Toast toast = Toast.makeText(BindingPhoneActivity.this, "绑定失败！", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Success depends only on code being the string "1". optString
                                    // returns "" when code is absent, so such a response takes the
                                    // failure branch.
                                    if (jsonObject.optString("code").equals("1")) {
                                        LMTool.t_user.setUser_phone(etBindingPhone.getText().toString());
                                        lmTool.SAVE_T_USER(LMTool.t_user);
                                        ActivityCacheTask.romoveList();
                                    } else {
                                        Toast toast = Toast.makeText(BindingPhoneActivity.this, "登陆失败！", Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } catch (JSONException e) {
                                    // A body that is not valid JSON is logged and reported with
                                    // the same toast as a transport error.
                                    e.printStackTrace();
                                    onError(null, e);
                                }
                            }
                        });
    }

}
