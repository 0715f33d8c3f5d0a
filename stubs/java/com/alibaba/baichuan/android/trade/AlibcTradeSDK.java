// Stand-in for the closed Alibaba Baichuan trade SDK: init succeeds at once; the settings are kept
// and unused.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.ali.auth.third.core.context.KernelContext;

public class AlibcTradeSDK {

	public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
		KernelContext.context = application;
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public static void setSyncForTaoke(boolean sync) {
	}

	public static void setTaokeParams(AlibcTaokeParams params) {
	}

	public static void setChannel(String type, String name) {
	}

	public static void destory() {
	}
}
