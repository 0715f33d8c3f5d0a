/*
 * Builds the account screen: it shows the account name, invite code and avatar, fetches the F-coin
 * balance, money balance and rebate order count, and routes menu taps to other screens,
 * placeholder dialogs, sharing or logout. The balance request runs on the activity's worker
 * executor and hands its result to mHandler, which fills the views and caches the strings in
 * MSCApplication. jsonObject_w decides in onResume whether to fetch again or to reuse that cache.
 */
package com.lanbetra.syb;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCShareMode;
import com.ixranor.mode.Mode_Public;
import com.ixranor.mode.User;
import welderia.CircleImageView;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCApplication;
import com.ixranor.tool.MSCTool;
import com.ixranor.tool.MSCViewTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.torvatro.tabactivity.TabMainActivity;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class Activity_My extends MSCActivity {
	@ViewInject(id = R.id.id_my_fb)
	TextView id_my_fb;
	@ViewInject(id = R.id.id_my_yue)
	TextView id_my_yue;
	@ViewInject(id = R.id.id_my_dingdanshu)
	TextView id_my_dingdanshu;
	/**
	 * A single instance made in onCreate is reused for every order-list launch; its info field is
	 * overwritten right before each startMSCActivity call that passes it.
	 */
	Mode_Public mode_Public;
	/**
	 * Holds the last my_money response whether or not it succeeded; null means no response yet or
	 * the user logged out.
	 */
	MSCJSONObject jsonObject_w;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my);
		ImageView system_topback = (ImageView) findViewById(R.id.system_topback);
		ImageView system_fenxiang = (ImageView) findViewById(R.id.system_fenxiang);
		system_topback.setVisibility(View.GONE);
		system_fenxiang.setVisibility(View.VISIBLE);
		setMSCtitle("个人中心");
		mode_Public = new Mode_Public();
	}

	public void onClick_my_showshare(View view) {
		MSCShareMode mode = new MSCShareMode();
		this.showShare(mode);
	}

	public void onClick_my_mysms(View view) {
		startMSCActivity(My_Sms.class);
	}

	/**
	 * Each placeholder handler builds a fresh MSCViewTool and stores its dialog in showdialog,
	 * which the OK listener dismisses through that shared field; the cancel listener argument is
	 * null.
	 */
	public void onClick_my_live(View view) {
		viewTool = new MSCViewTool(this);
		DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showdialog.dismiss();
			}
		};
		showdialog = viewTool.diao_oncl("温馨提示！", "亲，不要急哟，该功能还在完善中！~",
				ok_clickListener, null, null, new String[] { "确定", "取消" });
		showdialog.show();
	}

	public void onClick_my_orderlist(View view) {
		mode_Public.info = "返利订单";
		startMSCActivity(FanxianActivity.class, mode_Public);
	}

	public void onClick_my_qianbao(View view) {
		startMSCActivity(QianbaoActivity.class);
	}

	public void onClick_my_women(View view) {
		startMSCActivity(LianXiActivity.class);
	}

	public void onClick_my_jifen(View view) {
		viewTool = new MSCViewTool(this);
		DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showdialog.dismiss();
			}
		};
		showdialog = viewTool.diao_oncl("温馨提示！", "亲，不要急哟，该功能还未开通呢！~",
				ok_clickListener, null, null, new String[] { "确定", "取消" });
		showdialog.show();
	}

	/**
	 * Confirming clears jsonObject_w so the next onResume fetches balances again, replaces the
	 * global user with a new User and calls EXITUSER on it, resets the home and profile tab icons,
	 * and switches the tab host to the tab tagged "one".
	 */
	public void onClick_my_tuichudenglu(View view) {
		viewTool = new MSCViewTool(this);
		DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showdialog.dismiss();
				jsonObject_w = null;
				MSCTool.user = new User();
				MSCTool.user.EXITUSER();
				TabMainActivity.main_img1.setImageResource(R.drawable.main_bom_home_hong);
				TabMainActivity.main_img4.setImageResource(R.drawable.main_bom_gerenzhongxin);
				TabMainActivity.tabHost.setCurrentTabByTag("one");
			}
		};
		DialogInterface.OnClickListener back_clickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showdialog.dismiss();
			}
		};
		showdialog = viewTool.diao_oncl("提示！", "确定退出？", ok_clickListener,
				back_clickListener, null, new String[] { "确定", "取消" });
		showdialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TabMainActivity.menu.setTouchModeAbove(2);
		TextView zhanghao = (TextView) findViewById(R.id.id_my_zhanghao);// 账号
		TextView yaoqingma = (TextView) findViewById(R.id.id_my_yaoqingma);// 邀请码
		zhanghao.setText("账号:" + MSCTool.user.getUsername());
		yaoqingma.setText("我的邀请码:" + MSCTool.user.getYaoqingma());
		CircleImageView imageView = (CircleImageView) findViewById(R.id.id_my_touxiangimg);
		imageView.setUseDefaultStyle(false);
		FinalBitmap bitmap = FinalBitmap.create(myActivity);
		if (MSCTool.user.ishavetitleimg()) {
			bitmap.display(imageView, MSCTool.user.getTitleimgurl());
		} else {
			imageView.setImageResource(R.drawable.img_my_gerenzhongxin);
		}
		// Balances are fetched only while no response is stored; after any response, including a
		// failed one, a resume shows the strings cached in MSCApplication. The order count is
		// written only by mHandler, so it keeps its last text.
		if (jsonObject_w == null) {
			money();
		} else {
			id_my_fb.setText(MSCApplication.fb_fb);
			id_my_yue.setText(MSCApplication.yue_yue);
		}
	}

	public void onClick_my_info(View view) {
		startMSCActivity(My_info.class);
	}

	public void onClick_my_help(View view) {
		MSCJSONObject objectbangzhu = MSCApplication.objectbangzhu;
		tiaozhuan.ACWebUrl_http("https://"
				+ objectbangzhu.optString("url_link"), objectbangzhu
				.optString("page_title"),objectbangzhu
						.optString("permis"));
	}

	/**
	 * Requests my_money for the current user_id; only an isok result reaches the views, handed to
	 * mHandler as message 1 so the view updates run on the handler's thread.
	 */
	public void money() {
		MSCUrlManager url = new MSCUrlManager("my_money");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("user_id", MSCTool.user.user_id));
		System.out.println("F币金额url == " + url);
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("F币金额接口"+jsonObject);
				jsonObject_w=jsonObject;
				if (jsonObject.isok()) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = jsonObject;
					mHandler.sendMessage(msg);
				}
			}

		});
	}
	
	/**
	 * Made with the no-argument constructor while the activity is built, so it runs on that
	 * thread's looper. Message 1 writes fb and user_money both to the views and to the
	 * MSCApplication cache that onResume and FBduihuanActivity read, and shows rebate_count
	 * followed by 笔.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				MSCJSONObject mscjsonObject = (MSCJSONObject) msg.obj;
				id_my_fb.setText(mscjsonObject.optString("fb"));
				MSCApplication.fb_fb=mscjsonObject.optString("fb");
				id_my_yue.setText(mscjsonObject.optString("user_money"));
				MSCApplication.yue_yue=mscjsonObject.optString("user_money");
				id_my_dingdanshu.setText(mscjsonObject.optString("rebate_count")+"笔");

				break;
			default:
				break;
			}
		}
	};

	public Dialog showdialog;
}
