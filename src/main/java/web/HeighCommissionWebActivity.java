package web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

/**
 * Opens a goods item whose id is a link (a high-commission URL) in a web view inside the app,
 * where TransitUtil would otherwise open the trade SDK's detail page for a plain id.
 */
public class HeighCommissionWebActivity extends LMFragmentActivity {

    public static final String EXTRA_URL = "url";

    private WebView webView;

    public static void startIntent(Context context, String url) {
        Intent intent = new Intent(context, HeighCommissionWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public Integer getContent() {
        return R.layout.activity_heigh_commission_web;
    }

    @Override
    protected void findViews() {
        webView = (WebView) findViewById(R.id.wv_heigh_commission);
    }

    @Override
    protected void init() {
        setLMtiele("商品详情");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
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
