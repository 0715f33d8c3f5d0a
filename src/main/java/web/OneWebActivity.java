package web;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.Public_mode;

import newactivity.EntVipActivity;

import newmodel.JhGoodsStatusMode;
import newmodel.JhStatusMode;

import beldatia.TransitUtil;

import okhttp3.Call;

import okhttputil.callback.StringRequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import utils.StringUtil;

public class OneWebActivity extends LMFragmentActivity implements View.OnClickListener {

    private WebView webview;
    private String web_title;
    private Public_mode public_mode;
    private ImageView title_right_image, title_left_image, title_right_image1;
    private Button btn_buy_coupon;
    private boolean errorPager = false;
    AnimationDrawable animationDrawable;
    public static final int TYPE_ORDER_LIST = 1211;
    private ProgressBar mProgressBar;
    String uurrll = "";

    @Override
    public Integer getContent() {
        return R.layout.oneweb;
    }

    @Override
    protected void findViews() {
        webview = ((WebView) findViewById(R.id.id_itemmode_webview));
        title_right_image = ((ImageView) findViewById(R.id.title_right_image));
        title_right_image1 = ((ImageView) findViewById(R.id.title_right_image2));
        title_left_image = ((ImageView) findViewById(R.id.title_left_image));
        btn_buy_coupon = ((Button) findViewById(R.id.btn_buy_coupon));
        mProgressBar = (ProgressBar) findViewById(R.id.pb_loading_web);
    }

    @Override
    protected void init() {
        public_mode = (Public_mode) getLMMode(OneWebActivity.class);

        if (public_mode.type == 666) {
            findViewById(R.id.container_shade_web).setVisibility(View.VISIBLE);
            btn_buy_coupon.setOnClickListener(this);
        }
        setLMtiele(public_mode.context);

        if (public_mode.type == TYPE_ORDER_LIST) {
            webview.setVisibility(View.INVISIBLE);
        }
        btn_buy_coupon.setOnClickListener(this);
        title_right_image.setOnClickListener(this);
        title_right_image.setVisibility(View.VISIBLE);
        title_right_image1.setOnClickListener(this);
        title_right_image1.setVisibility(View.VISIBLE);
        title_left_image.setOnClickListener(this);
        title_right_image.setImageResource(R.drawable.web_refresh);
        title_right_image1.setImageResource(R.drawable.web_close);
        mProgressBar.setMax(100);
        initWebView();
    }

    private void initWebView() {
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && public_mode.type == TYPE_ORDER_LIST) {
            webview.addJavascriptInterface(new
                    InJavaScriptLocalObj(), "local_obj");
        }

