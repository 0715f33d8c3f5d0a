package okhttputil.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on the OkHttp worker thread; the other methods run on the main thread.
 */
public abstract class RequestCallback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void inProgress(float progress, long total) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
