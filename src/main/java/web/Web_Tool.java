package web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up the WebView inside an inflated page (danyi_webview, a dialog's layout): JavaScript on,
 * links open in the same view; with a url it loads it.
 */
public class Web_Tool {

    public Web_Tool() {
    }

    public Web_Tool(View page, String url) {
        WebView webView = Web_Tool(page);
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * The page's WebView, set up; null when the page holds none.
     */
    public WebView Web_Tool(View page) {
        WebView webView = find(page);
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            webView.setWebViewClient(new WebViewClient());
        }
        return webView;
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
