/* Part of the stand-in server (see StubServer): the Me tab and what it opens: points, followed goods
 * and shops, the savings and points rankings, the coupon centre's goods, the profile, third-party
 * binding, feedback and the static guide pages. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class MineApi {
    static final int PAGE = 10;

    public static void register(final StubServer s) {
        // the logged-in user's points and VIP state
        s.on("GetPointNum20170306", req -> {
            JsonObject u = req.user();
            JsonObject p = new JsonObject();
            for (String k : new String[]{"sum_point", "point_num", "toBeAwarded_point", "vip_end_date"}) {
                p.addProperty(k, State.str(u, k));
            }
            p.addProperty("is_lifeLong", num(State.str(u, "is_lifeLong")));
            p.addProperty("vip_type", num(State.str(u, "vip_type")));
            JsonArray a = new JsonArray();
            a.add(p);
            return a;
        });
        // what the user followed (kept by the home area's DoAttentStoreGoods / DoAttentShop)
        // (each with the follower's user_id, which the list shows as followed)
        s.on("AttentedStoreGoodsList20161009", req -> {
            JsonObject u = req.user();
            JsonArray r = new JsonArray();
            for (JsonElement e : page(s.state.list("follows_goods:" + State.str(u, "user_id")), req.num("page", 1))) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("user_id", State.str(u, "user_id"));
                r.add(g);
            }
            return r;
        });
        // each followed shop with shopId and the follower's userId, which the followed list reads
        s.on("AttentedShop20170810", req -> {
            JsonObject u = req.user();
            JsonArray data = new JsonArray();
            for (JsonElement e : page(s.state.list("follows_shops:" + State.str(u, "user_id")), req.num("page", 1))) {
                JsonObject shop = e.getAsJsonObject().deepCopy();
                shop.addProperty("shopId", State.str(shop, "storeId"));
                shop.addProperty("userId", State.str(u, "user_id"));
                data.add(shop);
            }
            JsonObject r = new JsonObject();
            r.add("data", data);
            return r;
        });
        // savings ranking: the ranked users by saved amount, and the asking user's place and sums
        s.on("GetDiscountRank20170712", req -> {
            JsonObject me = s.state.userByToken(req.p("token"));
            List<JsonObject> ranked = ranked(s, "user_discount_sum");
            JsonObject r = new JsonObject();
            r.addProperty("userDiscountSumRank", "");
            r.addProperty("userCouponSum", 0);
            r.addProperty("userPointSum", 0);
            r.addProperty("userDiscountSum", 0);
            JsonArray list = new JsonArray();
            for (JsonObject e : ranked) {
                if (me != null && State.str(me, "user_id").equals(State.str(e, "user_id"))) {
                    r.addProperty("userDiscountSumRank", State.str(e, "rowno"));
                    r.add("userCouponSum", e.get("user_coupon_sum"));
                    r.add("userPointSum", e.get("user_point_sum"));
                    r.add("userDiscountSum", e.get("user_discount_sum"));
                }
                list.add(e);
            }
            r.add("userDiscountSumRanklst", list);
            JsonArray a = new JsonArray();
            a.add(r);
            return a;
        });
        // points ranking: [0] the asking user with its place, then the ranked users
        s.on("GetPointNumRank20170228", req -> {
            JsonObject me = req.user();
            List<JsonObject> ranked = ranked(s, "user_point_sum");
            JsonObject mine = rankEntry(me, "");
            mine.addProperty("point_num", State.str(me, "point_num"));
            JsonArray list = new JsonArray();
            list.add(mine);
            for (JsonObject e : ranked) {
                e.addProperty("point_num", e.get("user_point_sum").getAsString());
                if (State.str(me, "user_id").equals(State.str(e, "user_id"))) {
                    mine.addProperty("userPointNumRank", State.str(e, "rowno"));
                }
                list.add(e);
            }
            JsonObject r = new JsonObject();
            r.add("pointNumRanklst", list);
            return r;
        });
        // the coupon centre: the goods hub's goods (HomeApi's data) of one category that have a
        // coupon (is_coupon: its value), 10 a page
        s.on("GetRootCatCouponGoods20170216", req -> {
            String cat = req.need("cat_id", "缺少分类");
            JsonArray all = new JsonArray();
            String goods = s.data("home_goods").getAsJsonObject().get("goods").toString();
            for (JsonElement e : JsonParser.parseString(goods.replace("/static/", s.address() + "/static/")).getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                String coupon = State.str(g, "is_coupon");
                if (cat.equals(State.str(g, "cat_id")) && coupon != null && !coupon.isEmpty()) {
                    g.remove("labels");
                    g.addProperty("coupon_title", coupon);
                    all.add(g);
                }
            }
            JsonObject r = new JsonObject();
            r.add("goods_list", page(all, req.num("page", 1)));
            return r;
        });
        // profile: the sent fields and the photo (multipart part user_photo, kept and served at its
        // URL) replace the user's
        s.on("Personaldata", req -> {
            JsonObject u = req.user();
            for (String k : new String[]{"nickname", "sex", "user_desc", "birthday"}) {
                if (req.p(k) != null) u.addProperty(k, req.p(k));
            }
            if (req.files.get("user_photo") != null && req.files.get("user_photo").length > 0) {
                String path = "/upload/photo_" + State.str(u, "user_id") + "_" + s.state.nextId() + ".jpg";
                s.state.keepUpload(path, req.files.get("user_photo"));
                u.addProperty("user_photo", s.address() + path);
            }
            return State.visible(u);
        });
        // binds a QQ / WeChat / Weibo account (third_sign QQ, WX, WB) to the logged-in user; the
        // binding goes into the list "third_ids" that ThirdLogin (UserApi) signs in with
        s.on("BindThirdAccount", req -> {
            JsonObject u = req.user();
            String id = req.need("third_id", "缺少第三方账号");
            String sign = req.need("third_sign", "缺少第三方平台");
            if (!sign.equals("QQ") && !sign.equals("WX") && !sign.equals("WB")) {
                throw new StubServer.ApiError("不支持的平台");
            }
            JsonArray links = s.state.list("third_ids");
            synchronized (links) {
                if (links.size() == 0) links.addAll(s.data("user_third").getAsJsonArray());
                for (JsonElement e : links) {
                    JsonObject l = e.getAsJsonObject();
                    if (sign.equals(State.str(l, "third_sign")) && id.equals(State.str(l, "third_id"))) {
                        throw new StubServer.ApiError("该账号已绑定其他用户");
                    }
                }
                JsonObject l = new JsonObject();
                l.addProperty("third_sign", sign);
                l.addProperty("third_id", id);
                l.addProperty("user_id", State.str(u, "user_id"));
                links.add(l);
            }
            u.addProperty(sign, 1);
            return new JsonObject();
        });
        // feedback: kept in the list "feedback"
        s.on("FeedBack", req -> {
            JsonObject f = new JsonObject();
            f.addProperty("content", req.need("content", "意见反馈不能为空"));
            f.addProperty("type", req.p("type", ""));
            f.addProperty("user_number", req.p("user_number", ""));
            s.state.list("feedback").add(f);
            s.say("feedback: " + f);
            return new JsonObject();
        });
        // the newbie guide (flag=xinshou) and certification (flag=renzheng) pages, as HTML
        s.on("StaticHtml", req -> {
            JsonElement html = s.data("mine_html").getAsJsonObject().get(req.need("flag", "缺少页面"));
            if (html == null) throw new StubServer.ApiError("页面不存在");
            return new StubServer.Page(html.getAsString());
        });
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The given page (from 1) of a list, PAGE entries a page. */
    static JsonArray page(JsonArray all, int page) {
        JsonArray r = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < all.size() && i < page * PAGE; i++) r.add(all.get(i));
        return r;
    }

    /** The ranking data ordered by the given sum, highest first, each with its rowno. */
    private static List<JsonObject> ranked(StubServer s, String by) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.data("mine_rank").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            JsonObject u = s.state.users().get(State.str(o, "user_id"));
            l.add(u == null ? o : rankEntry(u, o));
        }
        l.sort((a, b) -> Double.compare(b.get(by).getAsDouble(), a.get(by).getAsDouble()));
        for (int i = 0; i < l.size(); i++) l.get(i).addProperty("rowno", i + 1);
        return l;
    }

    /** A ranking entry of a registered user: the current name and photo with the ranked sums. */
    private static JsonObject rankEntry(JsonObject user, JsonObject sums) {
        JsonObject e = sums.deepCopy();
        for (String k : new String[]{"user_id", "user_name", "nickname", "user_photo"}) {
            e.addProperty(k, State.str(user, k));
        }
        return e;
    }

    private static JsonObject rankEntry(JsonObject user, String rank) {
        JsonObject e = rankEntry(user, new JsonObject());
        e.addProperty("userPointNumRank", rank);
        return e;
    }
}
