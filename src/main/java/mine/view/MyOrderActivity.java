/*
 * Shows the user's orders. A MyOrderFragment, filtered by an order status taken from the intent,
 * fills the container. A WebView loads the public_mode URL, logging in through the Alibaba
 * Baichuan SDK first when needed. After each page finishes, injected JavaScript waits for an order
 * list and passes the page body HTML to showSource. That step uses the system config, fetched
 * first if absent, to choose one of two paths. Either the WebView slides in for the user, or order
 * ids are pulled out with a regex and posted to the server, which on success broadcasts UpdateMsg.
 * Back, from the title or the hardware key, first hides a visible WebView.
 */
package mine.view;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;

import mine.model.UpdateMsg;

import model.Public_mode;
import model.SysConfig_mode;

import beldatia.TransitUtil;

import okhttp3.Call;

import okhttputil.callback.StringRequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import syb.spyg.com.spyg.Activity_Order_Accreditation;

public class MyOrderActivity extends LMFragmentActivity implements View.OnClickListener {
    /**
     * 数据来源标志 orderStatus
     */
    public static final String FLAG_STATUS_ORDER = "orderStatus";
    /**
     * Message code that getOrderFromHtml sends to the handler to reveal the WebView with the
     * slide-in animation.
     */
    public static final int SHOW_WEB = 1211;
    public static final int HIDE_WEB = 1311;

    @BindView(R.id.title_text)
    TextView tv_title;
    @BindView(R.id.webview_order)
    WebView webView;
    @BindView(R.id.title_left_image)
    ImageView title_left_image;
    @BindView(R.id.container_general)
    FrameLayout container_general;

    private Public_mode public_mode;

