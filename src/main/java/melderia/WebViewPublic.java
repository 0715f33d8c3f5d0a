package melderia;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

/**
 * A plain web page screen: startIntent(context, url) opens url; the page's title becomes the
 * screen's title.
 */
public class WebViewPublic extends LMFragmentActivity {
    private static final String KEY_URL = "url";

    private WebView webView;

    public static void startIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewPublic.class);
        intent.putExtra(KEY_URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Integer getContent() {
        return R.layout.activity_webview_public;
    }

    @Override
    protected void findViews() {
        webView = (WebView) findViewById(R.id.webview_public);
    }

    @Override
    protected void init() {
        setLMtiele("");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setLMtiele(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
