/*
 * Collects a phone number as the first step of four flows, chosen by public_mode.type: 0 is
 * registration, 3 binds a phone, 4 changes the bound phone, and any other value resets the
 * password. init sets the title and visible views for the type. It then either draws a local image
 * captcha, which must be typed correctly before the next button gets its click listener, or
 * enables next at once when the config does not ask for a captcha. Pressing next checks the number
 * with LMTool, and lod_json posts it with a day-stamped MD5 sign to request an SMS code. On
 * success it stores the phone and returned message_code in public_mode and starts
 * RegisteredThreeActivity. isNeedSave decides whether onDestroy clears the activity cache in the
 * bind flow.
 */
package syb.spyg.com.spyg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import welderia.ActivityCacheTask;
import welderia.Code;
import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.ViewTool;

import model.Public_mode;

import org.json.JSONObject;

/**
 * 注册 / 绑定手机 / 更换绑定手机 / 重置密码 第一步：输入手机号
 */
public class RegisteredOneActivity extends LMFragmentActivity implements View.OnClickListener {

	private LMTool lmTool;
	private Public_mode public_mode;
	private TextView registered_next;
	private EditText registered_phone;
	private EditText registered_one_yanzheng;
	private ImageView registered_one_yanzhengma;
	private LinearLayout registered_one_lay;
	private Button registered_phone_btn;
	private Button registered_one_yanzheng_btn;
	/**
	 * Set true in init. It is cleared when the flow moves on or binding is cancelled, so onDestroy
	 * clears the activity cache only when a type 3 screen closes any other way.
	 */
	private boolean isNeedSave;
	private TextView register_agreement;
	private TextView tv_cancel_bind;
	//更换绑定手机部分
	private LinearLayout container_phone_used;
	private TextView tv_used_phone;

	private ViewTool viewTool;
	/**
	 * Text of the captcha image now shown. It is replaced whenever a new bitmap is drawn and
	 * compared with String.equals, so case matters.
	 */
	private String realCode;

	@Override
	public Integer getContent() {
		return R.layout.registered_one;
	}

	@SuppressLint("NewApi")
	@Override
	protected void findViews() {
		registered_next = (TextView) findViewById(R.id.registeredone_next);
		registered_phone = (EditText) findViewById(R.id.registered_phone);
		registered_one_yanzhengma = (ImageView) findViewById(R.id.registered_one_yanzhengma);
		registered_one_yanzheng = (EditText) findViewById(R.id.registered_one_yanzheng);
		registered_one_lay = (LinearLayout) findViewById(R.id.registered_one_lay);
		registered_phone_btn = (Button) findViewById(R.id.registered_phone_btn);
		registered_one_yanzheng_btn = (Button) findViewById(R.id.registered_one_yanzheng_btn);
		register_agreement = (TextView) findViewById(R.id.registere_agreement);
		tv_cancel_bind = (TextView) findViewById(R.id.tv_cancel_bind);
		container_phone_used = (LinearLayout) findViewById(R.id.container_phone_used);
		tv_used_phone = (TextView) findViewById(R.id.tv_used_phone);

	}

