/* Part of the stand-in server (see StubServer): the user's points (惠币) and their records, the gifts
 * bought with points (cash to a bound Alipay or bank account, phone credit, oil-card credit) and the
 * accounts the user binds for the cash. Purchases take the points from the user's point_num and add
 * a record. GetGiftCategory is the points mall's (MallApi). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer.ApiError;

public class PointsApi {
    static final int PAGE = 10;
    /** gift_cat_id of the cash (the first of GetGiftCategory). */
    static final String CASH = "1";

    public static void register(final StubServer s) {
        s.on("GetUserIntegral", req -> {
            JsonObject u = req.user();
            JsonObject r = new JsonObject();
            synchronized (s.state) {
                for (String k : new String[]{"point_num", "sum_point", "toBeAwarded_point"}) {
                    r.addProperty(k, State.str(u, k));
                }
            }
            return r;
        });

        // point_type 1 income, 2 expense; newest first, page of 10
        s.on("GetUserPointRecord", req -> {
            JsonObject u = req.user();
            String type = req.p("point_type", "");
            List<JsonObject> list = new ArrayList<>();
            synchronized (s.state) {
                for (JsonElement e : records(s, u)) {
                    if (type.isEmpty() || type.equals(State.str(e.getAsJsonObject(), "point_type"))) {
                        list.add(e.getAsJsonObject());
                    }
                }
            }
            Collections.reverse(list);
            return page(list, req.num("page", 1));
        });

        // the gifts of a category, of one kind (yd/lt/dx, zsy/zsh) when gift_type is given
        s.on("GetGiftList", req -> {
            String cat = req.need("gift_cat_id", "礼品分类不存在");
            String type = req.p("gift_type", "");
            JsonArray a = new JsonArray();
            for (JsonElement e : s.data("points_gifts").getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                if (cat.equals(State.str(g, "gift_cat_id")) && (type.isEmpty() || type.equals(State.str(g, "gift_type")))) {
                    a.add(g);
                }
            }
            return a;
        });

        // cash: money points to a bound account (user_ext_id); phone credit: to account; oil card:
        // to the card number account, gas_card_tel the phone. Refused when the points are too few.
        s.on("PurchaseGift", req -> {
            JsonObject u = req.user();
            JsonObject g = gift(s, req.need("gift_id", "礼品不存在"));
            synchronized (s.state) {
                BigDecimal cost;
                String title;
                if (CASH.equals(State.str(g, "gift_cat_id"))) {
                    cost = dec(req.need("money", "请输入金额"));
                    if (cost.signum() <= 0) throw new ApiError("请输入正确的金额");
                    JsonObject account = account(s, u, req.need("user_ext_id", "请选择账户"));
                    title = account.get("type").getAsInt() == 1 ? "兑现到支付宝" : "兑现到银行卡";
                } else {
                    String account = req.need("account", "3".equals(State.str(g, "gift_cat_id")) ? "请输入油卡卡号" : "请输入手机号");
                    cost = dec(State.str(g, "gift_price"));
                    title = State.str(g, "gift_title") + " " + account;
                }
                BigDecimal have = dec(State.str(u, "point_num"));
                if (have.compareTo(cost) < 0) throw new ApiError("您的惠币不足");
                u.addProperty("point_num", have.subtract(cost).stripTrailingZeros().toPlainString());
                JsonObject r = new JsonObject();
                r.addProperty("id", String.valueOf(s.state.nextId()));
                r.addProperty("point_num", cost);
                r.addProperty("point_type", "2");
                r.addProperty("adjust_status", "1");
                r.addProperty("user_id", u.get("user_id").getAsInt());
                r.addProperty("rel_order_type", 5);
                r.addProperty("rel_order_id", "G" + System.currentTimeMillis());
                r.addProperty("rel_order_title", title);
                r.addProperty("adjust_date", System.currentTimeMillis() / 1000);
                records(s, u).add(r);
            }
            return new JsonArray();
        });

        // type 1 Alipay, 2 bank card
        s.on("GetUserAccountInfo", req -> {
            JsonObject u = req.user();
            String type = req.p("type", "");
            List<JsonObject> list = new ArrayList<>();
            synchronized (s.state) {
                for (JsonElement e : accounts(s, u)) {
                    if (type.isEmpty() || type.equals(State.str(e.getAsJsonObject(), "type"))) {
                        list.add(e.getAsJsonObject());
                    }
                }
            }
            return page(list, req.num("page", 1));
        });

        s.on("BindingUserAccountInfo", req -> {
            JsonObject u = req.user();
            int type = req.num("type", 1);
            JsonObject info = new JsonObject();
            info.addProperty("account", req.need("account", type == 1 ? "请输入帐号" : "请输入正确的银行卡号"));
            info.addProperty("bank", type == 1 ? "" : req.need("bank", "请输入正确的开户行名称"));
            info.addProperty("name", req.need("full_name", "请输入正确姓名"));
            synchronized (s.state) {
                JsonObject a = new JsonObject();
                a.addProperty("type", type);
                a.addProperty("binding_date", System.currentTimeMillis() / 1000);
                a.add("binding_info", info);
                accounts(s, u).add(withIds(s, u, a));
            }
            return new JsonArray();
        });

        s.on("DelUserBindAccountInfo", req -> {
            JsonObject u = req.user();
            synchronized (s.state) {
                accounts(s, u).remove(account(s, u, req.need("id", "账户不存在")));
            }
            return new JsonArray();
        });
    }

    /** The user's records, seeded from data/points_records.json on first use. */
    private static JsonArray records(StubServer s, JsonObject u) {
        JsonArray l = s.state.list("points:" + u.get("user_id").getAsString());
        if (l.size() == 0) {
            JsonElement seed = s.data("points_records").getAsJsonObject().get(u.get("user_id").getAsString());
            if (seed != null) {
                for (JsonElement e : seed.getAsJsonArray()) {
                    JsonObject r = e.getAsJsonObject();
                    r.addProperty("id", String.valueOf(s.state.nextId()));
                    r.addProperty("user_id", u.get("user_id").getAsInt());
                    l.add(r);
                }
            }
        }
        return l;
    }

    /** The user's bound accounts, seeded from data/points_accounts.json on first use. */
    private static JsonArray accounts(StubServer s, JsonObject u) {
        String key = "point_accounts:" + u.get("user_id").getAsString();
        JsonArray l = s.state.list(key);
        if (l.size() == 0 && s.state.list(key + ":seeded").size() == 0) {
            s.state.list(key + ":seeded").add(true);
            JsonElement seed = s.data("points_accounts").getAsJsonObject().get(u.get("user_id").getAsString());
            if (seed != null) {
                for (JsonElement e : seed.getAsJsonArray()) l.add(withIds(s, u, e.getAsJsonObject()));
            }
        }
        return l;
    }

    private static JsonObject withIds(StubServer s, JsonObject u, JsonObject a) {
        a.addProperty("user_ext_id", s.state.nextId());
        a.addProperty("user_id", u.get("user_id").getAsInt());
        return a;
    }

    private static JsonObject account(StubServer s, JsonObject u, String id) throws ApiError {
        for (JsonElement e : accounts(s, u)) {
            if (id.equals(State.str(e.getAsJsonObject(), "user_ext_id"))) return e.getAsJsonObject();
        }
        throw new ApiError("账户不存在");
    }

    private static JsonObject gift(StubServer s, String id) throws ApiError {
        for (JsonElement e : s.data("points_gifts").getAsJsonArray()) {
            if (id.equals(State.str(e.getAsJsonObject(), "gift_id"))) return e.getAsJsonObject();
        }
        throw new ApiError("礼品不存在");
    }

    private static BigDecimal dec(String v) throws ApiError {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            throw new ApiError("请输入正确的金额");
        }
    }

    private static JsonArray page(List<JsonObject> list, int page) {
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < list.size() && i < page * PAGE; i++) a.add(list.get(i));
        return a;
    }
}
