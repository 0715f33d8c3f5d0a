/*
 * Second step for registration or password reset. It shows the phone held in public_mode.context
 * and takes the SMS code the user types. It then stores that code in public_mode.context1 and
 * starts RegisteredThreeActivity with the same mode object. The title reads registration only for
 * type 0 and password reset for every other type. onResume pops up the keyboard through a one-shot
 * 500 ms timer.
 */
package syb.spyg.com.spyg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.Timer;
import java.util.TimerTask;

import welderia.ActivityCacheTask;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.ViewTool;

import model.Public_mode;

/**
 * 注册 / 重置密码 第二步：短信验证码
 */
public class RegisteredTwoActivity extends LMFragmentActivity implements View.OnClickListener {

	private LMTool lmTool;
	public Public_mode public_mode;
	private TextView registered_next;
	private EditText registered_yanzhengma;
	private TextView registered_phone2;

	private ViewTool viewTool;

	@Override
	public Integer getContent() {
		return R.layout.registered_two;
	}


	@SuppressLint("NewApi")
	@Override
	protected void findViews() {
		registered_next = (TextView) findViewById(R.id.registeredtwo_next);
		registered_yanzhengma = (EditText) findViewById(R.id.registered_yanzhengma);
		registered_phone2 = (TextView) findViewById(R.id.registered_phone2);

	}

	@Override
	protected void init() {
		public_mode = (Public_mode) getLMMode(RegisteredTwoActivity.class);
		if (public_mode.type == 0) {
			setLMtiele("注册2/3");
		} else {
			setLMtiele("重置密码2/3");
		}
		// Registers this screen in the shared activity cache, as the first step does, so it can be
		// cleared with the rest of the flow.
		ActivityCacheTask.addActivity(this);
		lmTool = new LMTool(this);
		viewTool = new ViewTool();
		registered_next.setOnClickListener(this);
		registered_phone2.setText("短信验证码发送至 " + public_mode.context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		yanchi();
	}

	// 延迟弹出软键盘
	public void yanchi() {
		// A one-shot timer toggles the keyboard for the code field after 500 ms, then cancels
		// itself so its thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			public void run() {
				InputMethodManager inputManager =
						(InputMethodManager) registered_yanzhengma.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();

			}

		}, 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.registeredtwo_next:
				// No length or format check happens here, so whatever edi_str returns is passed
				// on, even an empty code.
				String yanzhenma = viewTool.edi_str(registered_yanzhengma);
				public_mode.context1 = yanzhenma;
				startLMActivity(RegisteredThreeActivity.class, public_mode);
				break;
		}

	}
}
