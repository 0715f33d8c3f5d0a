/*
 * Process-wide holder of one OkHttpClient that hands out request builders and runs built calls
 * asynchronously. initClient must run once before any getInstance call. execute enqueues the call
 * and parses the response on OkHttp's callback thread through the callback's parseNetworkResponse.
 * It then posts either onResponse or onError to the main thread, and onAfter runs right after in
 * the same runnable.
 */
package okhttputil;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import okhttputil.builder.GetBuilder;
import okhttputil.builder.PostFileBuilder;
import okhttputil.builder.PostMultiPartBuilder;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.RequestCallback;
import okhttputil.request.HttpCall;

public class OkHttpManager {

    private static OkHttpManager mInstance;
    private OkHttpClient okHttpClient;

    /**
     * 获取OkHttpManager实例
     */
    public static OkHttpManager getInstance() {
        // Until initClient has run, every call fails here.
        if (mInstance == null) {
            throw new NullPointerException("OkHttpManager does not init");
        }
        return mInstance;
    }

    /**
     * With a null client the field stays null, so getOkHttpClient returns null.
     */
    private OkHttpManager(OkHttpClient okHttpClient) {
        if (okHttpClient != null) {
            this.okHttpClient = okHttpClient;
        }
    }

    /**
     * Only the first call has any effect; later calls, even with a different client, keep the
     * original instance.
     */
    public static void initClient(OkHttpClient okHttpClient) {
        if (mInstance == null) {
            synchronized (OkHttpManager.class) {
                // Checked again under the lock so two threads that both passed the outer check
                // still create only one instance.
                if (mInstance == null) {
                    mInstance = new OkHttpManager(okHttpClient);
                }
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }


    public GetBuilder get() {
        return new GetBuilder();
    }

    public PostStringBuilder post() {
        return new PostStringBuilder();
    }

    public PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    public PostMultiPartBuilder postMultiPartFile() {
        return new PostMultiPartBuilder();
    }


    /**
     * enqueue throws IllegalStateException if the Call from httpCall was already executed or
     * enqueued, so each HttpCall can run only once.
     */
    public void execute(HttpCall httpCall, RequestCallback callback) {
        Call call = httpCall.getCall();
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellation before a response arrives all end
                // here.
                sendFailedCallback(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A canceled call is reported through onError, and its response is not parsed.
                if (call.isCanceled()) {
                    response.body().close();
                    sendFailedCallback(call, new IOException("request canceled"), callback);
                    return;
                }

                // Any code outside 200 to 299, for example 404, is reported as an IOException
                // whose message contains the code, and the unread body is closed.
                if (!response.isSuccessful()) {
                    response.body().close();
                    sendFailedCallback(call, new IOException("request failed, response code is : " + response.code()), callback);
                    return;
                }

                // If parsing throws, the exception is printed and reported through onError.
                try {
                    // This runs on OkHttp's worker thread, so slow parsing or file writing never
                    // blocks the main thread.
                    Object o = callback.parseNetworkResponse(response);
                    sendSucceedCallback(o, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    sendFailedCallback(call, e, callback);
                }
            }
        });
    }


    /**
     * onAfter always follows onError inside one runnable, so it runs once per request on either
     * path.
     */
    private void sendFailedCallback(final Call call, final Exception e, final RequestCallback callback) {
        getMainCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    private void sendSucceedCallback(final Object object, final RequestCallback callback) {
        getMainCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object);
                callback.onAfter();
            }
        });
    }


    private Executor getDefaultCallbackExecutor() {
        return Executors.newCachedThreadPool();
    }

    /**
     * Each call builds a new executor with its own Handler, and all of them post to the main
     * looper.
     */
    public Executor getMainCallbackExecutor() {
        return new MainThreadExecutor();
    }

    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            handler.post(r);
        }
    }
}
