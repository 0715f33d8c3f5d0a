package web;

import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import com.ali.auth.third.core.util.CommonUtils;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;

import mine.model.UpdateMsg;

import model.SysConfig_mode;

import beldatia.TransitUtil;

import okhttp3.Call;

import okhttputil.callback.StringRequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebUtils {

    private static WebUtils webUtils;
    private LMFragmentActivity context;
    private String uurrll = "";
    public static WebUtils getInstance() {
        if (webUtils == null) {
            webUtils = new WebUtils();
        }
        return webUtils;
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1211: {
                    mShowAction.setDuration(500);
                    webView.startAnimation(mShowAction);
                    webView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    };
    private WebView webView;
    public WebView initWebView(LMFragmentActivity context) {
        this.context = context;
        webView = new WebView(context);

        webView.setVisibility(View.GONE);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setJavaScriptEnabled(true); //启用js
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        }

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        //设置WEBVIEW是否弹出窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLoadWithOverviewMode(true);//网页适配屏幕
        webView.getSettings().setUseWideViewPort(true);//网页适配屏幕
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        }


        if (AlibcLogin.getInstance().isLogin()){
            try {
                webView.loadUrl("https://h5.m.taobao.com/mlapp/olist.html");
            }catch (Exception e){
                Log.i("avc", "initWebView: ");
            }

        }else {
            TransitUtil.loginTaobao(context, new AlibcLoginCallback() {
                @Override
                public void onSuccess(int parm) {
                    webView.loadUrl("https://h5.m.taobao.com/mlapp/olist.html");
                }

                @Override
                public void onFailure(int i, String s) {
                    CommonUtils.toast("淘宝授权失败");
                }
            });
        }

        return webView;
    }

    private void loadSysConfig(String html) {
        Map<String, String> map = new HashMap<>();
        context.postString(Http_URL.SysConfig, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                try {
                    if (LMFragmentActivity.code(jsonObject)) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                        SysConfig_mode sysConfig_mode = new Gson().fromJson("" + jsonObject1, SysConfig_mode.class);
                        LMApplication.sysConfig_mode = sysConfig_mode;
                        getOrderFromHtml(html);
                    }
                } catch (Exception e) {
                }
            }
        }, false);
    }

    private void getOrderFromHtml(String html) {
        if (html.contains(LMApplication.sysConfig_mode.getUser_online_mark())) {
            handler.sendEmptyMessage(1211);
        } else {
            StringBuilder sb = new StringBuilder();
            Pattern p = Pattern.compile(LMApplication.sysConfig_mode.getUser_offline_mark());
            Matcher m = p.matcher(html);
            while (m.find()) {
                sb.append(m.group(1)).append(",");
            }
            getTaoBaoOrderList(sb.toString());
        }
    }

    private void getTaoBaoOrderList(String orderList) {
        Map<String, String> params = new HashMap<>();
        params.put("order_list", orderList);
        context.postString(Http_URL.BASE + "GetTaoBaoOrderList20170419", params,
                new StringRequestCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                webView.destroy();
                webView.setVisibility(View.GONE);
                EventBus.getDefault().post(new UpdateMsg());
            }
        });
    }

    private final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void showSource(String html) {
            if (LMApplication.sysConfig_mode != null && !TextUtils.isEmpty(LMApplication.sysConfig_mode.getUser_online_mark())) {
                getOrderFromHtml(html);
            } else {
                loadSysConfig(html);
            }
        }


    }

    private class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(!uurrll.equals(url)){
                Log.d("网页的url",url);
                uurrll=url;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            webView.setVisibility(View.INVISIBLE);
            view.loadUrl(url);//要加载的url
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误时不继续加载
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            view.stopLoading();// 停止加载
            view.clearView();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        private boolean hasExecutedJSMethod = false;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title.indexOf("404 Not Found") != -1) {
                view.loadUrl("file:///android_asset/tu.html");
            }
            if (context == null || context.equals("")) {
                if (title.indexOf(".jpg") == -1 &&
                        title.indexOf(".png") == -1) {
                    context.setLMtiele(title);
                }
            }

        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 页面加载完成后只注入一次脚本,把订单页的内容传回 local_obj
            if (!hasExecutedJSMethod && newProgress == 100) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    hasExecutedJSMethod = true;
                    String js = "javascript:var index=0,maxRetry=3;\n" +
                            "var ryan = setInterval(function(){\n" +
                            "if (document.getElementsByClassName('order-manage')[0].innerHTML.length>100){\n" +
                            "window.local_obj.showSource(document.getElementsByTagName('body')[0].innerHTML);\n" +
                            "clearInterval(ryan);\n" +
                            "}else{\n" +
                            "if ((++index)>=maxRetry) { clearInterval(ryan); }\n" +
                            "}},2000);";
                    view.loadUrl(js);
                }
            }
        }


        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // 设置定位的权限为true（网站定位）
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


    }

    /*显示和隐藏的动画,分为向上滑入和向下滑出*/
    public TranslateAnimation mShowAction = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

    public TranslateAnimation mHideAction = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 1.0f);

}
