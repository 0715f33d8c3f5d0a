// Stand-in for the closed Testin crash-report SDK: nothing is collected or sent.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {

	public static void init(Context context) {
	}

	public static void setLocalDebug(boolean debug) {
	}
}
