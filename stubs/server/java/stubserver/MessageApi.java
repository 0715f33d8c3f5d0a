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
        // first, 10 a page; all kinds when none is named (the middle version's message list)
        s.on("MyMessage", req -> {
            String cat = req.p("message_cat_id", null);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : messages(s, req)) {
                if (cat == null || cat.equals(State.str(e.getAsJsonObject(), "message_cat_id"))) found.add(e.getAsJsonObject());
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
        // orders: each user's (state orders:<user_id>) and the lost ones nobody has found back yet
        // (state orders:lost), from data/message_orders.json; order_status 0 is all, else status_code
        JsonObject orders = s.data("message_orders").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : orders.getAsJsonObject("orders").entrySet()) {
            s.state.list("orders:" + e.getKey()).addAll(e.getValue().getAsJsonArray());
        }
        s.state.list("orders:lost").addAll(orders.getAsJsonArray("lost"));
        s.on("GoodsOrderRecord20170228", req -> {
            int status = req.num("order_status", 0);
            JsonArray list = s.state.list("orders:" + State.str(req.user(), "user_id"));
            List<JsonObject> found = new ArrayList<>();
            synchronized (list) {
                for (JsonElement e : list) {
                    JsonObject o = e.getAsJsonObject();
                    if (status == 0 || status == o.get("status_code").getAsInt()) found.add(o);
                }
            }
            found.sort((a, b) -> Long.compare(b.get("create_order_time").getAsLong(), a.get("create_order_time").getAsLong()));
            JsonArray r = new JsonArray();
            int from = (Math.max(req.num("page", 1), 1) - 1) * PAGE;
            for (int i = from; i < Math.min(from + PAGE, found.size()); i++) r.add(found.get(i));
            return r;
        });
        s.on("DeleteOrder", req -> {
            JsonArray list = s.state.list("orders:" + State.str(req.user(), "user_id"));
            synchronized (list) {
                JsonObject o = order(list, req.need("order_id", "缺少订单号"));
                if (o == null) throw new StubServer.ApiError("订单不存在");
                list.remove(o);
            }
            return new JsonObject();
        });
        // finds a lost order back by its id: it becomes the user's
        s.on("GetLostOrder", req -> {
            JsonObject user = req.user();
            String id = req.need("order_id", "订单号不能为空");
            if (order(s.state.list("orders:" + State.str(user, "user_id")), id) != null) {
                throw new StubServer.ApiError("该订单已在您的订单中");
            }
            return takeLost(s, user, id);
        });
        // the order ids read from the user's Taobao order page ("id,id,"): the lost ones among
        // them become the user's; the answer lists those
        s.on("GetTaoBaoOrderList20170419", req -> {
            JsonObject user = req.user();
            JsonArray taken = new JsonArray();
            for (String id : req.p("order_list", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                try {
                    taken.add(takeLost(s, user, id.trim()));
                } catch (StubServer.ApiError notLost) {
                    // not a lost order: nothing to take
                }
            }
            return taken;
        });
        // web pages: each visit counted (state list visits); the questionnaire's answer
        s.on("AccessedUrlStat", req -> {
            String url = req.need("v_url", "缺少网址");
            JsonArray visits = s.state.list("visits");
            int count = 0;
            synchronized (visits) {
                visits.add(url);
                for (JsonElement e : visits) if (url.equals(e.getAsString())) count++;
            }
            JsonObject r = new JsonObject();
            r.addProperty("v_url", url);
            r.addProperty("count", count);
            return r;
        });
        s.on("SubmitQuest", req -> {
            req.user().addProperty("is_sub_que", "1");
            return new JsonObject();
        });
        // the newbie zone: a newbie (is_newbie "1") may take the newbie offer
        s.on("GetUserIsNewBieStatus", req -> {
            if (!"1".equals(State.str(req.user(), "is_newbie"))) throw new StubServer.ApiError("您已经参加过新手活动了");
            return new JsonObject();
        });
        s.on("GetNewbieGoods", req -> s.data("message_newbie").getAsJsonObject().get("newbie_goods"));
        s.on("GetStoreGoodsEnterpriseList", req -> {
            JsonObject r = s.data("message_newbie").getAsJsonObject().getAsJsonObject("enterprise");
            JsonArray all = r.getAsJsonArray("data");
            JsonArray page = new JsonArray();
            int from = (Math.max(req.num("page", 1), 1) - 1) * PAGE;
            for (int i = from; i < Math.min(from + PAGE, all.size()); i++) page.add(all.get(i));
            r.add("data", page);
            return r;
        });
    }

    static JsonObject order(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (id.equals(State.str(e.getAsJsonObject(), "order_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject takeLost(StubServer s, JsonObject user, String id) throws StubServer.ApiError {
        JsonArray lost = s.state.list("orders:lost");
        JsonObject o;
        synchronized (lost) {
            o = order(lost, id);
            if (o == null) throw new StubServer.ApiError("未找到该订单，请核对订单号");
            lost.remove(o);
        }
        JsonArray mine = s.state.list("orders:" + State.str(user, "user_id"));
        synchronized (mine) {
            mine.add(o);
        }
        return o;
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
