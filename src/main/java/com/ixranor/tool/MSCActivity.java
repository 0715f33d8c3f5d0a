/*
 * Abstract base activity whose subclasses choose a window style and title through the
 * MSCActivityData passed to or built by their constructor. onCreate applies orientation and
 * title-bar settings, measures the screen once per process and turns off automatic activity
 * tracking; onResume and onPause then report page start and end to MobclickAgent under mydata.标题.
 * setContentView depends on inflater and myActivity, which onCreate sets, so subclasses must run
 * this onCreate first. Launch helpers key a Serializable extra by the target class's simple name,
 * and the back key is intercepted for tab screens and for double-press exit.
 */
package com.ixranor.tool;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.lanbetra.syb.R;
import com.ixranor.mode.MSCActivityData;
import com.ixranor.mode.MSCShareMode;
import com.torvatro.tabactivity.TabMainActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;

public abstract class MSCActivity extends FinalActivity {
	/**
	 * Window styles read from mydata.窗口样式: 默认 gives portrait with no title bar, 竖屏 gives portrait
	 * only, and any value of 997 or more (搜索, 分类, 我的) gives portrait with no title bar and also
	 * turns off transition animations when starting or leaving.
	 */
	public final static int 默认 = 0;
	public final static int 竖屏 = 1;
	public final static int 搜索 = 997;
	public final static int 分类 = 998;
	public final static int 我的 = 999;
	public FinalBitmap finalBitmap;
	public MSCViewTool viewTool;
	public LayoutInflater inflater;
	public ExecutorService mythread;
	public MSCActivityData mydata;
	public MSCActivity myActivity;
	public Tiaozhuan tiaozhuan;
	View title_review;
	/**
	 * When true, onKeyDown consumes the back key and nothing happens; it is set through
	 * SetBackMaShangChiActivity.
	 */
	private boolean isback = false;
	public boolean isCached = false;

	/**
	 * Each constructor fixes mydata before onCreate reads its window style; this one starts from a
	 * new MSCActivityData.
	 */
	public MSCActivity() {
		mydata = new MSCActivityData();
	}

	public MSCActivity(MSCActivityData mydata) {
		this.mydata = mydata;
	}

	/**
	 * A title of 启动页, compared ignoring case, also clears 标题更多按钮的复用.
	 */
	public MSCActivity(String 标题) {
		mydata = new MSCActivityData();
		mydata.标题 = 标题;
		if (mydata.标题.equalsIgnoreCase("启动页")) {
			mydata.标题更多按钮的复用 = false;
		}
	}

	public boolean isEmpty(EditText editText) {
		return editText.getText().toString().isEmpty();
	}

