/*
 * Login screen: the phone field is prefilled from viewTool.GetPhone(), and the typed phone and
 * password are sent to the "login" endpoint on the shared worker mythread. On an ok reply the
 * credentials are copied into the shared MSCTool.user and user.init parses the reply. The back
 * arrow, the hardware back key and a successful login all close the screen through backMyActivity.
 * When MSCTool.user.isback is false, they also repaint TabMainActivity's static icons and select a
 * tab: "one" after going back, "five" after login. The register and forgot-password links both
 * open User_Zhuce, with Mode_Public.type 0 or 1.
 */
package com.lanbetra.syb;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Mode_Public;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.torvatro.tabactivity.TabMainActivity;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

/**
 * 登录
 */
public class User_Loading extends MSCActivity {

	ImageView system_topback;
	@ViewInject(id = R.id.id_userloading_phone)
	EditText phone;
	@ViewInject(id = R.id.id_userloading_password)
	EditText password;
	MSCJSONObject jsonObject_fanli;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_loading);
		setMSCtitle("登录");
		

		system_topback = (ImageView) findViewById(R.id.system_topback);
		system_topback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backMyActivity();
				if (!MSCTool.user.isback) {
					MSCTool.user.isback=false;
					TabMainActivity.main_img1.setImageResource(R.drawable.main_bom_home_hong);
					TabMainActivity.main_img4.setImageResource(R.drawable.main_bom_gerenzhongxin);
					TabMainActivity.tabHost.setCurrentTabByTag("one");
				}
			}
		});
		
		phone.setText(viewTool.GetPhone());
	}

	/**
	 * Type 0 opens User_Zhuce in register mode, and this screen is closed too, so register
	 * replaces login; the forgot-password path below keeps it open to return to.
	 */
	public void onClick_my_zhuce(View view) {
		Mode_Public mode_Public = new Mode_Public();
		mode_Public.type = 0;
		startMSCActivity(User_Zhuce.class, mode_Public);
		backMyActivity();
	}

	public void onClick_my_wangjimima(View view) {
		Mode_Public mode_Public = new Mode_Public();
		mode_Public.type = 1;
		startMSCActivity(User_Zhuce.class, mode_Public);
	}

	public void onClick_my_denglu(View view) {
		// Both fields must be non-empty before any request is made; an empty field shows a toast
		// and stops here.
		if (isEmpty(phone) || isEmpty(password)) {
			viewTool.toast("请填入用户名和密码");
			return;
		}

		MSCUrlManager mscUrlManager = new MSCUrlManager("login");
		// The EditText views themselves are passed as parameter values, so MSCUrlParam reads the
		// current text when the request is built.
		mscUrlManager.initUrl(new MSCUrlParam("username", phone), new MSCUrlParam("password", password));
		mythread.execute(new MSCOpenUrlRunnable(mscUrlManager) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				// username and password are stored before init runs, so they are set in
				// MSCTool.user whichever way init turns out.
				if (jsonObject.isok()) {
					MSCTool.user.username = phone.getText().toString();
					MSCTool.user.password = password.getText().toString();
					Log.d("HTML", "" + jsonObject);
					if (MSCTool.user.init(jsonObject)) {
						toast("登录成功");
						backMyActivity();
						if (!MSCTool.user.isback) {
							MSCTool.user.isback=false;
							TabMainActivity.main_img1.setImageResource(R.drawable.main_bom_home);
							TabMainActivity.main_img4.setImageResource(R.drawable.main_bom_gerenzhongxin_hong);
							TabMainActivity.tabHost.setCurrentTabByTag("five");
						}

					} else {
						toast("登录失败");
					}
				} else {
					// A non-ok reply shows the reply's "code" field as the toast text.
					toast(jsonObject.optString("code"));
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, so a held key does not repeat it, and returning
		// true consumes the key so the default back handling does not also run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			backMyActivity();
			if (!MSCTool.user.isback) {
				MSCTool.user.isback=false;
				TabMainActivity.main_img1.setImageResource(R.drawable.main_bom_home_hong);
				TabMainActivity.main_img4.setImageResource(R.drawable.main_bom_gerenzhongxin);
				TabMainActivity.tabHost.setCurrentTabByTag("one");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
