// Stand-in for the JPush demo helper (shipped with the closed JPush SDK, not in any registry).
package com.example.jpushdemo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

public class ExampleUtil {

	private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

	/** Letters, digits, CJK characters and _@!#$&*+=.| only. */
	public static boolean isValidTagAndAlias(String s) {
		return TAG_ALIAS.matcher(s).matches();
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn == null ? null : conn.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
