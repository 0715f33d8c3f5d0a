/*
 * Changes the account password: tapping the title bar's right-hand text validates the three
 * fields, and a passing form is posted to the server. On a success code the cached user is reset
 * in memory, the User rows are deleted from the FinalDb store, the login screen is started and the
 * activity cache is cleared. That is why init registers this activity with ActivityCacheTask and
 * creates db before any submit can happen.
 */
package syb.spyg.com.spyg;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import welderia.ActivityCacheTask;
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.ViewTool;

import login.NewLoginActivity;

import model.User;

import net.tsz.afinal.FinalDb;

import org.json.JSONObject;

public class ChangePasswordActivity extends LMFragmentActivity implements
		View.OnClickListener {

	@Override
	public Integer getContent() {
		return R.layout.changepassword;
	}

	@Override
	protected void findViews() {
		title_right_text = (TextView) findViewById(R.id.title_right_text);
		changepassword_one = (EditText) findViewById(R.id.changepassword_one);
		changepassword_two = (EditText) findViewById(R.id.changepassword_two);
		changepassword_three = (EditText) findViewById(R.id.changepassword_three);
	}

	FinalDb db;

	@Override
	protected void init() {
		setLMtiele("修改密码");
		ViewTool_2 = new ViewTool();
		title_right_text.setVisibility(View.VISIBLE);
		title_right_text.setText("完成");
		title_right_text.setOnClickListener(this);
		db = FinalDb.create(this);
		ActivityCacheTask.addActivity(this);
	}

	/**
	 * Toggles the soft keyboard half a second later from a Timer thread, and each call creates a
	 * new Timer.
	 */
	public void yanchi() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {

				InputMethodManager inputManager = (InputMethodManager) changepassword_one
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);

				inputManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_text:

			// Checks run in field order and stop at the first failure, so only one error is shown
			// at a time. The match test between the new and repeat fields comes last.
			if (str(changepassword_one)) {
				changepassword_one.setError("请输入6~20位数字、字母");
			} else if (str(changepassword_two)) {
				changepassword_two.setError("请输入6~20位数字、字母");
			} else if (str(changepassword_three)) {
				changepassword_three.setError("请输入6~20位数字、字母");
			} else if (!ViewTool.edi_str(changepassword_two).equals(
					ViewTool.edi_str(changepassword_three))) {
				changepassword_three.setError("新密码和重复密码不相同！");
			} else {
				lod_json(ViewTool.edi_str(changepassword_one),
						ViewTool.edi_str(changepassword_two));
			}
			break;
		default:
			break;
		}
	}

	//判断密码 长度和为空
	private boolean str(EditText editText) {
		// Returns true for any text under six characters, empty included; only the minimum length
		// is checked.
		return ViewTool.edi_str(editText).length() == 0
				|| ViewTool.edi_str(editText).length() < 6;
	}

	/**
	 * Sends the current and new passwords under the keys oldpassword and newpassword. The success
	 * path depends on db, which init creates.
	 */
	public void lod_json(String oldpassword, String newpassword) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("oldpassword", oldpassword);
		map.put("newpassword", newpassword);
		postString(Http_URL.ChangePassword, map, new LmCallback() {

			@Override
			public void onSucceed(JSONObject jsonObject) {
				try {
					if (code(jsonObject)) {
						Log.d("JSON", "" + jsonObject);

						LMTool.user = new User();
						db.deleteAll(User.class);
						startLMActivity(NewLoginActivity.class);
						ActivityCacheTask.romoveList();
					}

					// The server's message is shown whether or not the code succeeded, while
					// exceptions in the callback are reported through toastERROR instead.
					toast(mess(jsonObject));
				} catch (Exception e) {
					toastERROR(e + "");
				}
			}
		});
	}

	private EditText changepassword_one, changepassword_two,
			changepassword_three;
	private TextView title_right_text;
	private ViewTool ViewTool_2;
}
