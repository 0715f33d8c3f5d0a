/*
 * Wraps an HttpRequest with optional per-call timeouts and network interceptors, builds an OkHttp
 * Call from it, and passes itself to OkHttpManager to run. The setters return this for chaining,
 * and execute builds the call, notifies the callback's onBefore and then delegates. When no
 * override is set, the shared client from OkHttpManager is used directly; otherwise a client
 * derived with newBuilder carries the overrides. getCall returns null until execute has run.
 */
package okhttputil.request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okhttputil.OkHttpManager;
import okhttputil.callback.RequestCallback;

public class HttpCall {
    private HttpRequest httpRequest;

    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    /**
     * Holds the derived client from the most recent build; it stays null when the shared client
     * was used.
     */
    private OkHttpClient clone;
    private List<Interceptor> netInterceptors = new ArrayList<>();
    private Call call;
    private Request request;

    public HttpCall(HttpRequest request) {
        this.httpRequest = request;
    }

    public HttpCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public HttpCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public HttpCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /**
     * Adds an interceptor that is registered as a network interceptor on a
     * per-call client when this call is built.
     */
    public HttpCall addNetWorkInterceptors(Interceptor intercepter) {
        netInterceptors.add(intercepter);
        return this;
    }

    private Call buildCall() {
        // A fresh Request is generated on every build, so each execute sends a newly built
        // request.
        request = httpRequest.generateRequest();
        // Any single override is enough to move the call onto a derived client.
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0 || netInterceptors.size() > 0) {
            OkHttpClient.Builder builder = OkHttpManager.getInstance().getOkHttpClient().newBuilder();
            if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
                // Zero or negative values fall back to 10 000 ms. For example, readTimeOut(5000)
                // alone gives read 5000, write 10000 and connect 10000. The fields are
                // overwritten, so a later build treats all three as set.
                readTimeOut = readTimeOut > 0 ? readTimeOut : 10 * 1000;
                writeTimeOut = writeTimeOut > 0 ? writeTimeOut : 10 * 1000;
                connTimeOut = connTimeOut > 0 ? connTimeOut : 10 * 1000;
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                        .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                        .connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (netInterceptors.size() > 0)
                for (Interceptor intercept : netInterceptors)
                    builder.addNetworkInterceptor(intercept);
            clone = builder.build();
            call = clone.newCall(request);
        } else {
            call = OkHttpManager.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }

    public void execute(RequestCallback controllerRequestCallback) {
        buildCall();
        if (controllerRequestCallback != null)
            controllerRequestCallback.onBefore(request);
        OkHttpManager.getInstance().execute(this, controllerRequestCallback);
    }

    /**
     * Adds the built Call to the caller's list before onBefore and execution, so the caller holds
     * it while the request runs.
     */
    public void execute(RequestCallback controllerRequestCallback, List<Call> callList) {
        buildCall();
        if (callList != null)
            callList.add(call);
        if (controllerRequestCallback != null)
            controllerRequestCallback.onBefore(request);
        OkHttpManager.getInstance().execute(this, controllerRequestCallback);
    }

    public Call getCall() {
        return call;
    }


}
