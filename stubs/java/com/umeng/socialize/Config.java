// Stand-in for the closed Umeng share/sign-in SDK: its global settings, kept and unused.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
	public static boolean DEBUG;
	public static Dialog dialog;
	public static String REDIRECT_URL;
}
