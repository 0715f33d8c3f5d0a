/*
 * Application class that, at process start, stores its own process name in pagename, resets
 * url_modes, enables MobclickAgent debug mode and initializes JPush with logging on. Its public
 * statics are values shared across the process, such as the screen size that the first MSCActivity
 * measures.
 */
package com.ixranor.tool;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Url_mode;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MSCApplication extends Application {

	public static final String APK_PATH = "com.torvatro";
	public static int window_width = 0;
	public static String DOWNLOADURL;// app下载地址
	public static int window_hith = 0;
	public static List<Url_mode> url_modes = new ArrayList<Url_mode>();
	public static String 累计返现;
	public static MSCJSONObject objectbangzhu;
	public static String yue_yue;
	public static String fb_fb;
	public String tag = "MSCApplication";

	/**
	 * Only stored and read through the two accessors; onCreate sets it to false.
	 */
	private boolean need2Exit;

	public void setNeed2Exit(boolean value) {
		need2Exit = value;
	}

	public boolean need2Exit() {
		return need2Exit;
	}

	public static String pagename;

	/**
	 * Returns the processName of the running process whose pid matches, or "" if none does. A
	 * failing label lookup is ignored, and because processName is assigned after it, a failure
	 * leaves "".
	 */
	private String getAppName(int pID) {
		String processName = "";
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List l = am.getRunningAppProcesses();
		Iterator i = l.iterator();
		PackageManager pm = this.getPackageManager();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i
					.next());
			try {
				if (info.pid == pID) {
					pm.getApplicationLabel(pm.getApplicationInfo(
							info.processName, PackageManager.GET_META_DATA));
					processName = info.processName;
				}
			} catch (Exception e) {
			}

		}
		return processName;
	}

	@Override
	public void onCreate() {

		// Outside a binder call, getCallingPid returns this process's own pid, so this finds the
		// app's own process name.
		pagename = this.getAppName(Binder.getCallingPid());

		Log.d(tag, "pagename:" + pagename);
		need2Exit = false;
		super.onCreate();
		url_modes = new ArrayList<Url_mode>();
		MobclickAgent.setDebugMode(true);

		JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
		JPushInterface.init(this); // 初始化 JPush
	}
}
