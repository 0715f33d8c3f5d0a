// Stand-in for the closed Alibaba sign-in kernel: its toast helper, on the application that
// AlibcTradeSDK.asyncInit was given.
package com.ali.auth.third.core.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ali.auth.third.core.context.KernelContext;

public class CommonUtils {

	public static void toast(final String message) {
		if (KernelContext.context == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(KernelContext.context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