	/**
	 * Null counts as empty; otherwise the object's toString is tested, so an object whose toString
	 * is empty also counts.
	 */
	public boolean isEmpty(Object object) {
		return object == null ? true : object.toString().isEmpty();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// viewTool and tiaozhuan are rebuilt on every resume; tiaozhuan uses myActivity, which
		// onCreate has already set.
		viewTool = new MSCViewTool(myActivity());

		tiaozhuan = new Tiaozhuan(myActivity);

		// The page name opened here is closed in onPause under whatever mydata.标题 holds then.
		MobclickAgent.onPageStart(mydata.标题); // 统计页面
		MobclickAgent.onResume(this); // 统计时长

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mydata.标题);
		MobclickAgent.onPause(this);
	}

	public void toast(Object s) {
		viewTool.toast(s.toString());
	}

	public void toast(EditText s) {
		viewTool.toast(s.getText().toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// requestWindowFeature only works before a content view is set, so this must run before
		// the subclass sets its layout.
		switch (mydata.窗口样式) {
		case 默认:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设屏幕屏幕的方向为竖屏
			requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
			break;
		case 竖屏:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设屏幕屏幕的方向为竖屏
			break;

		default:
			break;
		}

		// Values of 997 and up fall to the switch's default branch, so this block gives them the
		// same setup as 默认.
		if (mydata.窗口样式 >= 997) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		}

		initExecutor();

		// myActivity() also assigns inflater, which setContentView needs when 底部三个按钮的复用 is set.
		myActivity = myActivity();

		viewTool = new MSCViewTool(myActivity);

		// The static sizes start at 0, so the first MSCActivity created fills them and later ones
		// skip this; getpoitx(false) is height, getpoitx(true) is width.
		if ((MSCApplication.window_hith <= 1)
				|| (MSCApplication.window_width <= 1)) {
			MSCApplication.window_hith = getpoitx(false);
			MSCApplication.window_width = getpoitx(true);
			viewTool.log(MSCApplication.window_hith);
			viewTool.log(MSCApplication.window_width);
		}

		MobclickAgent.openActivityDurationTrack(false);// 禁止默认的页面统计方式，这样将不会再自动统计Activity。
		MobclickAgent.updateOnlineConfig(this); // 更新数据
	}

	/**
	 * When 底部三个按钮的复用 is set, the given layout must contain id_main_datalayout, into which the
	 * 上部窗口的布局 layout is added. finalBitmap is created here, so it stays null until this runs.
	 */
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		if (mydata.底部三个按钮的复用) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.id_main_datalayout);
			layout.addView(inflater.inflate(mydata.上部窗口的布局, null));
		}

		if ((mydata.标题 != null) && (!mydata.标题.isEmpty())
				&& (!mydata.标题.equalsIgnoreCase("启动页"))) {
			setMSCtitle(mydata.标题);
		}
		finalBitmap = FinalBitmap.create(myActivity);

	}

	/**
	 * true returns the default display's width in pixels, false its height.
	 */
	private int getpoitx(boolean is_x) {
		return is_x ? getWindowManager().getDefaultDisplay().getWidth()
				: getWindowManager().getDefaultDisplay().getHeight();
	}

	/**
	 * Besides setting the system_toptextview text, this changes the name that onPause reports to
	 * MobclickAgent.
	 */
	public void setMSCtitle(String title) {
		mydata.标题 = title;
		((TextView) findViewById(R.id.system_toptextview)).setText(title);
	}

	public void initExecutor() {
		mythread = Executors.newCachedThreadPool();
	}

	/**
	 * The launch goes through the overridden startActivity below, so styles 997 and up get no
	 * transition.
	 */
	public <T> void startMSCActivity(Class<T> myActivity) {
		Intent intent = new Intent(myActivity(), myActivity);
		startActivity(intent);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// overridePendingTransition(0, 0) must follow the start call to suppress its animation.
		if (mydata.窗口样式 >= 997) {
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * The extra key is the target's simple name, e.g. "MSCWebActivity" for MSCWebActivity.class;
	 * the target reads it back with getMSCintent on its own class.
	 */
	public <T> void startMSCActivity(Class<T> myActivity, Serializable modle) {
		Intent intent = new Intent(myActivity(), myActivity);
		intent.putExtra(myActivity.getSimpleName(), modle);
		startActivity(intent);
	}

	/**
	 * Returns null when the intent has no extra under that key.
	 */
	public <T> Serializable getMSCintent(Class<T> myActivity) {
		return getIntent().getSerializableExtra(myActivity.getSimpleName());
	}

	public void backMyActivity() {
		finish();
		// Called after finish so the closing animation is suppressed for styles 997 and up.
		if (mydata.窗口样式 >= 997) {
			overridePendingTransition(0, 0);
		}
	}

	public void SetBackMaShangChiActivity(Boolean isback) {
		this.isback = isback;
	}

	public void ONCLICK_QUIT(View view) {
		backMyActivity();
	}

	/**
	 * Returns this after refreshing inflater; onCreate and onResume call it partly for that side
	 * effect.
	 */
	public MSCActivity myActivity() {
		inflater = LayoutInflater.from(this);
		return this;
	}

	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With isback set the back key is consumed. Otherwise an activity whose class name matches
		// one of the two entries returns false without finishing: MainNewActivity closes an open
		// TabMainActivity.menu or else calls ExitApp, while Activity_My resets two tab images and
		// selects tab "one". Any other activity finishes through backMyActivity and still passes
		// the event on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && isback) { // 如果是返回键
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			String activityName = getClass().getName();

			String[] str = { "MainNewActivity", "Activity_My" };

			// Matching is by substring, so any class name containing either word counts.
			for (String s : str) {
				if (activityName.indexOf(s) > -1) {
					// 执行相应的功能
					if (s.equals("MainNewActivity")) {
						if (TabMainActivity.menu.isMenuShowing()) {
							TabMainActivity.menu.toggle();
						} else {
							ExitApp();
						}
					} else {
						TabMainActivity.main_img1
								.setImageResource(R.drawable.main_bom_home_hong);
						TabMainActivity.main_img4
								.setImageResource(R.drawable.main_bom_gerenzhongxin);
						TabMainActivity.tabHost.setCurrentTabByTag("one");
					}
					return false;
				}
			}
			backMyActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 计算字符个数（全角按两个算，半角按一个算）
	 * 
	 * @param text
	 */
	public static int getTextCharCount(String text) {
		// Chars 1 to 127 count as one and every other char, including each half of a surrogate
		// pair, as two; e.g. "ab中" gives 1 + 1 + 2 = 4. Null or whitespace-only text gives 0.
		int charCount = 0;
		if (text != null && !"".equals(text.trim())) {
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (c > 0 && c < 128) {
					charCount += 1;
				} else {
					charCount += 2;
				}
			}
		}
		return charCount;
	}

	/**
	 * 根据字符截取字符串
	 * 
	 * @param source
	 * @param charLen
	 */
	public static String subString(String source, int charLen) {
		// Chars are appended until the count reaches charLen, so a two-unit char can go past it:
		// subString("a中b", 2) gives "a中" with a count of 3. A charLen of 0 or less gives "", and
		// null or whitespace-only source is returned unchanged.
		if (source != null && !"".equals(source.trim())) {
			String result = "";
			int charCount = 0;
			for (int i = 0, len = source.length(); charCount < charLen
					&& i < len; i++) {
				char c = source.charAt(i);
				result += c;
				if (c > 0 && c < 128) {
					charCount += 1;
				} else {
					charCount += 2;
				}
			}
			return result;
		} else {
			return source;
		}
	}

	public Bitmap convertResDrawbleToBitmap(int resId) {
		return BitmapFactory.decodeResource(this.getResources(), resId);
	}

	public void showShare(MSCShareMode shareMode) {
		// ShareSDK is initialized on every call. From shareMode, url fills titleUrl, url and
		// siteUrl, info fills both text and comment, and the site name comes from the app_name
		// string.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，印象笔记、邮箱、信息、微信、人人网、QQ空间和开心网使用
		oks.setTitle(shareMode.title);
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(shareMode.url);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(shareMode.info);
		oks.setImageUrl(shareMode.imageUrl);
		// url在微信、微博，开心网和QQ空间使用，否则可以不提供
		oks.setUrl(shareMode.url);

		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment(shareMode.info);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(shareMode.url);

		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * Logs the chosen platform's name under the tag shareName, and an extra line for QQ,
	 * WechatMoments and QZone; paramsToShare is left unchanged.
	 */
	public class ShareContentCustomizeDemo implements
			ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			Log.d("shareName", platform.getName());
			if ("Wechat".equals(platform.getName())) {
			}
			if ("SinaWeibo".equals(platform.getName())) {
			}
			// 是名为QQ的平台
			if ("QQ".equals(platform.getName())) {
				Log.i("", "点击了QQ");
			}
			// 是名为WechatMoments的平台
			if ("WechatMoments".equals(platform.getName())) {
				Log.i("", "点击微信朋友圈");
			}
			// 是名为QZone的平台
			if ("QZone".equals(platform.getName())) {
				Log.i("", "点击QZone");
			}
		}
	}

	/**
	 * Time of the last press that armed ExitApp; 0 means no press yet.
	 */
	private long exitTime = 0;

	/**
	 * A press more than 2000 ms after exitTime shows a toast and stores the current time; a press
	 * within 2000 ms finishes and ends the process. E.g. presses at 10000 and 11500 exit, while
	 * presses at 10000 and 12500 only arm it again.
	 */
	public void ExitApp() {
		if (System.currentTimeMillis() - exitTime > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {

			finish();
			System.exit(0);
		}

	}

}
