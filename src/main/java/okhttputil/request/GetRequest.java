package okhttputil.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A GET: the params are already in the url (GetBuilder puts them there).
 */
public class GetRequest extends HttpRequest {

    public GetRequest(Map<String, String> params, Map<String, String> headers, String url) {
        super(params, headers, url);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.get().build();
    }
}
