/*
 * Shows the change-password form and sends the old password, the new password, its repeat and the
 * current username as a changepassword request on the worker executor; on success it saves the
 * user, calls backMyActivity and toasts a success message.
 */
package com.lanbetra.syb;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

/**
 * 修改密码
 *
 */

public class EditPassWord extends MSCActivity {
	@ViewInject(id = R.id.id_editpassword_newpassword)
	EditText newpass;
	@ViewInject(id = R.id.id_editpassword_newpasswordto)
	EditText newpassto;
	@ViewInject(id = R.id.id_editpassword_yuanpassword)
	EditText yuanpass;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_editpassword);
		setMSCtitle("修改密码");
	}

	public void onClick_SavePassword(View view) {
		MSCUrlManager url = new MSCUrlManager("changepassword");
		url.initUrl(new MSCUrlParam("secpassword", newpassto), new MSCUrlParam(
				"newpassword", newpass), new MSCUrlParam("oldpassword", yuanpass),new MSCUrlParam("username", MSCTool.user.username));
		mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				// Only an isok response saves the user with MSCTool.SAVEUSER and leaves the
				// screen; any other response leaves the form as it is.
				if (jsonObject.isok()) {
					MSCTool.SAVEUSER();
					backMyActivity();
					toast("修改成功");
				}
			}
		});
	}
}
