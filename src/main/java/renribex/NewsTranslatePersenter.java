/*
 * Sends a log string to the saveApiLogInfoStr endpoint through the context cast to
 * LMFragmentActivity and ignores the reply.
 */
package renribex;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;

import org.json.JSONObject;

public class NewsTranslatePersenter {
    private Context context;

    public NewsTranslatePersenter(Context context) {
        this.context = context;
    }

    /**
     * The string is posted as logStr; the success callback is empty, so nothing is returned or
     * reported to the caller.
     */
    public void newsTranslate(String string) {
        Map<String, String> map = new HashMap<>();
        map.put("logStr", string);
        ((LMFragmentActivity) context).postString(Http_URL.saveApiLogInfoStr, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
            }
        }, false);

    }
}
