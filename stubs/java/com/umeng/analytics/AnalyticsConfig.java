// Stand-in for the closed Umeng analytics SDK: its settings, accepted and unused.
package com.umeng.analytics;

public class AnalyticsConfig {

	public static void enableEncrypt(boolean enable) {
	}
}
