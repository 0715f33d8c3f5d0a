/*
 * Builds a GET call after appending every entry of params to url as query parameters.
 */
package okhttputil.builder;

import android.net.Uri;

import java.util.Iterator;
import java.util.Set;

import okhttputil.request.GetRequest;
import okhttputil.request.HttpCall;

public class GetBuilder extends HttpRequestBuilder<GetBuilder> {
    @Override
    public HttpCall build() {
        if (params != null) {
            appendParams();
        }
        return new GetRequest(params, headers, url).build();
    }

    private void appendParams() {
        Set<String> keys = params.keySet();
        if (keys.size() > 0) {
            Iterator<String> it = keys.iterator();
            // For example, url "/list" with params page=2 and q="a b" becomes
            // "/list?page=2&q=a%20b", since Uri.Builder encodes each value.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            while (it.hasNext()) {
                String key = it.next();
                builder.appendQueryParameter(key, params.get(key));
            }

            // The url field itself is overwritten, so the built request uses the URL with the
            // query added.
            url = builder.build().toString();
        }
    }

    @Override
    public GetBuilder addParam(String key, String value) {
        return super.addParam(key, value);
    }
}
