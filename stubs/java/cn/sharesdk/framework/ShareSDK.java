// Stand-in for the closed ShareSDK: init is accepted and does nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
