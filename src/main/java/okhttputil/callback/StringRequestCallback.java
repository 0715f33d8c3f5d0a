/*
 * Delivers the whole response body, read as one String, to onResponse.
 */
package okhttputil.callback;

import okhttp3.Response;

public abstract class StringRequestCallback extends RequestCallback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
