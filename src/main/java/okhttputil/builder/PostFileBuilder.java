package okhttputil.builder;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okhttputil.request.HttpCall;
import okhttputil.request.HttpRequest;

/**
 * A POST with one file as the whole body.
 */
public class PostFileBuilder extends HttpRequestBuilder<PostFileBuilder> {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private File file;
    private MediaType mediaType;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    public PostFileBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public HttpCall build() {
        final File body = file;
        final MediaType type = mediaType == null ? MEDIA_TYPE_STREAM : mediaType;
        return new HttpRequest(params, headers, url) {
            @Override
            protected RequestBody buildRequestBody() {
                return RequestBody.create(type, body);
            }

            @Override
            protected Request buildRequest(RequestBody requestBody) {
                return builder.post(requestBody).build();
            }
        }.build();
    }
}
