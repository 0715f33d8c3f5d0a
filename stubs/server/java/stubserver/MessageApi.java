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
        // red packets: each user's packets (state envelops:<user_id>, seeded from
        // data/message_packets.json), taken one at a time; the page shows the sum taken
        JsonObject packets = s.data("message_packets").getAsJsonObject();
        for (String part : new String[]{"packets", "taken"}) {
            for (Map.Entry<String, JsonElement> e : packets.getAsJsonObject(part).entrySet()) {
                for (JsonElement amount : e.getValue().getAsJsonArray()) {
                    JsonObject p = new JsonObject();
                    p.add("amount", amount);
                    p.addProperty("taken", part.equals("taken"));
                    s.state.list("envelops:" + e.getKey()).add(p);
                }
            }
        }
        s.on("envelopActivityComplex", req -> {
            JsonObject d = s.data("message_packets").getAsJsonObject();
            JsonObject user = s.state.userByToken(req.p("token"));
            JsonArray list = user == null ? new JsonArray() : s.state.list("envelops:" + State.str(user, "user_id"));
            JsonObject r = new JsonObject();
            r.add("appAdPosition", d.get("ad"));
            synchronized (list) {
                r.addProperty("envelopSum", String.format("%.2f", takenSum(list)));
                r.addProperty("redEnvelopCount", String.valueOf(usable(list).size()));
            }
            StringBuilder lop = new StringBuilder();
            for (JsonElement e : d.getAsJsonArray("receivers")) lop.append(lop.length() > 0 ? "," : "").append(e.getAsString());
            r.addProperty("lopArr", lop.toString());
            r.add("yhData", d.get("vouchers"));
            r.add("tjData", d.get("better_prices"));
            return r;
        });
        // takes the user's next packet: its amount; none left is an error
        s.on("obtainRedEnvelop", req -> {
            JsonArray list = s.state.list("envelops:" + State.str(req.user(), "user_id"));
            synchronized (list) {
                List<JsonObject> left = usable(list);
                if (left.isEmpty()) throw new StubServer.ApiError("红包已经领完了");
                left.get(0).addProperty("taken", true);
                JsonObject r = new JsonObject();
                r.addProperty("marketingRedEnvelopReceived", State.str(left.get(0), "amount"));
                return r;
            }
        });
        s.on("userUsableRedEnvelopNum", req -> {
            JsonArray list = s.state.list("envelops:" + State.str(req.user(), "user_id"));
            JsonObject r = new JsonObject();
            synchronized (list) {
                r.addProperty("redEnvelopCount", String.valueOf(usable(list).size()));
            }
            return r;
        });
    }

    static List<JsonObject> usable(JsonArray packets) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : packets) {
            if (!e.getAsJsonObject().get("taken").getAsBoolean()) r.add(e.getAsJsonObject());
        }
        return r;
    }

    static double takenSum(JsonArray packets) {
        double sum = 0;
        for (JsonElement e : packets) {
            if (e.getAsJsonObject().get("taken").getAsBoolean()) sum += e.getAsJsonObject().get("amount").getAsDouble();
        }
        return sum;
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
