/*
 * A POST request whose body is either a raw content string with a media type or form-encoded
 * params. content takes priority: when it is set, params are not put in the body. The constructor
 * requires at least one of the two and defaults the media type to form-urlencoded UTF-8.
 */
package okhttputil.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import utils.StringUtil;

public class PostStringRequest extends HttpRequest {
    public static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=utf-8";
    private static MediaType MEDIA_TYPE_PLAIN = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringRequest(Map<String, String> params, Map<String, String> headers, String url, String content, MediaType mediaType) {
        super(params, headers, url);
        this.content = content;
        this.mediaType = mediaType;
        // params was already assigned by the super constructor, so this check sees both inputs.
        if (this.content == null && this.params == null) {
            throw new IllegalArgumentException("post request's content can not be null");
        }
        if (this.mediaType == null)
            this.mediaType = MediaType.parse(CONTENT_TYPE);

    }

    private void addParams(FormBody.Builder builder) {
        if (params != null) {
            for (String key : params.keySet()) {
                // Null parameter values are sent as empty strings instead of being dropped.
                builder.add(key, StringUtil.nullStrToEmpty(params.get(key)));
            }
        }
    }

    @Override
    protected RequestBody buildRequestBody() {
        RequestBody requestBody;
        // For example, content null with params {a=1} gives the form body a=1, while content "x"
        // gives the body x with mediaType.
        if (content == null) {
            FormBody.Builder builder = null;
            if (params != null) {
                builder = new FormBody.Builder();
                addParams(builder);
                requestBody = builder.build();
            } else {
                requestBody = null;
            }
        } else {
            requestBody = RequestBody.create(mediaType, content);
        }
        return requestBody;
    }

    @Override
    protected Request buildRequest(RequestBody body) {
        // Reuses the builder from HttpRequest, which already holds the URL and headers, and sets
        // the method and body on each call.
        return builder.post(body).build();
    }

}
