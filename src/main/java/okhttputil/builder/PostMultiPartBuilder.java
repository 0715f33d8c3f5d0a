package okhttputil.builder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okhttputil.request.HttpCall;
import okhttputil.request.HttpRequest;
import utils.StringUtil;

/**
 * A multipart/form-data POST: the params as fields, plus the added files.
 */
public class PostMultiPartBuilder extends HttpRequestBuilder<PostMultiPartBuilder> {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final List<Object[]> files = new ArrayList<>();

    public PostMultiPartBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    public HttpCall build() {
        return new HttpRequest(params, headers, url) {
            @Override
            protected RequestBody buildRequestBody() {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (params != null) {
                    for (String key : params.keySet()) {
                        body.addFormDataPart(key, StringUtil.nullStrToEmpty(params.get(key)));
                    }
                }
                for (Object[] f : files) {
                    body.addFormDataPart((String) f[0], (String) f[1], RequestBody.create(MEDIA_TYPE_STREAM, (File) f[2]));
                }
                return body.build();
            }

            @Override
            protected Request buildRequest(RequestBody requestBody) {
                return builder.post(requestBody).build();
            }
        }.build();
    }
}
