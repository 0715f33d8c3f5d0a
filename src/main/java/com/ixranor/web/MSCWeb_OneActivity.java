package com.ixranor.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixranor.mode.MSCWebMode;
import com.ixranor.tool.MSCActivity;
import com.lanbetra.syb.R;

/**
 * A plain web page (links marked "N"): the title and address of the MSCWebMode it is given, links
 * opened in the same view.
 */
public class MSCWeb_OneActivity extends MSCActivity {

	WebView webView;
	MSCWebMode mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mscweb_oneactivity);
		mode = (MSCWebMode) getMSCintent(MSCWeb_OneActivity.class);
		if (mode == null) {
			mode = new MSCWebMode();
		}
		setMSCtitle(mode.title);
		webView = (WebView) findViewById(R.id.mscweb_one_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(mode.url);
	}

	@Override
	public void ONCLICK_QUIT(android.view.View view) {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			backMyActivity();
		}
	}
}
