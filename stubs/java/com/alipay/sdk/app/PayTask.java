// Stand-in for the closed Alipay SDK: billing, so it answers unpaid. payV2 reports resultStatus
// 6001 (the user left the payment).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "6001");
		result.put("result", "");
		result.put("memo", "用户中途取消");
		return result;
	}
}
