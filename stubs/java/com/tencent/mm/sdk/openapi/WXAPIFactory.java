// Stand-in for the closed WeChat SDK (libammsdk): billing, so it answers unpaid. WeChat is never
// installed here: sendReq refuses (false) and no answer ever arrives, so nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}

			@Override
			public void unregisterApp() {
			}

			@Override
			public void detach() {
			}
		};
	}
}
