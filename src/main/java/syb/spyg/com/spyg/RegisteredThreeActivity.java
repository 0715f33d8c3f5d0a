package syb.spyg.com.spyg;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;

import welderia.ActivityCacheTask;
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.ViewTool;

import model.Public_mode;

import org.json.JSONObject;

/**
 * 注册 / 重置密码 / 绑定手机 / 更换绑定手机 第二步：短信验证码。The phone is public_mode.context (from
 * RegisteredOneActivity, which had the code sent; RegisteredTwoActivity passes the code typed there
 * in context1). Registration (type 0) and a password reset (type 1) also set the password: a new
 * user is signed in, a reset password takes effect; binding (3, 4) makes the phone the user's.
 * On success the screens of the flow close.
 */
public class RegisteredThreeActivity extends LMFragmentActivity implements View.OnClickListener {

	private Public_mode public_mode;
	private TextView registered_next;
	private EditText registered_yanzhengma;
	private TextView registered_phone;
	private EditText registered_password;

	@Override
	public Integer getContent() {
		return R.layout.registered_three;
	}

	@Override
	protected void findViews() {
		registered_next = (TextView) findViewById(R.id.registeredthree_next);
		registered_yanzhengma = (EditText) findViewById(R.id.registered_yanzhengma3);
		registered_phone = (TextView) findViewById(R.id.registered_phone3);
		registered_password = (EditText) findViewById(R.id.registered_password3);
	}

	@Override
	protected void init() {
		public_mode = (Public_mode) getLMMode(RegisteredThreeActivity.class);
		if (public_mode.type == 0) {
			setLMtiele("注册2/2");
		} else if (public_mode.type == 1) {
			setLMtiele("重置密码2/2");
		} else if (public_mode.type == 4) {
			setLMtiele("更换绑定手机2/2");
		} else {
			setLMtiele("绑定手机2/2");
		}
		ActivityCacheTask.addActivity(this);
		registered_phone.setText("短信验证码发送至 " + public_mode.context);
		if (public_mode.context1 != null) registered_yanzhengma.setText(public_mode.context1);
		if (public_mode.type == 0 || public_mode.type == 1) registered_password.setVisibility(View.VISIBLE);
		registered_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.registeredthree_next:
				String code = ViewTool.edi_str(registered_yanzhengma);
				if (code.isEmpty()) {
					registered_yanzhengma.setError("请输入短信验证码");
				} else if (public_mode.type == 0 || public_mode.type == 1) {
					String password = ViewTool.edi_str(registered_password);
					if (password.isEmpty()) {
						registered_password.setError("请设置密码");
					} else {
						lod_json_password(public_mode.context, code, password);
					}
				} else {
					lod_json(public_mode.context, code);
				}
				break;
		}
	}

	public void lod_json(String phone, String message_code) {
		Map<String, String> map = new HashMap<>();
		map.put("phone", phone);
		map.put("flag", "2");
		map.put("message_code", message_code);
		map.put("invacation_code", "");
		postString(Http_URL.BindPhoneAndInvacationCode, map, new LmCallback() {
			@Override
			public void onSucceed(JSONObject jsonObject) {
				if (code(jsonObject)) {
					// The answer is the user with the new phone; it replaces the stored one.
					lmTool.SAVEUSER(jsonObject.optJSONObject("result"), LMTool.user.isTPUser());
					ActivityCacheTask.romoveList();
					finish();
				}
				toast(mess(jsonObject));
			}
		});
	}

	/**
	 * 注册 (type 0): the new user, signed in, is saved; 重置密码 (type 1): the new password is set.
	 */
	public void lod_json_password(String phone, String message_code, String password) {
		Map<String, String> map = new HashMap<>();
		map.put("username", phone);
		map.put("message_code", message_code);
		if (public_mode.type == 0) {
			map.put("password", password);
			map.put("invitation", "");
		} else {
			map.put("newpassword", password);
		}
		postString(public_mode.type == 0 ? Http_URL.Registered : Http_URL.ForgetPassword, map, new LmCallback() {
			@Override
			public void onSucceed(JSONObject jsonObject) {
				if (code(jsonObject)) {
					if (public_mode.type == 0) lmTool.SAVEUSER(jsonObject.optJSONObject("result"));
					ActivityCacheTask.romoveList();
					finish();
				}
				toast(mess(jsonObject));
			}
		});
	}
}