    public static final String URL_ORDER_TAO = "https://h5.m.taobao.com/mlapp/olist.html";
    private String uurrll = "";
    /**
     * Created during construction on the main thread, so its messages run there. showSource is a
     * JavaScript bridge callback and does not run on the main thread, so it posts SHOW_WEB here
     * rather than touching the view itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_WEB:
                    mShowAction.setDuration(500);
                    webView.startAnimation(mShowAction);
                    webView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Y goes from 1.0 to 0.0 of the view's own height, so the WebView slides up from one full
     * height below into place. mHideAction runs the reverse, 0.0 to 1.0.
     */
    TranslateAnimation mShowAction = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);

    TranslateAnimation mHideAction = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f);


    @Override
    protected void findViews() {
        tv_title.setText("我的订单");
        title_left_image.setOnClickListener(this);

        initWebView();
    }

    private void initWebView() {
        // public_mode.url is the page loaded below. public_mode.context decides whether page
        // titles replace this screen's title.
        public_mode = (Public_mode) getLMMode(MyOrderActivity.class);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // The local_obj bridge is only added on API 17 and above. onProgressChanged uses the same
        // API check, so the script that calls local_obj.showSource is only injected where the
        // bridge exists.
        if (Build.VERSION.SDK_INT >= 17) { // SDK_INT >= JELLY_BEAN_MR1
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        }

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        // From API 21, third-party cookies have to be allowed per WebView. Older versions keep the
        // platform default.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        // When already logged in the page loads at once. Otherwise it loads only after a
        // successful login, and a failed login just shows a toast and loads nothing.
        if (AlibcLogin.getInstance().isLogin()) {
            webView.loadUrl(public_mode.url);
        } else {
            TransitUtil.loginTaobao(this, new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i) {
                    webView.loadUrl(public_mode.url);
                }

                @Override
                public void onFailure(int i, String s) {
                    toast("淘宝授权失败");
                }
            });
        }
    }

    @Override
    protected void init() {
        // Gives -1 when the caller passed no status, and that value goes to
        // MyOrderFragment.newInstance unchanged.
        int orderStatus = getIntent().getIntExtra(FLAG_STATUS_ORDER, -1);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_general, MyOrderFragment.newInstance(orderStatus))
                .commit();
    }

    @Override
    public Integer getContent() {
        return R.layout.activity_order;
    }

    /**
     * Asks for page 1 of records with order_status 0. When code accepts the reply and the result
     * array is empty, it opens Activity_Order_Accreditation and finishes this screen.
     */
    private void checkUserOrderState() {
        Map<String, String> map = new HashMap<>();
        map.put("order_status", "0");
        map.put("page", "1");
        postString(Http_URL.BASE + "GoodsOrderRecord20170228", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (code(jsonObject)) {
                    JSONArray array = jsonObject.optJSONArray("result");
                    if (array.length() < 1) {
                        Intent i = new Intent(MyOrderActivity.this, Activity_Order_Accreditation.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        }, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_image:
                // A visible WebView is hidden first. The activity finishes only when hideWebView
                // reports that nothing was hidden.
                if (!hideWebView())
                    finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the first back press hides the WebView and
            // the next one reaches the default handling.
            if (hideWebView())
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏wenview
     */
    public boolean hideWebView() {
        // Returns true only when the WebView was VISIBLE. That path also destroys the WebView,
        // whereas an INVISIBLE or GONE WebView is left untouched and false is returned.
        boolean hide = false;
        if (webView.getVisibility() == View.VISIBLE) {
            webView.startAnimation(mHideAction);
            webView.setVisibility(View.GONE);
            webView.destroy();
            hide = true;
        }
        return hide;
    }

    /**
     * strBuffer is the comma-joined id list from getOrderFromHtml, with a trailing comma, or an
     * empty string when nothing matched. It is posted either way. Success destroys and hides the
     * WebView and posts UpdateMsg on the default EventBus. An error only hides the WebView and
     * shows a toast.
     */
    private void getTaoBaoOrderList(String strBuffer) {
        Map<String, String> params = new HashMap<>();
        params.put("order_list", strBuffer);
        postString(Http_URL.BASE + "GetTaoBaoOrderList20170419", params, new StringRequestCallback() {
            @Override
            public void onError(Call call, Exception e) {
                webView.setVisibility(View.GONE);
                toast("订单同步失败");
            }

            @Override
            public void onResponse(String response) {
                webView.destroy();
                webView.setVisibility(View.GONE);
                EventBus.getDefault().post(new UpdateMsg());
            }
        });
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Remembers the last finished URL in uurrll, so repeated finish events for the same
            // URL are logged only once in a row.
            if (!uurrll.equals(url)) {
                Log.d("网页的url", url);
                uurrll = url;
            }

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays in this WebView. The view is set INVISIBLE, which keeps its
            // layout space, until a later SHOW_WEB makes it VISIBLE.
            webView.setVisibility(View.INVISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }

        /**
         * @param view    H5的view
         * @param request 请求
         * @param error   http话的错误码
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failure of the main page stops loading and blanks the view. Failed
            // subresources such as images are left to the page.
            if (request.isForMainFrame()) {
                view.stopLoading();
                view.clearView();
            }
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        private boolean hasExecutedJSMethod = false;

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title containing "404 Not Found" replaces the page with the bundled tu.html asset.
            if (title.indexOf("404 Not Found") != -1) {
                view.loadUrl("file:///android_asset/tu.html");
            }
            // Page titles become the screen title only when public_mode.context is null or empty.
            // Titles containing .jpg or .png are skipped, because those are image file names
            // rather than page titles.
            if (public_mode.context == null || public_mode.context.equals("")) {
                if (title.indexOf(".jpg") == -1 && title.indexOf(".png") == -1) {
                    setLMtiele(title);
                }

            }

        }

        public void onProgressChanged(WebView view, int newProgress) {
            // Any progress below 100 re-arms the flag, so each new page load injects the script
            // once. A repeated report of 100 for the same load does not inject it again.
            if (newProgress < 100) {
                hasExecutedJSMethod = false;
            }
            if (!hasExecutedJSMethod && newProgress == 100 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The script checks every 2000 ms. If the first 'order-manage' element holds more
                // than 100 characters of HTML, it sends the whole body to local_obj.showSource and
                // stops. Otherwise it gives up when index reaches maxRetry, which is after 3
                // checks.
                hasExecutedJSMethod = true;
                // Call your javascript function.
                view.loadUrl("javascript:var index=0,maxRetry=3;\n" +
                        "var ryan = setInterval(function(){\n" +
                        "if (document.getElementsByClassName('order-manage')[0].innerHTML.length>100){\n" +
                        "window.local_obj.showSource(document.getElementsByTagName('body')[0].innerHTML);\n" +
                        "clearInterval(ryan);\n" +
                        "}else{\n" +
                        "if ((++index)>=maxRetry) { clearInterval(ryan); }\n" +
                        "}},2000);");
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The second argument false refuses location access and the third false stops the
            // WebView from remembering that choice, so every request is refused.
            callback.invoke(origin, false, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


    }

    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            // The cached config is used only when its online mark is non-empty. Otherwise the
            // config is fetched first and the same html is parsed afterwards.
            if (LMApplication.sysConfig_mode != null && !TextUtils.isEmpty(LMApplication.sysConfig_mode.getUser_online_mark())) {
                getOrderFromHtml(html);
            } else {
                loadSysConfig(html);
            }
        }
    }

    /**
     * Sends an empty parameter map and replaces the global LMApplication.sysConfig_mode with the
     * parsed result before parsing the html. Any exception during parsing or extraction is shown
     * as an error toast instead of propagating.
     */
    private void loadSysConfig(final String html) {
        Map<String, String> map = new HashMap<>();
        postString(Http_URL.SysConfig, map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                try {
                    if (code(jsonObject)) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                        SysConfig_mode sysConfig_mode = new Gson().fromJson("" + jsonObject1, SysConfig_mode.class);
                        LMApplication.sysConfig_mode = sysConfig_mode;
                        getOrderFromHtml(html);
                    }
                } catch (Exception e) {
                    toastERROR("" + e);
                }
            }
        }, false);
    }

    private void getOrderFromHtml(String html) {
        // If the online mark appears in the html, the WebView is shown to the user. Otherwise the
        // offline mark is compiled as a regex and capture group 1 of each match is collected, so
        // matches capturing 111 and 222 give "111,222,". That regex needs at least one capturing
        // group.
        if (html.contains(LMApplication.sysConfig_mode.getUser_online_mark())) {
            handler.sendEmptyMessage(SHOW_WEB);
        } else {
            StringBuilder sb = new StringBuilder();
            Pattern p = Pattern.compile(LMApplication.sysConfig_mode.getUser_offline_mark());
            Matcher m = p.matcher(html);
            while (m.find()) {
                sb.append(m.group(1) + ",");
            }
            getTaoBaoOrderList(sb.toString());
        }
    }
}
