/*
 * Drives a contact screen with two tabs, a feedback form and a customer-service panel, which
 * onClick switches by swapping the tab backgrounds and the panel visibility. A text watcher keeps
 * a character counter in step with the feedback field, and a hotline row starts a phone call
 * through viewTool. Submit goes through pinglun, which requires a logged-in MSCTool.user and
 * non-empty feedback and contact fields before fabiao posts them on the shared mythread executor
 * and reports the server's ok flag as a toast. Without a login, a two-button dialog offers to open
 * User_Loading instead.
 */
package com.lanbetra.syb;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

/**
 * 联系我们界面
 */
public class LianXiActivity extends MSCActivity implements View.OnClickListener {

	@ViewInject(id = R.id.lianxi_yijian)
	TextView lianxi_yijian;// 意见反馈
	@ViewInject(id = R.id.lianxi_kefu)
	TextView lianxi_kefu;// 在线客服

	@ViewInject(id = R.id.lianxi_fankui)
	LinearLayout lianxi_fankui;// 意见反馈页面
	@ViewInject(id = R.id.lianxi_lianxi)
	LinearLayout lianxi_lianxi;// 联系客服
	@ViewInject(id = R.id.lianxi_rexian)
	LinearLayout lianxi_rexian;// 热线点击拨打电话

	@ViewInject(id = R.id.lianxi_editext)
	EditText lianxi_editext;// 输入意见输入框
	@ViewInject(id = R.id.lianxi_editext_length)
	TextView lianxi_editext_length;// 输入意见长度限制
	@ViewInject(id = R.id.lianxi_tijiao)
	Button lianxi_tijiao;// 提交意见按钮
	
	@ViewInject(id = R.id.lianxi_phone)
	EditText lianxi_phone;// 手机号或者QQ号输入框
	
	/**
	 * Used only as the denominator of the counter label; with 37 characters typed the label reads
	 * 37/200.
	 */
	private int MAX_LENGTH = 200;// 最多输入字数
	
	
	
	/**
	 * Kept as a field so the anonymous button listeners built in pinglun can dismiss the dialog
	 * they belong to; it is reassigned on every login prompt.
	 */
	public Dialog showdialog;// 对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lianxi_main);
		setMSCtitle("联系我们");
		// 意见反馈
		lianxi_yijian.setOnClickListener(this);
		// 在线客服
		lianxi_kefu.setOnClickListener(this);
		// 提交按钮
		lianxi_tijiao.setOnClickListener(this);
		
		lianxi_editext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// String.length counts UTF-16 units, so a character outside the basic plane, such
				// as an emoji, adds 2 to the count.
				String content = lianxi_editext.getText().toString(); // editText实时显示当前的字数
				lianxi_editext_length.setText(content.length() + "/" + MAX_LENGTH);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//拨打热线
		lianxi_rexian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewTool.GoPhone("4000000000");

			}
		});

	}

	@Override
	public void onClick(View v) {
		// Each tab click gives the chosen tab the highlight drawable and the other plain white,
		// and leaves exactly one of the two panels visible.
		switch (v.getId()) {
		case R.id.lianxi_yijian:
			lianxi_yijian.setBackgroundResource(R.drawable.haiwai_top_dian);// 颜色选项
			lianxi_kefu.setBackgroundColor(getResources()// 颜色选项
					.getColor(R.color.white));
			lianxi_lianxi.setVisibility(View.GONE);
			lianxi_fankui.setVisibility(View.VISIBLE);
			break;
		case R.id.lianxi_kefu:
			lianxi_kefu.setBackgroundResource(R.drawable.haiwai_top_dian);// 颜色选项
			lianxi_yijian.setBackgroundColor(getResources()
					.getColor(R.color.white));// 颜色选项
			lianxi_fankui.setVisibility(View.GONE);
			lianxi_lianxi.setVisibility(View.VISIBLE);
			break;
		case R.id.lianxi_tijiao:
			// 判断是否登录
			pinglun();
			break;
		default:
			break;

		}
	}

	/**
	 * 提交意见
	 */
	public void pinglun() {
		// Checks run in a fixed order: login first, then empty feedback, then empty phone/QQ
		// field, and a request is sent only when all pass. The comparison with "" is exact, so
		// text made only of spaces counts as filled in.
		if (MSCTool.user.islogin) {
			// 已经登录，，再去判断在做打算

			if (lianxi_editext.getText().toString().equals("")) {
				viewTool.toast("请发表评论在提交！");
			} else {
				if (lianxi_phone.getText().toString().equals("")) {
					viewTool.toast("请填写手机号或者QQ号");
				} else {
					fabiao();
				}
			}

		} else {
			// 没有登录，提示登录
			DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					showdialog.dismiss();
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
			// Arguments are title, message, the two listeners, no custom view, and the labels 登录
			// and 取消, given in the same order as ok_clickListener and back_clickListener.
			showdialog = viewTool.diao_oncl("请先登录！", "不登录是不允许发表的呦！",
					ok_clickListener, back_clickListener, null, new String[] {
							"登录", "取消" });
			showdialog.show();

		}

	}

	/**
	 * 发表
	 */
	private void fabiao() {
		
		MSCUrlManager url = new MSCUrlManager("propose_new_add");
		url.initshuapitype();	
		System.out.println("意见接口 == " + url);
		// Sends the current user id with the feedback and contact text exactly as typed, without
		// trimming.
		url.initUrl(new MSCUrlParam("user_id",// 发布评论的用户
						MSCTool.user.user_id),
				new MSCUrlParam("content", lianxi_editext.getText().toString()),//意见
				new MSCUrlParam("phone",lianxi_phone.getText().toString()));//手机号或者QQ号
		mythread.execute(new MSCOpenUrlRunnable(url) {

			@Override
			public void onControl(MSCJSONObject mscjsonObject)
					throws JSONException {
				super.onControl(mscjsonObject);
				System.out.println("意见数据 == "+mscjsonObject);
				// Only the string "1" in the ok field counts as success; any other value, or a
				// missing key read through optString, shows the failure toast. The form is left
				// filled in either way.
				if (mscjsonObject.optString("ok").equals("1")) {
					viewTool.toast("发表成功！");
				} else {
					viewTool.toast("发表失败！");
				}

			}
		});

	};

}
