/* Part of the stand-in server (see StubServer): the user's messages, the red packets, the web pages'
 * visit count and questionnaire, the newbie zone and the order records. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageApi {
    static final int PAGE = 10;

    public static void register(final StubServer s) {
        // the seeded users' messages (the home area's MyNewestMessage counts the unread ones)
        for (Map.Entry<String, JsonElement> e : s.data("message").getAsJsonObject().entrySet()) {
            s.state.list("messages:" + e.getKey()).addAll(e.getValue().getAsJsonArray());
        }
        // the user's messages of one kind (message_cat_id 1 system, 2 activity, 3 points), newest
        // first, 10 a page
        s.on("MyMessage", req -> {
            String cat = req.need("message_cat_id", "缺少消息类型");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : messages(s, req)) {
                if (cat.equals(State.str(e.getAsJsonObject(), "message_cat_id"))) found.add(e.getAsJsonObject());
            }
            found.sort((a, b) -> Long.compare(Long.parseLong(State.str(b, "send_time")), Long.parseLong(State.str(a, "send_time"))));
            JsonArray r = new JsonArray();
            int from = (Math.max(req.num("page", 1), 1) - 1) * PAGE;
            for (int i = from; i < Math.min(from + PAGE, found.size()); i++) r.add(found.get(i));
            return r;
        });
        s.on("DeleteMessage", req -> {
            JsonArray list = messages(s, req);
            synchronized (list) {
                list.remove(message(list, req.need("id", "缺少消息")));
            }
            return new JsonObject();
        });
        // marks one message read (message_id), or all of the user's messages when none is named
        s.on("ChangeReaded", req -> {
            JsonArray list = messages(s, req);
            synchronized (list) {
                String id = req.p("message_id", null);
                if (id != null) {
                    message(list, id).addProperty("is_readed", "1");
                } else {
                    for (JsonElement e : list) e.getAsJsonObject().addProperty("is_readed", "1");
                }
            }
            return new JsonObject();
        });
    }

    /** The user's messages: state.list("messages:<user_id>"), which register fills from data/message.json. */
    static JsonArray messages(StubServer s, StubServer.Req req) throws StubServer.ApiError {
        return s.state.list("messages:" + State.str(req.user(), "user_id"));
    }

    static JsonObject message(JsonArray list, String id) throws StubServer.ApiError {
        for (JsonElement e : list) {
            if (id.equals(State.str(e.getAsJsonObject(), "message_id"))) return e.getAsJsonObject();
        }
        throw new StubServer.ApiError("消息不存在");
    }
}
