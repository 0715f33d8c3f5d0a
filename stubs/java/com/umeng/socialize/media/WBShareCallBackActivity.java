// Stand-in for the closed Umeng share/sign-in SDK: the Weibo share callback screen, which only
// closes again here since no Weibo share ever starts.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
