/*
 * Sends a web link to one of three web activities and enforces login. A permis of "0" opens the
 * page with no check. Any other value opens it only when MSCTool.user.islogin is true, and
 * otherwise shows a login prompt. Each route packs the url and title into an MSCWebMode and
 * launches through the owning MSCActivity.
 */
package com.ixranor.tool;

import android.app.Dialog;
import android.content.DialogInterface;

import com.lanbetra.syb.User_Loading;
import com.ixranor.mode.MSCWebMode;
import com.ixranor.web.MSCWebActivity;
import com.ixranor.web.MSCWeb_OneActivity;
import com.ixranor.web.TmallMSCWebActivity;

public class Tiaozhuan {

	public MSCActivity mscActivity;
	/**
	 * The latest login dialog; both listeners dismiss through this field, and each loding call
	 * overwrites it.
	 */
	public Dialog showdialog;

	public Tiaozhuan(MSCActivity mscActivity) {
		super();
		this.mscActivity = mscActivity;
	}

	/**
	 * jump_sign "Y" goes to MSCWebActivity, "N" goes to MSCWeb_OneActivity, and any other value
	 * goes to TmallMSCWebActivity with empty id and info and type 3. A null jump_sign or permis
	 * throws NullPointerException.
	 */
	public void panduan_url(String WEB_url, String WEB_title, String permis,
			String jump_sign) {

		// 注册登录判断

		if (jump_sign.equals("Y")) {
			ACWebUrl(WEB_url, WEB_title, permis);
		} else if (jump_sign.equals("N")) {

			ACWebUrl_http(WEB_url, WEB_title, permis);
		} else {

			ACWebUrl_tmall(WEB_url, WEB_title, permis, "", "", 3);
		}
	}

	public void ACWebUrl(String WEB_url, String WEB_title, String permis) {
		// 这是第一个参数：你需要进入哪个activity
		// 这是第二个参数：表示带着的值，或者不带参数，如果是不带参数。将WEB_url的值传过来即可。
		if (permis.equals("0")) {
			MSCWebMode web_mode = new MSCWebMode();
			web_mode.url = WEB_url;
			web_mode.title = WEB_title;
			mscActivity.startMSCActivity(MSCWebActivity.class, web_mode);
		} else {
			if (MSCTool.user.islogin) {

				MSCWebMode web_mode = new MSCWebMode();
				web_mode.url = WEB_url;
				web_mode.title = WEB_title;
				mscActivity.startMSCActivity(MSCWebActivity.class, web_mode);

			} else {

				loding();

			}

		}
	}

	/**
	 * Also carries id, info and type into the MSCWebMode for TmallMSCWebActivity.
	 */
	public void ACWebUrl_tmall(String WEB_url, String WEB_title, String permis,
			String idd, String info, int type) {
		// 这是第一个参数：你需要进入哪个activity
		// 这是第二个参数：表示带着的值，或者不带参数，如果是不带参数。将WEB_url的值传过来即可。
		if (permis.equals("0")) {

			MSCWebMode web_mode = new MSCWebMode();
			web_mode.url = WEB_url;
			web_mode.title = WEB_title;
			web_mode.id = idd;
			web_mode.info = info;
			web_mode.type = type;
			mscActivity.startMSCActivity(TmallMSCWebActivity.class, web_mode);
		} else {
			if (MSCTool.user.islogin) {

				MSCWebMode web_mode = new MSCWebMode();
				web_mode.url = WEB_url;
				web_mode.title = WEB_title;
				web_mode.id = idd;
				web_mode.info = info;
				web_mode.type = type;
				mscActivity.startMSCActivity(TmallMSCWebActivity.class,
						web_mode);

			} else {

				loding();

			}

		}
	}

	public void ACWebUrl_http(String WEB_url, String WEB_title, String permis) {
		if (permis.equals("0")) {
			MSCWebMode web_mode = new MSCWebMode();
			web_mode.url = WEB_url;
			web_mode.title = WEB_title;

			mscActivity.startMSCActivity(MSCWeb_OneActivity.class, web_mode);
		} else {
			if (MSCTool.user.islogin) {
				MSCWebMode web_mode = new MSCWebMode();
				web_mode.url = WEB_url;
				web_mode.title = WEB_title;

				mscActivity.startMSCActivity(MSCWeb_OneActivity.class, web_mode);

			} else {
				loding();

			}

		}
	}

	// 需要登录
	public void loding() {

		// Builds the prompt through the activity's viewTool with 登录 and 取消 buttons. Choosing 登录
		// sets MSCTool.user.isback before opening User_Loading.
		DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showdialog.dismiss();
				MSCTool.user.isback = true;
				mscActivity.startMSCActivity(User_Loading.class);

			}
		};

		DialogInterface.OnClickListener back_clickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showdialog.dismiss();

			}
		};

		showdialog = mscActivity.viewTool.diao_oncl("提示！", "登录后才能查看！",
				ok_clickListener, back_clickListener, null, new String[] { "登录",
						"取消" });
		showdialog.show();

	}

}
