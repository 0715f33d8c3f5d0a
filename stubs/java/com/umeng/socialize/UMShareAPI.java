// Stand-in for the closed Umeng share/sign-in SDK: no platform (QQ, WeChat, Weibo) is reachable,
// so every sign-in reports onError on the main thread, as the SDK does when it cannot authorize.
// A test alone may set signedIn: then sign-ins complete with that account's data.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {

	/** Action codes of the SDK's callbacks. */
	private static final int ACTION_AUTHORIZE = 0;
	private static final int ACTION_GET_PROFILE = 2;

	private static final UMShareAPI INSTANCE = new UMShareAPI();

	/** Tests only: the platform account that a sign-in reports (openid/uid, name/screen_name); null: none. */
	public static Map<String, String> signedIn;

	public static UMShareAPI get(Context context) {
		return INSTANCE;
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		answer(platform, ACTION_AUTHORIZE, listener);
	}

	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		answer(platform, ACTION_GET_PROFILE, listener);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private static void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
		if (listener == null) {
			return;
		}
		final Map<String, String> account = signedIn;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (account != null) {
					listener.onComplete(platform, action, account);
				} else {
					listener.onError(platform, action, new IllegalStateException(platform + " sign-in is not available"));
				}
			}
		});
	}
}
