/*
 * Shows the SMS login form, with a phone number, a verification code and a submit button, plus
 * links to call a contact line and to open the user agreement. Both fields share one watcher. Each
 * change made while the phone field has focus updates its clear icon and forwards the trimmed
 * number to the VerificationCodeView, which is configured with the "onestep" business type. Submit
 * is enabled only when that view's isRead() is true and a code has been typed. Submitting posts
 * phone and code to the OneStepLogin endpoint and handles the reply like the password login: code
 * "1" saves the rate and user, anything else shows the server message.
 */
package login.fragment;

import welderia.Http_URL;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;

import welderia.ActivityCacheTask;
import welderia.LMApplication;
import welderia.LMTool;

import login.view.VerificationCodeView;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.system.SharedPreferenceZHX;
import melderia.system.UrlPathBuilder;

import syb.spyg.com.spyg.RXGoodsWebViewActivity;

import utils.StringUtil;

/**
 * @desc : 短信快捷登录界面
 */

public class LoginShortcutFragment extends Fragment implements View.OnClickListener, TextWatcher {
    private TextView tvContact;
    private TextView tvAgreement;
    private EditText etPhone;
    private EditText etVercification;
    private Button btnSubmit;
    private int enableColor;
    private int notEnableColor;
    /**
     * Receives the phone number on edits; its isRead() state gates the submit button.
     */
    private VerificationCodeView verificationCodeView;
    /**
     * Taken from getContext() in onCreateView and used to start the call and agreement activities.
     */
    private Context context;
    private ImageView ivClearshorcutPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        enableColor = ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null);
        notEnableColor = ResourcesCompat.getColor(getResources(), R.color.color_bbbaba, null);
        View view = inflater.inflate(R.layout.layout_login_shortcut, null);
        tvContact = (TextView) view.findViewById(R.id.tv_login_contact);
        // setFlags replaces the paint's existing flags, so anti-aliasing is set again alongside
        // the underline.
        tvContact.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvContact.setOnClickListener(this);
        tvAgreement = (TextView) view.findViewById(R.id.tv_login_agreement);
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvAgreement.setOnClickListener(this);
        etPhone = (EditText) view.findViewById(R.id.et_shortcut_phone);
        etPhone.addTextChangedListener(this);
        etVercification = (EditText) view.findViewById(R.id.et_shortcut_verification);
        etVercification.addTextChangedListener(this);
        btnSubmit = (Button) view.findViewById(R.id.btn_shortcut_submit);
        btnSubmit.setOnClickListener(this);
        verificationCodeView = view.findViewById(R.id.vc_shortcut_verification);
        // Set once while the view is built, before any phone number is forwarded.
        verificationCodeView.setBusType("onestep");
        ivClearshorcutPhone = view.findViewById(R.id.iv_clearshorcut_phone);
        ivClearshorcutPhone.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clearshorcut_phone:
                etPhone.setText("");
                // The code view is reset here as well because the watcher forwards the phone only
                // while the phone field holds focus.
                verificationCodeView.setPhone("");
                break;
            case R.id.btn_shortcut_submit:
                shortcutLogin();
                break;
            case R.id.tv_login_contact:
                // ACTION_CALL dials directly and needs CALL_PHONE; without the grant a toast is
                // shown and the method returns, with no permission request made.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //判断是否有拨打电话权限
                    Toast.makeText(context, "没有电话权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                context.startActivity(intent);
                break;
            case R.id.tv_login_agreement:
                // Without a loaded system config the tap does nothing; otherwise the registration
                // agreement URL opens in a web view under the agreement title.
                if (LMApplication.sysConfig_mode != null) {
                    context.startActivity(RXGoodsWebViewActivity.getCallingIntent(context,
                            LMApplication.sysConfig_mode.getReg_url(), "用户协议"));
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses getActivity() rather than the stored context, so this relies on the fragment being
        // attached while text changes.
        View focusView = getActivity().getCurrentFocus();
        switch (focusView == null ? View.NO_ID : focusView.getId()) {
            case R.id.et_shortcut_phone:
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ivClearshorcutPhone.setVisibility(View.GONE);
                } else {
                    ivClearshorcutPhone.setVisibility(View.VISIBLE);
                }
                // Forwarded only while the phone field has focus; changes made while another view
                // is focused do not reach the code view.
                verificationCodeView.setPhone(etPhone.getText().toString().trim());
                break;
            default:
                break;
        }
        // Example: once the code view reports isRead() true, typing "1" into the code field
        // enables the button; emptying the code field disables it again, whatever the phone holds.
        if (verificationCodeView.isRead() && !(StringUtil.isEmpty(etVercification.getText().toString()))) {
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

    public void shortcutLogin() {
        Map<String, String> map = new HashMap<>();
        // The phone is sent trimmed here, matching the value the code view gets.
        map.put("phone", etPhone.getText().toString().trim());
        // The code is sent exactly as typed, without trimming.
        map.put("message_code", etVercification.getText().toString());
        ((PostStringBuilder) OkHttpManager.getInstance()
                .post()
                .url(Http_URL.BASE + "OneStepLogin"))
                .params(UrlPathBuilder.appendBaseParams(map))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Transport failures only show a centered toast; the form keeps its values
                        // for another try.
                        Toast toast = Toast.makeText(getActivity(), "登录失败！", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing code yields an empty string from optString and falls to
                            // the message branch.
                            if (jsonObject.optString("code").equals("1")) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                                // If result lacks vip_build_rate, getString throws and the catch
                                // below logs it, so SAVEUSER and romoveList are skipped.
                                SharedPreferenceZHX.getInstance().putString(SharedPreferenceZHX.PrefID.vip_build_rate, jsonObject1.getString("vip_build_rate"));
                                new LMTool(getActivity()).SAVEUSER(jsonObject1, false);
                                ActivityCacheTask.romoveList();
                            } else {
                                Toast toast = Toast.makeText(getActivity(), jsonObject.optString("message"), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (JSONException e) {
                            // Malformed replies are only logged, with nothing shown to the user.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
