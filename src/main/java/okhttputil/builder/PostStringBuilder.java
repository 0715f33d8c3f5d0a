package okhttputil.builder;

import okhttp3.MediaType;

import okhttputil.request.HttpCall;
import okhttputil.request.PostStringRequest;

/**
 * A POST of the params as a form, or of content as the whole body.
 */
public class PostStringBuilder extends HttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public HttpCall build() {
        return new PostStringRequest(params, headers, url, content, mediaType).build();
    }
}
