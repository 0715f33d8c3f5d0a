package com.ixranor.tool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.ixranor.mode.User;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.FinalDb;

import welderia.LMTool;

/**
 * Shared state and helpers of the old screens: the signed-in user (kept in the FinalDb table of
 * com.ixranor.mode.User), the activity in front, and small text and number helpers.
 */
public class MSCTool {

	/** The current user; a blank one until a login succeeds. */
	public static User user = new User();
	/** The activity in front (set by each new MSCViewTool). */
	public static Activity NowActivity;
	/** The app's own folder on the external storage. */
	public static String appmyfile = Environment.getExternalStorageDirectory() + "/"
			+ MSCApplication.APK_PATH;

	/** Saves the current user as the only stored one; false when it can't be stored. */
	public static boolean SAVEUSER() {
		try {
			FinalDb db = FinalDb.create(NowActivity);
			db.deleteAll(User.class);
			db.save(user);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Removes the stored user. */
	public static void DEUSER() {
		try {
			FinalDb.create(NowActivity).deleteAll(User.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Rounds half up to two decimals. */
	public static String getdoubleSISHEWURU(double d) {
		return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	public static int versionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String versionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** True when an installed app's label contains the name (e.g. "QQ"). */
	public static boolean packages(Context context, String name) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> infos = pm.getInstalledPackages(0);
		for (PackageInfo info : infos) {
			if (info.applicationInfo != null
					&& String.valueOf(info.applicationInfo.loadLabel(pm)).contains(name)) {
				return true;
			}
		}
		return false;
	}

	/** The text without a leading byte order mark and surrounding blanks. */
	public static String getTrueString(String s) {
		if (s == null) {
			return "";
		}
		if (s.startsWith("\uFEFF")) {
			s = s.substring(1);
		}
		return s.trim();
	}

	/** The text without HTML tags. */
	public static String delHTMLTag(String html) {
		return LMTool.delHTMLTag(html);
	}

	/** True for a mainland mobile number (11 digits starting with 1). */
	public static boolean getuserphoenistrue(TextView phone) {
		return phone.getText().toString().trim().matches("1\\d{10}");
	}

	public static boolean checkEmail(String email) {
		return email != null && email.trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	public static String md5(String s) {
		return LMTool.md5(s);
	}

	/** A picked date such as "1990-3-5" as "1990-03-05"; other text as it is. */
	public static String gettruetime(String time) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			return f.format(f.parse(time));
		} catch (ParseException e) {
			return time;
		} catch (NullPointerException e) {
			return "";
		}
	}

	public static String encode_URLDecoder(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static ProgressDialog dialog;

	/** A waiting dialog on the activity in front, until the next old-API reply closes it. */
	public static void ShowDialog() {
		if (NowActivity != null) {
			dialog = ProgressDialog.show(NowActivity, null, "加载中...", true, true);
		}
	}

	public static void DismissDialog() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception ignored) {
				// its window is already gone with its activity
			}
			dialog = null;
		}
	}
}
