/*
 * Base class for HTTP requests. The constructor fixes the URL and headers into a Request.Builder,
 * and subclasses supply the body and the final Request. generateRequest calls buildRequestBody and
 * then buildRequest, and build wraps this object in an HttpCall. initBuilder runs inside this
 * constructor, before any subclass fields are assigned, so it must not depend on them.
 */
package okhttputil.request;

import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import okhttputil.callback.RequestCallback;

public abstract class HttpRequest {
    private String url;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected Request.Builder builder;

    public HttpRequest(Map<String, String> params, Map<String, String> headers, String url) {
        this.params = params;
        this.headers = headers;
        this.url = url;
        initBuilder();
    }

    private void initBuilder() {
        builder = new Request.Builder();
        builder.url(url);
        appendHeaders();
    }

    private void appendHeaders() {
        Headers.Builder hBuilder = new Headers.Builder();
        // With null or empty headers, the request carries only the User-Agent header.
        if (headers == null || headers.isEmpty()) {
        } else {
            Set<String> keys = headers.keySet();
            if (keys.size() > 0) {
                for (String holderKey : keys) {
                    hBuilder.add(holderKey, headers.get(holderKey));
                }
            }
        }
        // Appended after the caller's headers. Headers.Builder.add keeps duplicates, so a
        // caller-supplied User-Agent results in two values.
        hBuilder.add("User-Agent", System.getProperty("http.agent"));
        Headers headers = hBuilder.build();
        builder.headers(headers);
    }

    public HttpCall build() {
        return new HttpCall(this);
    }

    /**
     * each request can override this method to warp their requestbody
     *
     * @param requestBody base requestbody
     * @return if this request's requestbody need't to warp, can return
     * requestbody direct
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody, final RequestCallback callback) {
        return requestBody;
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody requestBody);

    public Request generateRequest() {
        return buildRequest(buildRequestBody());
    }
}
