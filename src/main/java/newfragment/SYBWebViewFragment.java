/*
 * Shows one web page inside a fragment, picking the address from the fragment arguments or from
 * the application's page list, and sends links to product pages through a server status check.
 * initView picks the mode and the title, then calls webViewInit only when the network is up;
 * otherwise the retry button calls it later. webViewInit configures the WebView, attaches the two
 * client classes and loads the chosen address, falling back to the bundled tu.html asset when no
 * address is known. The chrome client drives the loading image from page progress. The view client
 * reports each newly finished page to the server and passes links containing "goods" to
 * checkGoodState, whose reply decides between a message dialog and the item detail page.
 */
package newfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;

import beldatia.TransitUtil;

import org.json.JSONObject;

public class SYBWebViewFragment extends SYBBaseFragment {
    @BindView(R.id.id_itemmode_webview)
    WebView webview;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;

    /**
     * Index into LMApplication.h5_modes for the page to load, or the marker 111 for the guide
     * mode; if no entry matches, it keeps its default of 0, so the first list entry is used.
     */
    int type;

    AnimationDrawable animationDrawable;

    @BindView(R.id.title_left_image)
    ImageView title_left_image;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.netIsNull)
    LinearLayout netIsNull;
    @BindView(R.id.netRefresh)
    Button netRefresh;

    String goodsUrl;
    String title;
    /**
     * Set from getContext in onCreateView; the retry button casts it to LMFragmentActivity, so the
     * host must be of that type.
     */
    public Context activity;

    /**
     * True when arguments other than the guide key were given; webViewInit then loads goodsUrl
     * ahead of every other source.
     */
    boolean rxGoodsFlage = false;
    /**
     * Location permission prompt, rebuilt on each request from the page.
     */
    private AlertDialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.oneweb;
    }

    @Override
    protected void initView() {
        super.initView();
        title_left_image.setVisibility(View.VISIBLE);
        title_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Three modes: the key "noob" selects the guide with type 111, any other arguments select
        // the URL mode, and no arguments search h5_modes.
        Bundle b = getArguments();
        if (b != null) {
            if ("noob".equals(b.getString("key"))) {
                type = 111;
                titleText.setText("新手指导");
            }else {
                rxGoodsFlage = true;
                goodsUrl = b.getString("url");
                title = b.getString("title");
                // The title is only applied when a non-empty address came with it, so an empty
                // address keeps the layout's own title text.
                if (goodsUrl != null && !goodsUrl.equals("")) {
                    titleText.setText(title);
                }
            }
          
        } else {
            rxGoodsFlage = false;

            if (LMApplication.h5_modes != null) {
                // Takes the first entry whose url key is "authentication"; with keys [home,
                // authentication], type becomes 1.
                for (int i = 0; i < LMApplication.h5_modes.size(); i++) {
                    if (LMApplication.h5_modes.get(i).getUrl_key().equals("authentication")) {
                        type = i;
                        break;
                    }
                }
                titleText.setText(LMApplication.h5_modes.get(type).getPage_title());
            }
        }

        netRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry only rebuilds the page when the network is back; otherwise the offline
                // panel stays up and a toast explains why.
                if (isNetworkAvailable()) {
                    //初始化webivew   加载url
                    netIsNull.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                    webViewInit();
                } else {
                    ((LMFragmentActivity) activity).toast("网络无法连接，请检查您的网络");
                }
            }
        });
        // When offline, the web view is hidden, and the offline panel, retry button and
        // loading image stay visible.
        if (isNetworkAvailable()) {
            loadingImageView.setVisibility(View.GONE);
            netIsNull.setVisibility(View.GONE);
            webViewInit();
        } else {
            webview.setVisibility(View.GONE);
            netRefresh.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Holds the latest dialog so its confirm button can dismiss it; each getMyDialog call replaces
     * it.
     */
    private Dialog mDialog;
    /**
     * Builds, but does not show, a dialog with no title, the given text and a confirm button that
     * closes it; callers call show() themselves.
     */
    private Dialog getMyDialog(String describe){
        mDialog = new Dialog(getContext());
        View p_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_jh, null);
        View bt_sure_dialog_jh = p_view.findViewById(R.id.tv_sure_dialog_jh);
        bt_sure_dialog_jh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mDialog.dismiss();
            }
        });
        TextView tv_content_dialog_jh = (TextView) p_view.findViewById(R.id.tv_content_dialog_jh);
        tv_content_dialog_jh.setText(describe);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(p_view);
        return mDialog;
    }
    public void webViewInit(){
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // 启用javascript
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setDomStorageEnabled(true); //打开DOM元组，这样子localStorage才可以保存javascript变量名和值
        //重写WebChromeClient
        webview.setWebChromeClient(new MyWebChromeClient());
        //设置webview加载网页的网页客户端
        webview.setWebViewClient(new webViewClient());
        // Address priority: the URL mode uses goodsUrl, the guide mode uses the configured guide
        // address, and the other modes use the h5_modes link; a null or empty address in the first
        // two modes falls back to the bundled tu.html asset.
        if (rxGoodsFlage) {
            String s = "file:///android_asset/tu.html";
            if (goodsUrl != null && !goodsUrl.equals("")) {
                s = goodsUrl;
            }
            webview.loadUrl(s);
        }else if (type == 111) {
            String url = LMApplication.sysConfig_mode.getXinshou_url();
            String s = "file:///android_asset/tu.html";
            if (url != null && !url.equals("")) {
                s = url;
            }
            webview.loadUrl(s);
        } else {
            // With no page list, the bundled asset is loaded instead.
            webview.loadUrl(LMApplication.h5_modes != null ? LMApplication.h5_modes.get(type).getUrl_link() : "file:///android_asset/tu.html");
        }
        // The loading image's background must be an AnimationDrawable or this cast throws.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated layout; they stay null until this runs.
        ButterKnife.bind(this, v);
        activity = getContext();
        return v;
    }
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page whose title contains "404 Not Found" is replaced by the bundled asset page.
            if (title.indexOf("404 Not Found") != -1) {
                webview.loadUrl("file:///android_asset/tu.html");
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // 这个方法默认为拒绝操作，需要由用户确认后调用这个
            Context context = getContext();
            // With no context, no prompt can be shown, so the request is denied at once.
            if (context == null) {
                callback.invoke(origin, false, false);
                return;
            }
            // Each answer passes retain=false, so the decision is not remembered and the origin is
            // asked again on its next request.
            dialog = new AlertDialog.Builder(context)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface d) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .create();
            dialog.show();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress below 100 shows the image again, so each later navigation shows it until
            // that page completes.
            if (newProgress == 100) {
                //加载完毕进度条消失
                loadingImageView.setVisibility(View.GONE);
            } else {
                //更新进度
                if (loadingImageView.getVisibility() == View.GONE) {
                    loadingImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Last address reported by onPageFinished; it starts empty so the first finished page is not
     * taken for a repeat.
     */
    String lastPageUrl= "";

    /**
     * Posts the address as v_url to the AccessedUrlStat endpoint through the host activity and
     * only logs the reply; the host must be an LMFragmentActivity.
     */
    public void lod_json_url(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("v_url", url);
        ((LMFragmentActivity) this.getActivity()).postString(Http_URL.AccessedUrlStat, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d(  "偷偷传", jsonObject + "" );
            }
        }, false);
    }


    public class webViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A finish for the same address as the last report is skipped, and lastPageUrl only
            // advances when the view is activated, so an unreported page is reported on a later
            // finish.
            if(!lastPageUrl.equals(url)) {
                if (view.isActivated()) {
                    lod_json_url(url);
                    Log.d(  "网页的url", url );
                    lastPageUrl = url;
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("商品", url);
            if (url.indexOf("goods") != -1 && url.split("/").length > 3) {
                String[] split = url.split("/");
                String goodsId = split[3];
                checkGoodState(goodsId);
            } else {
              // Other links load in this same WebView; returning true keeps the system from
              // handling the link.
              view.loadUrl(url);
            }
            return true;
        }

        /**
         * Asks the GetJuhuiGoodsStatus endpoint for the item's state and acts on result.isShow: 1
         * opens the item detail page with 100, while 0 and 2 show a message dialog. Any other
         * value, or a failed response code check, leaves the screen unchanged.
         */
        public void checkGoodState(final String goodsId){
            Map<String,String> map = new HashMap<>();
            map.put("goods_id",goodsId);
            ((LMFragmentActivity)getContext()).postString(Http_URL.BASE + "GetJuhuiGoodsStatus", map, new LMFragmentActivity.LmCallback() {
                @Override
                public void onSucceed(JSONObject jsonObject) {
                    LMFragmentActivity context = (LMFragmentActivity) getContext();
                    if (LMFragmentActivity.code(jsonObject)){
                        JSONObject result = jsonObject.optJSONObject("result");
                        int isShow = result.optInt("isShow");
                        switch (isShow){
                            case 0://0:已经抢光
                                getMyDialog("抱歉,该商品已抢光").show();
                                break;
                            case 1://1:可抢
                                TransitUtil.showItemDetailPage(getActivity(),goodsId,100);
                                break;
                            case 2://2:审核中
                                getMyDialog("该商品正在审核中").show();
                                break;
                        }
                    }
                }
            });
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling cancels the load.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload is called for failed subresources as well as the main page. Only a
            // main page failure replaces the whole view with the bundled local page.
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                // Stopping and clearing first keeps the failed page's partial content from showing
                // under the asset page.
                view.stopLoading();
                view.clearView();
                view.loadUrl("file:///android_asset/tu.html");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any load in progress while the fragment is not visible.
        webview.stopLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field may be null here if the view was never bound or has been unbound.
        if (webview != null) {
            webview.destroy();
        }
    }

}
