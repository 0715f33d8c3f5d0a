/* Part of the stand-in server (see StubServer): what the app asks at its start (StartPageActivity):
 * the system config, the web page links, an ad position's ads and the saved login's user. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class StartApi {

    public static void register(final StubServer s) {
        s.on("SysConfig", req -> local(s, s.data("start_config")));
        s.on("SysHtmlInfo", req -> local(s, s.data("start_html")));
        // ads of one position (ad_key), e.g. start-up-ad; a position with none has an empty list
        s.on("adByPosKey", req -> {
            String key = req.need("ad_key", "缺少广告位");
            JsonElement ads = s.data("start_ads").getAsJsonObject().get(key);
            JsonObject result = new JsonObject();
            result.add("appAdsList", ads == null ? new JsonArray() : local(s, ads));
            return result;
        });
        // the user of a saved token; an unknown token is an error
        s.on("ReloadUserData", req -> State.visible(req.user()));
        s.on("CheckToken", req -> {
            req.user();
            return new JsonObject();
        });
    }

    /** The data's links to the server's own pages ("/static/…", "/index.php/…", also inside JSON strings) made absolute. */
    static JsonElement local(StubServer s, JsonElement data) {
        return JsonParser.parseString(data.toString().replace("\"/static/", "\"" + s.address() + "/static/")
                .replace("\"/index.php/", "\"" + s.address() + "/index.php/"));
    }
}