        webview.getSettings().setPluginState(WebSettings.PluginState.ON);  //启用插件支持
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setAllowFileAccess(true); //设置允许访问文件数据
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new webViewClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        }

        //处理淘宝相关
        if (public_mode.type == 666) {
            if (AlibcLogin.getInstance().isLogin()) {
                webview.loadUrl(public_mode.url);
            } else {
                TransitUtil.loginTaobao(this, new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int parm) {
                        webview.loadUrl(public_mode.url);
                        Toast.makeText(OneWebActivity.this, "淘宝授权成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        Toast.makeText(OneWebActivity.this, "淘宝授权失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

        } else {
            webview.loadUrl(public_mode.url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack() && public_mode.type != 120) {  //表示按返回键 时的操作
            if (!errorPager) {

                webview.goBack();   //后退
                return true;    //已处理

            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_coupon:
                if (!TextUtils.isEmpty(public_mode.context1)) {
                    int refId = Integer.parseInt(public_mode.context1);
                    checkGoodState(public_mode.id, refId);

                } else { // 高佣地址
                    TransitUtil.showItemDetailPage(this, StringUtil.isEmpty(public_mode.highCommissionUrl) ? public_mode.id : public_mode.highCommissionUrl, public_mode.accessType);
                }
                break;
            case R.id.title_left_image:
                if (errorPager) {
                    finish();
                } else {
                    if (webview.canGoBack()) {
                        webview.goBack();//返回上个页面
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.title_right_image: {//刷新
                Intent intent = getIntent();
                overridePendingTransition(0, 0);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;
            }
            case R.id.title_right_image2://关闭
                webview.clearCache(true);
                finish();
                break;
        }
    }


    private JhGoodsStatusMode jhGoodsStatusMode;

    private void checkGoodState(final String goodsId, final int posiotn) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        postString(Http_URL.BASE + "GetJuhuiGoodsStatus", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (code(jsonObject)) {
                    JhStatusMode mode = new Gson().fromJson(jsonObject.opt("result").toString(), JhStatusMode.class);
                    switch (mode.getIsShow()) {
                        case 0:
                            getMyDialog("抱歉,该商品已抢光").show();
                            jhGoodsStatusMode = new JhGoodsStatusMode(goodsId, posiotn);
                            break;
                        case 1:
                            TransitUtil.showItemDetailPage(OneWebActivity.this, StringUtil.isEmpty(public_mode.highCommissionUrl) ? goodsId : public_mode.highCommissionUrl, public_mode.accessType);
                            break;
                        case 2:
                            getMyDialog("该商品正在审核中").show();
                            jhGoodsStatusMode = new JhGoodsStatusMode(goodsId, posiotn);
                            break;
                        case 3:
                            long current_time = Long.valueOf(jsonObject.optString("time"));
                            long start_time = Long.valueOf(mode.getBuyStartTime());
                            long end_time = Long.valueOf(mode.getBuyEndTime());

                            if (current_time > start_time && current_time < end_time) {
                                TransitUtil.showItemDetailPage(OneWebActivity.this, StringUtil.isEmpty(public_mode.highCommissionUrl) ? goodsId : public_mode.highCommissionUrl, public_mode.accessType);
                            } else {
                                jhGoodsStatusMode = new JhGoodsStatusMode(goodsId, posiotn);
                            }
                            break;
                    }
                }
            }
        });
    }


    private Dialog msgDialog;

    private Dialog getMyDialog(String msg) {
        msgDialog = new Dialog(this);
        View v = getLayoutInflater().inflate(R.layout.layout_dialog_jh, null);
        v.findViewById(R.id.tv_sure_dialog_jh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });
        ((TextView) v.findViewById(R.id.tv_content_dialog_jh)).setText(msg);
        msgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
        msgDialog.setContentView(v);
        return msgDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (jhGoodsStatusMode != null) {
            EventBus.getDefault().post(jhGoodsStatusMode);
        }
    }

    public class webViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // html加载完成之后调用此方法

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (public_mode.type == TYPE_ORDER_LIST) {
                    view.loadUrl("javascript:window.local_obj.showSource('<body>'+" +
                            "document.getElementsByTagName('body')[0].innerHTML+'</body>');");
                }
            }

            super.onPageFinished(view, url);

            if (!uurrll.equals(url)) {
                lod_json_url(url);
                Log.d("网页的url", url);
                uurrll = url;

            }
        }

        // 重写此方法表明点击网页中的链接用当前WebView处理，不会走系统
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Log.e("gggg", "shouldOverrideUrlLoading: " + url);
            //开始加载网页时要做的工作
            if (public_mode.type == TYPE_ORDER_LIST) {
                webview.setVisibility(View.INVISIBLE);
            }

            if (url.indexOf("mallhost") != -1) {
                if (url.indexOf("goods-detail") != -1) { //商品详情
                    String[] goodsId = url.split("/");
                    TransitUtil.showItemDetailPage(OneWebActivity.this, goodsId[3], public_mode.accessType);
                } else {
                    if (url.indexOf("question") != -1) {
                        postQuesMsg();
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            if (public_mode.type == 120 || public_mode.type == 666) {
                if (url.contains("loginTaobao")) {
                    view.loadUrl(url);
                    return true;
                }
                if (url.contains("coupon") && !url.contains("reg") && (url.startsWith("http:") || url.startsWith("https:"))) {
                    return false;
                }
                return true;
            }

            view.loadUrl(url);

            setLMtiele(web_title);
            return true;
        }

        public void postQuesMsg() {
            Map<String, String> map = new HashMap<>();
            postString(Http_URL.BASE + "SubmitQuest", map, new LmCallback() {
                @Override
                public void onSucceed(JSONObject jsonObject) {
                    if (code(jsonObject)) {
                        LMTool.user.setIs_sub_que("1");
                        Intent ent = new Intent(OneWebActivity.this, EntVipActivity.class);
                        startActivity(ent);
                        finish();
                    }
                }
            });
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书无效时拒绝加载
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                view.stopLoading();
                view.clearView();
            }
        }
    }


    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title.indexOf("404 Not Found") != -1) {
                webview.loadUrl("file:///android_asset/tu.html");
                errorPager = true;
            }
            web_title = title;
            if ((null == public_mode.context || public_mode.context.equals(""))
                    && title.indexOf(".jpg") == -1 && title.indexOf(".png") == -1) {
                setLMtiele(title);
            }
        }


        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(OneWebActivity.this)
                    .setMessage(origin + " 请求获取您的位置")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (Build.VERSION.SDK_INT >= 24) {
                mProgressBar.setProgress(newProgress, true);
            } else {
                mProgressBar.setProgress(newProgress);
            }
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void lod_json_url(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("v_url", url);
        postString(Http_URL.AccessedUrlStat, map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("偷偷传", "" + jsonObject);
            }
        }, false);
    }

    /**
     * 淘宝订单同步
     */
    private void getTaoBaoOrderList(String orderList) {
        Map<String, String> params = new HashMap<>();
        params.put("order_list", orderList);
        postString(Http_URL.BASE + "GetTaoBaoOrderList20170419", params, new StringRequestCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(OneWebActivity.this, "同步失败，请重试", Toast.LENGTH_SHORT).show();
                webview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                Toast.makeText(OneWebActivity.this, "找回成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            Log.e("HTML", "类名==InJavaScriptLocalObj方法名==showSource=====:" + html);
            if (html.contains("<iframe")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                StringBuilder sb = new StringBuilder();
                Pattern p = Pattern.compile("\\s*class=\"module\\s*([0-9]{16,})\\s*storage");
                Matcher m = p.matcher(html);
                while (m.find()) {
                    sb.append(m.group(1)).append(",");
                }

                getTaoBaoOrderList(sb.toString());
            }
        }

    }

}
