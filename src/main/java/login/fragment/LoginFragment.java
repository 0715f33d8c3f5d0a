/*
 * Shows the account-and-password login form and sends it to the login endpoint. Both text fields
 * share this fragment as their TextWatcher, so every keystroke re-runs one check. That check
 * toggles the clear icon of the focused field and enables submit only for a valid phone number
 * plus a non-empty password. Pressing submit posts the trimmed credentials with the base
 * parameters. A reply whose code is "1" stores the returned rate and user, while any other reply
 * shows its message in a toast.
 */
package login.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import welderia.Http_URL;
import welderia.LMTool;

import login.ResetPwdActivity;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.system.SharedPreferenceZHX;
import melderia.system.Tools;
import melderia.system.UrlPathBuilder;

import utils.StringUtil;

/**
 * @desc : 账号密码登录界面
 */

public class LoginFragment extends Fragment implements View.OnClickListener, TextWatcher {
    /**
     * Host activity captured in onAttach; onTextChanged reads its current focus, so it must be set
     * before any text change arrives.
     */
    private Activity context;
    private TextView tvForgetPwd;
    private EditText etPhone;
    private ImageView ivClearPhone;
    private EditText etPwd;
    private ImageView ivClearPwd;
    private Button btnSubmit;
    /**
     * Submit button text colors for the enabled and disabled states, resolved once in
     * onCreateView.
     */
    private int enableColor;
    private int notEnableColor;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_login, null);
        enableColor = ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null);
        notEnableColor = ResourcesCompat.getColor(getResources(), R.color.color_bbbaba, null);
        tvForgetPwd = view.findViewById(R.id.tv_login_forgetpwd);
        tvForgetPwd.setOnClickListener(this);
        etPhone = view.findViewById(R.id.et_login_phone);
        // The same watcher is registered on both fields; onTextChanged tells them apart by which
        // view holds focus, not by the CharSequence it receives.
        etPhone.addTextChangedListener(this);
        etPwd = view.findViewById(R.id.et_login_pwd);
        etPwd.addTextChangedListener(this);
        btnSubmit = view.findViewById(R.id.btn_login_submit);
        btnSubmit.setOnClickListener(this);
        ivClearPhone = view.findViewById(R.id.iv_clearlogin_phone);
        ivClearPhone.setOnClickListener(this);
        ivClearPwd = view.findViewById(R.id.iv_clearlogin_pwd);
        ivClearPwd.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clearlogin_phone:
                // Clearing the text fires onTextChanged, which recomputes the submit button state
                // and, while this field has focus, hides its clear icon.
                etPhone.setText("");
                break;
            case R.id.iv_clearlogin_pwd:
                etPwd.setText("");
                break;
            case R.id.btn_login_submit:
                login();
                break;
            case R.id.tv_login_forgetpwd:
                ResetPwdActivity.startIntent(getActivity());
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Focus decides which clear icon to update; with no focused view the id becomes NO_ID,
        // which matches neither case, so only the button check below runs.
        View focused = context.getCurrentFocus();
        switch (focused == null ? View.NO_ID : focused.getId()) {
            case R.id.et_login_phone:
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ivClearPhone.setVisibility(View.GONE);
                } else {
                    ivClearPhone.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.et_login_pwd:
                if (StringUtil.isEmpty(etPwd.getText().toString())) {
                    ivClearPwd.setVisibility(View.GONE);
                } else {
                    ivClearPwd.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Runs on every change to either field. Example: a phone that Tools.isPhoneNumber accepts
        // and a password "a" enable the button in white text; deleting that last password
        // character disables it and greys the text.
        if (Tools.isPhoneNumber(etPhone.getText().toString()) && !(StringUtil.isEmpty(etPwd.getText().toString()))) {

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
     * Posts the form to Http_URL.loading_url. The username and password keys are merged with the
     * shared base parameters by UrlPathBuilder, and ContentTypeInterceptor is added as a network
     * interceptor before the call runs. Both values are trimmed before sending.
     */
    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("username", etPhone.getText().toString().trim());
        map.put("password", etPwd.getText().toString().trim());
        ((PostStringBuilder) OkHttpManager.getInstance()
                .post()
                .url(Http_URL.loading_url))
                .params(UrlPathBuilder.appendBaseParams(map))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Transport failure only shows a centered long toast; there is no retry
                        // and the fields keep their values.
                        Toast toast = Toast.makeText(getActivity(), "登陆失败！", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns an empty string for a missing code, so a reply
                            // without one takes the message branch.
                            if (jsonObject.optString("code").equals("1")) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                                // getString throws if vip_build_rate is absent; the catch below
                                // then swallows it, so the user is not saved and romoveList is not
                                // reached.
                                SharedPreferenceZHX.getInstance().putString(SharedPreferenceZHX.PrefID.vip_build_rate, jsonObject1.getString("vip_build_rate"));
                                new LMTool(getActivity()).SAVEUSER(jsonObject1, false);
                                // Ordered after SAVEUSER so the user data is stored before
                                // romoveList runs.
                                ActivityCacheTask.romoveList();
                            } else {
                                Toast toast = Toast.makeText(getActivity(), jsonObject.optString("message"), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } catch (JSONException e) {
                            // A malformed body or missing field is only logged; the user sees no
                            // message in that case.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other context throws
        // ClassCastException here.
        this.context = (Activity) context;
    }


}
