/*
 * Sends either feedback or a comment from one text box. With no FenleiListMode in the intent, the
 * screen is titled as feedback and submits "propose_add"; otherwise it submits "comment_add" with
 * the model's code_id. The title-bar submit icon checks login first, then non-empty text, before
 * it picks the request. A logged-out user gets a dialog whose login button sets
 * MSCTool.user.isback and opens User_Loading. A reply with "ok" equal to "1" shows a success toast
 * and calls backMyActivity; any other value shows a failure toast.
 */
package com.lanbetra.syb;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixranor.mode.FenleiListMode;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class PinglunActivity extends MSCActivity {

	@ViewInject(id = R.id.pinglun_editext)
	EditText pinglun_editext;
	@ViewInject(id = R.id.system_fenxiang)
	ImageView system_fenxiang;
	@ViewInject(id = R.id.pinglun_editext_length)
	TextView pinglun_editext_length;

	public Dialog showdialog;

	/**
	 * Shown as the denominator of the character counter under the text box.
	 */
	private int MAX_LENGTH = 200;
	FenleiListMode fenleiListMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinglun_main);

		// Sets the mode for the whole screen; the same null test is repeated on submit to choose
		// the request.
		fenleiListMode = (FenleiListMode) getMSCintent(PinglunActivity.class);// 为空时是意见反馈，否则是评论
		if (fenleiListMode == null) {
			setMSCtitle("意见反馈");
		} else {
			setMSCtitle("我要评论");
		}

		system_fenxiang.setVisibility(View.VISIBLE);
		system_fenxiang.setImageResource(R.drawable.tijiao);
		system_fenxiang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (MSCTool.user.islogin) {
					// 已经登陆过
					if (!pinglun_editext.getText().toString().equals("")) {
						if (fenleiListMode == null) {
							tijiaoFanKui();
						} else {
							tijiaoPingLun();
						}

					} else {
						viewTool.toast("请发表评论在提交！");
					}
				} else {
					// 没登陆
					DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							showdialog.dismiss();
							// The flag is set before the login screen is opened, so it is already
							// in place when that screen starts.
							MSCTool.user.isback = true;
							startMSCActivity(User_Loading.class);
						}
					};
					DialogInterface.OnClickListener back_clickListener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							showdialog.dismiss();
						}
					};
					// The dialog is kept in showdialog so that both button listeners can dismiss
					// it.
					showdialog = viewTool.diao_oncl("请先登录！",
							"不登录是不允许发表的呦！", ok_clickListener,
							back_clickListener, null, new String[] { "登录",
									"取消" });
					showdialog.show();
				}
			}
		});

		pinglun_editext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Counts the UTF-16 chars of the current text after each change; for example,
				// "abc" shows "3/200".
				String content = pinglun_editext.getText().toString();

				pinglun_editext_length.setText(content.length() + "/"
						+ MAX_LENGTH);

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

	public void tijiaoPingLun() {
		MSCUrlManager mscUrlManager = new MSCUrlManager("comment_add");
		mscUrlManager.initshuapitype();
		System.out.println("发表评论接口 == " + mscUrlManager);
		// The text is read when this method runs, so the content sent is whatever the box held at
		// the moment of submitting.
		mscUrlManager
				.initUrl(new MSCUrlParam("user_id", MSCTool.user.user_id),
						new MSCUrlParam("content", pinglun_editext.getText()
								.toString()), new MSCUrlParam("code_id",
								fenleiListMode.code_id));
		mythread.execute(new MSCOpenUrlRunnable(mscUrlManager) {

			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				System.out.println("发表评论数据 == " + jsonObject);
				// Success here is "1", while the comment list request treats "0" as success.
				if (jsonObject.optString("ok").equals("1")) {
					viewTool.toast("发表成功！");
					backMyActivity();
				} else {
					viewTool.toast("发表失败！");
				}
			}

			@Override
			public void onStop(Exception e, MSCJSONObject jsonObject) {
				super.onStop(e, jsonObject);
			}
		});
	}

	public void tijiaoFanKui() {
		MSCUrlManager mscUrlManager = new MSCUrlManager("propose_add");
		mscUrlManager.initshuapitype();
		System.out.println("发表反馈接口 == " + mscUrlManager);
		mscUrlManager.initUrl(new MSCUrlParam("user_id",
				MSCTool.user.user_id),
				new MSCUrlParam("content", pinglun_editext.getText().toString())
				);
		mythread.execute(new MSCOpenUrlRunnable(mscUrlManager) {

			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				System.out.println("发表反馈数据 == " + jsonObject);
				if (jsonObject.optString("ok").equals("1")) {
					viewTool.toast("发表成功！");
					backMyActivity();
				} else {
					viewTool.toast("发表失败！");
				}
			}

			@Override
			public void onStop(Exception e, MSCJSONObject jsonObject) {
				super.onStop(e, jsonObject);
			}
		});
	}
}
