/* Part of the stand-in server (see StubServer): the home tab (feed, unread dot, brand-hub switch),
 * the flash sale ("聚惠时间": its goods, a goods item's state, coupons), the goods hub (categories,
 * goods sorted, filtered and paged, labels, follows) and the brand hub (shop categories, shops,
 * follows), and the log of opened trade pages. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeApi {

    static final int PAGE_SIZE = 10;

    public static void register(final StubServer s) {
        s.on("HomePage20170213", req -> {
            JsonObject page = s.data("home_page").getAsJsonObject();
            JsonObject home = local(s, page.get("home")).getAsJsonObject();
            long[] p = period(page.getAsJsonObject("period"), System.currentTimeMillis());
            home.addProperty("begin_date", date(p[0]));
            home.addProperty("end_date", date(p[1]));
            JsonArray result = new JsonArray();
            result.add(home);
            return result;
        });
        // unread messages of the user (the messages area keeps them under "messages:<user_id>")
        s.on("MyNewestMessage", req -> {
            int unread = 0;
            for (JsonElement m : s.state.list("messages:" + State.str(req.user(), "user_id"))) {
                if (!"1".equals(State.str(m.getAsJsonObject(), "is_readed"))) unread++;
            }
            JsonObject result = new JsonObject();
            result.addProperty("item_count", String.valueOf(unread));
            return result;
        });
        s.on("BestStoreSwitch", req -> {
            JsonObject result = new JsonObject();
            result.add("is_open", s.data("home_page").getAsJsonObject().get("best_store_open"));
            return result;
        });

        // flash sale: the goods of each category, with the current period
        s.on("GetJuhuiGoodsList", req -> {
            JsonObject jh = local(s, s.data("home_jh")).getAsJsonObject();
            long[] p = period(s.data("home_page").getAsJsonObject().getAsJsonObject("period"), System.currentTimeMillis());
            JsonObject result = new JsonObject();
            for (String k : new String[]{"background_color", "pic_two", "pic_three", "pic_four", "pic_five", "stories", "desc", "tips"}) {
                result.add(k, jh.get(k));
            }
            result.addProperty("juhui_begin_date", date(p[0]));
            result.addProperty("juhui_end_date", date(p[1]));
            JsonArray names = new JsonArray();
            JsonArray imgs = new JsonArray();
            JsonObject goods = new JsonObject();
            for (JsonElement c : jh.getAsJsonArray("categories")) {
                JsonObject cat = c.getAsJsonObject();
                String name = State.str(cat, "name");
                names.add(name);
                imgs.add(cat.get("img"));
                JsonArray list = new JsonArray();
                for (JsonElement g : cat.getAsJsonArray("goods")) {
                    JsonObject o = g.getAsJsonObject();
                    o.addProperty("ju_cat_name", name);
                    o.addProperty("buy_start_time", date(p[0]));
                    o.addProperty("buy_end_time", date(p[1]));
                    list.add(o);
                }
                goods.add(name, list);
            }
            result.add("category", names);
            result.add("categoryImg", imgs);
            result.add("goods", goods);
            return result;
        });
        // the state of one flash-sale goods item: isShow 0 sold out, 1 on sale, 3 time-limited
        s.on("GetJuhuiGoodsStatus", req -> {
            String id = req.need("goods_id", "缺少商品");
            JsonObject g = jhGoods(s, id);
            if (g == null) throw new StubServer.ApiError("商品不存在");
            long[] p = period(s.data("home_page").getAsJsonObject().getAsJsonObject("period"), System.currentTimeMillis());
            JsonObject result = new JsonObject();
            result.addProperty("goodsId", id);
            result.addProperty("goodsName", State.str(g, "goods_name"));
            result.addProperty("goodsPicUrl", State.str(g, "pic_url"));
            result.addProperty("goodsIntroduce", State.str(g, "goods_introduce"));
            result.addProperty("goodsFuckIntroduce", State.str(g, "goods_fuck_introduce"));
            result.addProperty("isShow", g.get("is_show").getAsInt());
            result.addProperty("buyStartTime", String.valueOf(p[0]));
            result.addProperty("buyEndTime", String.valueOf(p[1]));
            return result;
        });
        // the coupon of a goods item (flash sale or goods hub) that has one (is_coupon: its value)
        s.on("GetCoupons", req -> {
            String id = req.need("goods_id", "缺少商品");
            JsonObject g = jhGoods(s, id);
            if (g == null) g = hubGoods(s, id);
            if (g == null) throw new StubServer.ApiError("商品不存在");
            JsonArray result = new JsonArray();
            String value = State.str(g, "is_coupon");
            if (value != null && !value.isEmpty()) {
                long now = System.currentTimeMillis();
                JsonObject c = new JsonObject();
                c.addProperty("coupon_id", Math.abs(id.hashCode() % 100000));
                c.addProperty("goods_id", id);
                c.addProperty("coupon_title", (int) Double.parseDouble(value));
                c.addProperty("coupon_desc", "满" + (int) (Double.parseDouble(value) * 3) + "元可用");
                c.addProperty("coupon_url", s.address() + "/static/coupon.html?goods_id=" + id);
                c.addProperty("start_date", now);
                c.addProperty("end_date", now + 7L * 24 * 3600 * 1000);
                c.addProperty("is_show", 1);
                result.add(c);
            }
            return result;
        });

        // goods hub
        s.on("StoreGoodsFirstLevelCats", req -> local(s, s.data("home_goods").getAsJsonObject().get("cats")));
        s.on("GetRootCatLabel20170815", req -> {
            JsonObject result = new JsonObject();
            result.add("data", s.data("home_goods").getAsJsonObject().get("labels"));
            return result;
        });
        s.on("GetRootCatGoods20170808", req -> {
            JsonObject data = local(s, s.data("home_goods")).getAsJsonObject();
            String cat = req.p("cat_id", "");
            String label = req.p("label_id", "");
            boolean coupon = "1".equals(req.p("is_coupon", ""));
            int sort = req.num("price_sort", -1);
            int page = Math.max(1, req.num("page", 1));
            JsonObject user = s.state.userByToken(req.p("token"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (!cat.isEmpty() && !cat.equals(State.str(g, "cat_id"))) continue;
                if (!label.isEmpty() && !g.getAsJsonArray("labels").toString().contains("\"" + label + "\"")) continue;
                if (coupon && (State.str(g, "is_coupon") == null || State.str(g, "is_coupon").isEmpty())) continue;
                goods.add(g);
            }
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("get_price").getAsDouble());
            if (sort == 1) goods.sort(byPrice);
            if (sort == 0) goods.sort(byPrice.reversed());
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(goods.size(), page * PAGE_SIZE); i++) {
                JsonObject g = goods.get(i).deepCopy();
                g.remove("labels");
                g.addProperty("user_id", user != null && followed(s, user, State.str(g, "goods_id")) ? State.str(user, "user_id") : "");
                list.add(g);
            }
            JsonArray ads = new JsonArray();
            if (page == 1) {
                for (JsonElement a : data.getAsJsonArray("ads")) {
                    if (cat.equals(State.str(a.getAsJsonObject(), "cat_id"))) ads.add(a);
                }
            }
            JsonObject result = new JsonObject();
            result.add("goods_list", list);
            result.add("ads_list", ads);
            return result;
        });
        s.on("DoAttentStoreGoods", req -> {
            JsonObject user = req.user();
            String id = req.need("goods_id", "缺少商品");
            JsonObject g = hubGoods(s, id);
            if (g == null) throw new StubServer.ApiError("商品不存在");
            if (!followed(s, user, id)) {
                g.remove("labels");
                s.state.list("follows_goods:" + State.str(user, "user_id")).add(g);
            }
            JsonObject result = new JsonObject();
            result.addProperty("userId", State.str(user, "user_id"));
            return result;
        });
        s.on("UndoAttentStoreGoods", req -> {
            JsonObject user = req.user();
            String id = req.need("goods_id", "缺少商品");
            JsonArray follows = s.state.list("follows_goods:" + State.str(user, "user_id"));
            synchronized (s.state) {
                for (int i = follows.size() - 1; i >= 0; i--) {
                    if (id.equals(State.str(follows.get(i).getAsJsonObject(), "goods_id"))) follows.remove(i);
                }
            }
            return new JsonObject();
        });

        // brand hub
        s.on("ShopCatList", req -> s.data("home_shops").getAsJsonObject().get("cats"));
        s.on("StoreListByCat20170731", req -> {
            String cat = req.need("cat_id", "缺少分类");
            int page = Math.max(1, req.num("page", 1));
            JsonObject user = s.state.userByToken(req.p("token"));
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement e : local(s, s.data("home_shops")).getAsJsonObject().getAsJsonArray("shops")) {
                if (cat.equals(State.str(e.getAsJsonObject(), "cat_id"))) shops.add(e.getAsJsonObject());
            }
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(shops.size(), page * PAGE_SIZE); i++) {
                JsonObject shop = shops.get(i);
                shop.addProperty("user_id", user != null && followedShop(s, user, State.str(shop, "storeId")) ? State.str(user, "user_id") : "");
                data.add(shop);
            }
            JsonObject result = new JsonObject();
            result.add("data", data);
            return result;
        });
        s.on("DoAttentShop", req -> {
            JsonObject user = req.user();
            String id = req.need("shop_id", "缺少店铺");
            JsonObject shop = null;
            for (JsonElement e : local(s, s.data("home_shops")).getAsJsonObject().getAsJsonArray("shops")) {
                if (id.equals(State.str(e.getAsJsonObject(), "storeId"))) shop = e.getAsJsonObject();
            }
            if (shop == null) throw new StubServer.ApiError("店铺不存在");
            if (!followedShop(s, user, id)) s.state.list("follows_shops:" + State.str(user, "user_id")).add(shop);
            return new JsonObject();
        });
        s.on("UndoAttentShop", req -> {
            JsonObject user = req.user();
            String id = req.need("shop_id", "缺少店铺");
            JsonArray follows = s.state.list("follows_shops:" + State.str(user, "user_id"));
            synchronized (s.state) {
                for (int i = follows.size() - 1; i >= 0; i--) {
                    if (id.equals(State.str(follows.get(i).getAsJsonObject(), "storeId"))) follows.remove(i);
                }
            }
            return new JsonObject();
        });

        // every opened goods, shop, cart or orders page is logged (renribex.NewsTranslatePersenter)
        s.on("saveApiLogInfoStr", req -> {
            String log = req.need("logStr", "缺少日志");
            s.state.list("trade_log").add(log);
            s.say("trade page log: " + log.replaceAll("\\s+", " "));
            return new JsonObject();
        });
    }

    /**
     * The flash-sale period around the given time: it begins on the configured weekday and hour
     * and lasts the configured hours; once over, the next week's period is the one announced.
     */
    public static long[] period(JsonObject config, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, config.get("hour").getAsInt());
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Calendar: Sunday 1 … Saturday 7; the config: Monday 1 … Sunday 7
        int weekday = config.get("weekday").getAsInt() % 7 + 1;
        c.add(Calendar.DAY_OF_MONTH, weekday - c.get(Calendar.DAY_OF_WEEK));
        if (c.getTimeInMillis() > now) c.add(Calendar.DAY_OF_MONTH, -7);
        long hours = config.get("hours").getAsLong() * 3600 * 1000;
        long begin = c.getTimeInMillis();
        if (begin + hours <= now) begin += 7L * 24 * 3600 * 1000;
        return new long[]{begin, begin + hours};
    }

    public static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    private static JsonObject jhGoods(StubServer s, String id) {
        for (JsonElement c : s.data("home_jh").getAsJsonObject().getAsJsonArray("categories")) {
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("goods")) {
                if (id.equals(State.str(g.getAsJsonObject(), "goods_id"))) return local(s, g).getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject hubGoods(StubServer s, String id) {
        for (JsonElement g : s.data("home_goods").getAsJsonObject().getAsJsonArray("goods")) {
            if (id.equals(State.str(g.getAsJsonObject(), "goods_id"))) return local(s, g).getAsJsonObject();
        }
        return null;
    }

    static boolean followed(StubServer s, JsonObject user, String goodsId) {
        for (JsonElement g : s.state.list("follows_goods:" + State.str(user, "user_id"))) {
            if (goodsId.equals(State.str(g.getAsJsonObject(), "goods_id"))) return true;
        }
        return false;
    }

    static boolean followedShop(StubServer s, JsonObject user, String storeId) {
        for (JsonElement g : s.state.list("follows_shops:" + State.str(user, "user_id"))) {
            if (storeId.equals(State.str(g.getAsJsonObject(), "storeId"))) return true;
        }
        return false;
    }

    /** Links of the data to the server's own files ("/static/…", also inside JSON strings) made absolute. */
    static JsonElement local(StubServer s, JsonElement data) {
        return JsonParser.parseString(data.toString().replace("/static/", s.address() + "/static/"));
    }
}
