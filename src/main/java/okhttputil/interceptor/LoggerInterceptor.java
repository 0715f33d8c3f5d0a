package okhttputil.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, text body) and, when showResponse is set, the
 * response's code and text body, under the given tag.
 */
public class LoggerInterceptor implements Interceptor {
    private static final long MAX_LOGGED_BODY = 1024 * 1024;

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    public LoggerInterceptor(String tag) {
        this(tag, false);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        Response response = chain.proceed(request);
        if (showResponse) {
            logResponse(response);
        }
        return response;
    }

    private void logRequest(Request request) {
        StringBuilder sb = new StringBuilder();
        sb.append(request.method()).append(' ').append(request.url());
        if (request.headers().size() > 0) {
            sb.append('\n').append(request.headers());
        }
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            try {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                sb.append('\n').append(buffer.readUtf8());
            } catch (IOException e) {
                sb.append("\n(body not readable)");
            }
        }
        Log.d(tag, sb.toString());
    }

    private void logResponse(Response response) {
        StringBuilder sb = new StringBuilder();
        sb.append(response.code()).append(' ').append(response.request().url());
        if (response.body() != null && isText(response.body().contentType())) {
            try {
                sb.append('\n').append(response.peekBody(MAX_LOGGED_BODY).string());
            } catch (IOException e) {
                sb.append("\n(body not readable)");
            }
        }
        Log.d(tag, sb.toString());
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
