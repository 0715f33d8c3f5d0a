// Stand-in for the closed Alipay SDK: billing, so it answers unpaid. payV2 reports resultStatus
// 6001 (the user left the payment) unless a test has set answerForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

	/** Set by test code only: the answer payV2 gives instead of the unpaid one. */
	public static Map<String, String> answerForTest;

	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		if (answerForTest != null) {
			return new HashMap<String, String>(answerForTest);
		}
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "6001");
		result.put("result", "");
		result.put("memo", "用户中途取消");
		return result;
	}
}
