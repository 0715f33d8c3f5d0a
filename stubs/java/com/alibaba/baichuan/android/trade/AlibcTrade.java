// Stand-in for the closed Alibaba Baichuan trade SDK: no trade client exists here, so the page
// asked for is handed to the host as an ACTION_VIEW Intent on its alibc:// link (exParams as
// extras). No trade is made; the callback hears only of a failure to start.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

	/** 0 when the page was handed on, -1 when nothing could show it. */
	public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
			AlibcTaokeParams taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page.genOpenUrl()));
		if (exParams != null) {
			for (Map.Entry<String, String> e : exParams.entrySet()) {
				intent.putExtra(e.getKey(), e.getValue());
			}
		}
		try {
			activity.startActivity(intent);
			return 0;
		} catch (ActivityNotFoundException e) {
			if (callback != null) {
				callback.onFailure(-1, "no app can show " + intent.getData());
			}
			return -1;
		}
	}
}
