package welderia;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanbetra.syb.R;

import net.tsz.afinal.FinalActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import melderia.system.UrlPathBuilder;

import okhttp3.Call;
import okhttp3.Interceptor;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostMultiPartBuilder;
import okhttputil.callback.RequestCallback;
import okhttputil.callback.StringRequestCallback;
import okhttputil.request.HttpCall;

/**
 * Base Activity of the screens. onCreate shows the screen's layout (getContent(), or setContent()
 * in the older screens; a title bar is the included layout lm_title), binds ButterKnife and afinal
 * views, then calls findViews() and init().
 * <p>
 * Requests: postString / LM_postjson / postMultiPart send a form POST with the base params of
 * UrlPathBuilder through okhttputil. The answer reaches the callback on the main thread as the
 * server's JSON; a failed request or an answer that is no JSON reaches it as
 * {"code":"0","message":…}, so code(json) is false and mess(json) tells what went wrong. A screen
 * that is already destroyed gets no answer.
 */
public class LMFragmentActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = "LMFragmentActivity";

    public LMTool lmTool;
    public ViewTool viewTool;
    public TimeDialog timedialog;
    public OneWheelDialog oneWheelDialog;
    /**
     * This screen, for the older screens' inner classes.
     */
    public LMFragmentActivity lmActivity;
    /**
     * The preferences "refresh" (e.g. pauseTime, the time the app went to the background).
     */
    public SharedPreferences sharedPreferencesRefresh;

    private Unbinder unbinder;
    private Dialog progressDialog;
    private int requests;

    /**
     * The layout of the screen.
     */
    public Integer getContent() {
        return null;
    }

    /**
     * The layout of the screen, the older screens' name for getContent().
     */
    public Integer setContent() {
        return null;
    }

    protected void findViews() {
    }

    protected void init() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A request could not reach the server; a screen with a page for that shows it here.
     */
    public void onNetWorkError() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LMTool.NowActivity = this;
        lmTool = new LMTool(this);
        viewTool = new ViewTool();
        timedialog = new TimeDialog(this);
        oneWheelDialog = new OneWheelDialog(this);
        lmActivity = this;
        sharedPreferencesRefresh = getSharedPreferences("refresh", MODE_PRIVATE);
        Integer layout = getContent();
        if (layout == null) {
            layout = setContent();
        }
        if (layout != null && layout != 0) {
            setContentView(layout);
        }
        View back = findViewById(R.id.title_left_image);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        unbinder = ButterKnife.bind(this);
        FinalActivity.initInjectedView(this);
        findViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LMTool.NowActivity = this;
    }

    @Override
    protected void onDestroy() {
        dismissProgress(true);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /*------------------------------ title ------------------------------*/

    /**
     * Shows the title bar (the layout lm_title, included by the screen's layout) with this title
     * and its back arrow.
     */
    public void setLMtiele(String title) {
        setLMtiele(title, View.VISIBLE);
    }

    /**
     * Shows the title bar with this title; backVisibility is View.VISIBLE, INVISIBLE or GONE for the
     * back arrow.
     */
    public void setLMtiele(String title, int backVisibility) {
        setTitle(title);
        View bar = findViewById(R.id.lm_title);
        if (bar == null) {
            return;
        }
        bar.setVisibility(View.VISIBLE);
        ((TextView) bar.findViewById(R.id.title_text)).setText(title);
        bar.findViewById(R.id.title_left_image).setVisibility(backVisibility);
    }

    /**
     * Names the screen without a title bar (the screen draws its own top).
     */
    public void setNOLMtitle(String name) {
        setTitle(name);
    }

    /**
     * Takes the title bar away.
     */
    public void removeLMtitle() {
        View bar = findViewById(R.id.lm_title);
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }

    /*------------------------------ screens ------------------------------*/

    public void startLMActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts cls with mode (an LMMode); the screen reads it back with getLMMode(cls).
     */
    public void startLMActivity(Class<?> cls, Serializable mode) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(cls.getSimpleName(), mode);
        startActivity(intent);
    }

    /**
     * The model that started this screen, put under the simple name of cls.
     */
    public LMMode getLMMode(Class<?> cls) {
        return (LMMode) getIntent().getSerializableExtra(cls.getSimpleName());
    }

    /*------------------------------ messages ------------------------------*/

    /**
     * 退出: leaves the screen; the main screens ask for a second press first.
     */
    public void exitApp() {
        finish();
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * For a failure inside the screen's own handling (mostly an exception's text).
     */
    public void toastERROR(String text) {
        Log.e(TAG, "" + text);
        toast(text);
    }

    public void finalB(ImageView imageView, String url) {
        Glide.with(this).load(url).into(imageView);
    }

    /*------------------------------ answers ------------------------------*/

    /**
     * True when the server answered code "1".
     */
    public static boolean code(JSONObject json) {
        return json != null && "1".equals(json.optString("code"));
    }

    /**
     * The server's message.
     */
    public static String mess(JSONObject json) {
        return json == null ? "" : json.optString("message");
    }

    /*------------------------------ requests ------------------------------*/

    public interface LmCallback {
        /**
         * The server's JSON, or {"code":"0","message":…} when the request failed.
         */
        void onSucceed(JSONObject jsonObject);
    }

    public interface LMMessage {
        /**
         * The server's JSON, or {"code":"0","message":…} when the request failed.
         */
        void LM(JSONObject jsonObject);
    }

    /**
     * A bare name (such as "GetGoodsCats") is a name of the backend: Http_URL.BASE + name. A full
     * URL stays as it is.
     */
    public static String url(String nameOrUrl) {
        if (nameOrUrl.startsWith("http://") || nameOrUrl.startsWith("https://")) {
            return nameOrUrl;
        }
        return Http_URL.BASE + nameOrUrl;
    }

    /**
     * params with the base params of every request (device, version, sign, token).
     */
    public Map<String, String> appendParams(Map<String, String> params) {
        return UrlPathBuilder.appendBaseParams(params);
    }

    public void postString(String url, Map<String, String> params, LmCallback callback) {
        postString(url, params, null, callback, true);
    }

    public void postString(String url, Map<String, String> params, LmCallback callback, boolean showDialog) {
        postString(url, params, null, callback, showDialog);
    }

    public void postString(String url, Map<String, String> params, Interceptor interceptor, final LmCallback callback, boolean showDialog) {
        send(call(url, params, interceptor), new JsonAnswer(showDialog) {
            @Override
            void answer(JSONObject json) {
                callback.onSucceed(json);
            }
        });
    }

    public void postString(String url, Map<String, String> params, RequestCallback callback) {
        postString(url, params, null, callback);
    }

    public void postString(String url, Map<String, String> params, Interceptor interceptor, RequestCallback callback) {
        call(url, params, interceptor).execute(callback);
    }

    public void LM_postjson(String nameOrUrl, Map<String, String> params, LMMessage message) {
        LM_postjson(nameOrUrl, params, message, true);
    }

    public void LM_postjson(String nameOrUrl, Map<String, String> params, final LMMessage message, boolean showDialog) {
        send(call(nameOrUrl, params, null), new JsonAnswer(showDialog) {
            @Override
            void answer(JSONObject json) {
                message.LM(json);
            }
        });
    }

    /**
     * A multipart POST of the params plus the file at path under fileKey; an empty path sends the
     * params alone.
     */
    public void postMultiPart(String url, String fileKey, String path, Map<String, String> params, final LmCallback callback) {
        PostMultiPartBuilder builder = OkHttpManager.getInstance().postMultiPartFile()
                .url(url(url))
                .params(appendParams(params));
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            builder.addFile(fileKey, file.getName(), file);
        }
        HttpCall call = builder.build();
        send(call, new JsonAnswer(true) {
            @Override
            void answer(JSONObject json) {
                callback.onSucceed(json);
            }
        });
    }

    private HttpCall call(String url, Map<String, String> params, Interceptor interceptor) {
        HttpCall call = OkHttpManager.getInstance().post()
                .url(url(url))
                .params(appendParams(params))
                .build();
        if (interceptor != null) {
            call.addNetWorkInterceptors(interceptor);
        }
        return call;
    }

    private void send(HttpCall call, JsonAnswer answer) {
        if (answer.showDialog) {
            showProgress();
        }
        call.execute(answer);
    }

    private abstract class JsonAnswer extends StringRequestCallback {
        final boolean showDialog;

        JsonAnswer(boolean showDialog) {
            this.showDialog = showDialog;
        }

        abstract void answer(JSONObject json);

        @Override
        public void onError(Call call, Exception e) {
            Log.e(TAG, "request failed", e);
            onNetWorkError();
            finish(failure("网络连接失败，请检查网络"));
        }

        @Override
        public void onResponse(String response) {
            JSONObject json;
            try {
                json = new JSONObject(response);
            } catch (Exception e) {
                Log.e(TAG, "no JSON: " + response, e);
                json = failure("数据异常，请稍后再试");
            }
            finish(json);
        }

        private void finish(JSONObject json) {
            if (showDialog) {
                dismissProgress(false);
            }
            if (!isDestroyed()) {
                answer(json);
            }
        }
    }

    private static JSONObject failure(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", "0");
            json.put("message", message);
        } catch (Exception ignored) {
        }
        return json;
    }

    private void showProgress() {
        requests++;
        if (progressDialog == null && !isFinishing()) {
            progressDialog = CustomProgressDialog.createDialog(this);
            progressDialog.show();
        }
    }

    private void dismissProgress(boolean all) {
        requests = all ? 0 : Math.max(0, requests - 1);
        if (requests == 0 && progressDialog != null) {
            if (progressDialog.isShowing() && (all || !isDestroyed())) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