	@Override
	protected void init() {
		isNeedSave = true;
		// Its type selects the flow, and its context and context1 fields carry the phone and SMS
		// code to the next screen.
		public_mode = (Public_mode) getLMMode(RegisteredOneActivity.class);
		if (public_mode.type == 0) {
			setLMtiele("注册1/2");
		} else if (public_mode.type == 3) {
			setLMtiele("绑定手机1/2");
			tv_cancel_bind.setVisibility(View.VISIBLE);
			tv_cancel_bind.setOnClickListener(this);
		} else if (public_mode.type == 4) {
			setLMtiele("更换绑定手机1/2");
			container_phone_used.setVisibility(View.VISIBLE);
			findViewById(R.id.view_line_bottom_change).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_phone_register)).setText("新绑定手机号:");
			// TextUtils.isEmpty treats both null and "" as empty, so the user name is shown
			// whenever no bound phone is stored.
			if (!TextUtils.isEmpty(LMTool.user.getUser_phone())) {
				tv_used_phone.setText(LMTool.user.getUser_phone());
			} else {
				tv_used_phone.setText(LMTool.user.getUser_name());
			}
		} else {
			setLMtiele("重置密码1/2");
			register_agreement.setVisibility(View.GONE);
		}
		ActivityCacheTask.addActivity(this);
		lmTool = new LMTool(this);
		viewTool = new ViewTool();
		// The captcha is used only when the config exists and its flag is exactly "1"; a null
		// config skips it. Until the captcha passes, next has no listener, so taps on it do
		// nothing.
		if (LMApplication.sysConfig_mode != null && LMApplication.sysConfig_mode.getIs_show_captcha().equals("1")) {
			initVerifyCode();
		} else {
			// 不需要图形验证码时直接启用下一步
			registered_one_lay.setVisibility(View.GONE);
			registered_next.setOnClickListener(this);
			// The background is swapped in the same place the listener is attached, so the look of
			// next tracks whether it responds.
			registered_next.setBackground(ContextCompat.getDrawable(this, R.drawable.yuanjiao_zhu));
		}
		register_agreement.setOnClickListener(this);
	}

	private void initVerifyCode() {
		registered_one_yanzhengma.setImageBitmap(Code.getInstance().createBitmap());
		realCode = Code.getInstance().getCode();
		registered_one_yanzhengma.setOnClickListener(this);
		registered_one_yanzheng_btn.setOnClickListener(this);
		registered_phone_btn.setOnClickListener(this);
		register_agreement.setOnClickListener(this);


		// The clear button appears only while the field holds text, and it is hidden again once
		// the field becomes empty.
		registered_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.length() == 0) {
					registered_phone_btn.setVisibility(View.GONE);
				} else {
					registered_phone_btn.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		registered_one_yanzheng.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.length() == 0) {
					registered_one_yanzheng_btn.setVisibility(View.GONE);
				} else {
					registered_one_yanzheng_btn.setVisibility(View.VISIBLE);
				}
				String content = registered_one_yanzheng.getText().toString();
				// 输入满4位时校验图形验证码，正确才启用下一步
				if (content.length() == 4) {


					Log.d("sss", "验证码 ： 校验");
					if (content.equals(realCode)) {
						toast("验证码正确");
						registered_next.setOnClickListener(RegisteredOneActivity.this);
						registered_next.setBackground(ContextCompat.getDrawable(RegisteredOneActivity.this, R.drawable.yuanjiao_zhu));
					} else {
						toast("验证码错误");
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the keyboard pops again when the user returns to this screen.
		yanchi();
	}


	// 延迟弹出软键盘
	public void yanchi() {
		// A one-shot Timer fires after 500 ms and toggles the soft keyboard, which shows it if
		// hidden and hides it if shown. It then cancels itself so its thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager =
						(InputMethodManager) registered_phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();

			}

		}, 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.registered_phone_btn:
				registered_phone.setText("");
				break;
			case R.id.registered_one_yanzheng_btn:
				registered_one_yanzheng.setText("");
				break;

			case R.id.registered_one_yanzhengma:
				// Tapping the image draws a fresh captcha and updates realCode. Text already typed
				// is checked against it only when the field changes and again has 4 characters.
				registered_one_yanzhengma.setImageBitmap(Code.getInstance().createBitmap());
				realCode = Code.getInstance().getCode();
				break;
			case R.id.registeredone_next:
				// Only a number accepted by getuserphoenistrue is sent; otherwise the field shows
				// an error and nothing is posted.
				if (lmTool.getuserphoenistrue(registered_phone)) {
					lod_json(ViewTool.edi_str(registered_phone));
				} else {
					registered_phone.setError("请输入正确的手机号码");
				}
				break;
			case R.id.registere_agreement:
				if (LMApplication.sysConfig_mode != null) {
					startActivity(RXGoodsWebViewActivity.getCallingIntent(
							RegisteredOneActivity.this, LMApplication.sysConfig_mode.getReg_url(), "用户协议"));
				}
				break;
			case R.id.tv_cancel_bind:
				// The cache is cleared here and isNeedSave is set false, so onDestroy does not
				// clear it a second time.
				ActivityCacheTask.romoveList();
				isNeedSave = false;
				finish();
				break;
		}

	}

	public void lod_json(String phone) {
		// The sign is the MD5 of "spyg:phone=" + phone + "date=" + today as yyyyMMdd. For phone
		// 13800000000 the hashed text is "spyg:phone=13800000000date=" followed by eight digits.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
		String date = sDateFormat.format(new Date());
		Map<String, String> map = new HashMap<String, String>();
		String sms_sign = LMTool.md5("spyg:phone=" + phone + "date=" + date);
		map.put("sms_sign", sms_sign);
		map.put("phone", phone);
		// Types 0 and 3 both send "reg", type 4 sends "change", and every other type sends "for".
		if (public_mode.type == 0 || public_mode.type == 3) {             //0 注册
			map.put("bus_type", "reg");
		} else if (public_mode.type == 4) {
			map.put("bus_type", "change");
		} else {
			map.put("bus_type", "for");
		}
		postString(Http_URL.send_yanzhengma, map, new LmCallback() {
			@Override
			public void onSucceed(JSONObject jsonObject) {
				Log.e("JSON", "" + jsonObject);
				try {
					// A missing result object throws NullPointerException, which is caught below
					// and shown with toastERROR. The server message is toasted whether or not the
					// code check passes.
					if (code(jsonObject)) {
						String mes = jsonObject.optJSONObject("result").optString("message_code");
						public_mode.context = phone;
						public_mode.context1 = mes;
						// Cleared before leaving so that onDestroy keeps the cached activities for
						// the next step.
						isNeedSave = false;
						startLMActivity(RegisteredThreeActivity.class, public_mode);
					}
					toast(mess(jsonObject));
				} catch (Exception e) {
					toastERROR("" + e);
				}
			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only in the bind flow, and only when the screen closes without moving on or cancelling.
		if (public_mode.type == 3 && isNeedSave)
			ActivityCacheTask.romoveList();
	}

}
