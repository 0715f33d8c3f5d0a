package okhttputil.interceptor;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okhttputil.request.PostStringRequest;

/**
 * Network interceptor: a form body goes out as form-urlencoded with its charset named (utf-8),
 * so the server reads Chinese parameters right.
 */
public class ContentTypeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() instanceof FormBody) {
            request = request.newBuilder()
                    .header("Content-Type", PostStringRequest.CONTENT_TYPE)
                    .build();
        }
        return chain.proceed(request);
    }
}
