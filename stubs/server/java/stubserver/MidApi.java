/* Part of the stand-in server (see StubServer): the middle version's screens (syb.spyg.com.spyg):
 * certified goods and their stores, the product information pages ("识用说") by id and keyword,
 * product tests ("直播") with their reports, live details and checked stores, the shop list by
 * category, shop search, shop goods and goods by category with filters, and the Taobao keyword
 * search. Its data: data/mid.json; the shop categories and follows are the home area's. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MidApi {

    public static void register(final StubServer s) {
        // certified goods ("认证商品"): a page of them, and one with its stores
        s.on("getQtAuthenticationGoods", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : all(s, "auth_goods")) {
                JsonObject o = g.deepCopy();
                o.remove("qt_goods_stores");
                list.add(o);
            }
            return page(list, req.num("page", 1), req.num("num", 10));
        });
        s.on("getQtAuthenticationGoodsDetail", req -> {
            JsonObject g = find(s, "auth_goods", "c_goods_id", req.need("c_goods_id", "缺少商品"), "商品不存在");
            JsonObject r = new JsonObject();
            JsonArray stores = g.getAsJsonArray("qt_goods_stores");
            g.remove("qt_goods_stores");
            r.add("qt_goods", g);
            r.add("qt_goods_stores", stores);
            return r;
        });
        // product information ("识用说"): by id (none when the product has none) and by keyword
        s.on("SearchProductById", req -> {
            String id = req.need("goods_id", "缺少商品");
            JsonArray r = new JsonArray();
            for (JsonObject p : all(s, "products")) {
                if (id.equals(State.str(p, "goods_id"))) r.add(p);
            }
            return r;
        });
        s.on("shiyongshuo_url", req -> {
            String keyword = req.p("keyword", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : all(s, "products")) {
                if (State.str(p, "p_name").contains(keyword)) list.add(p);
            }
            return page(list, req.num("page", 1), req.num("num", 10));
        });
        // product tests: the list, the reports, a report, a test's live details
        s.on("getQtGoodsZBList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : all(s, "qa")) list.add(head(q, true));
            return page(list, req.num("page", 1), 10);
        });
        s.on("getReportList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : all(s, "qa")) {
                if (q.getAsJsonObject("content").getAsJsonArray("report").size() > 0) list.add(head(q, false));
            }
            return page(list, req.num("page", 1), 10);
        });
        s.on("getReportDetail", req -> {
            JsonObject q = find(s, "qa", "qa_id", req.need("qaId", "缺少检测"), "检测不存在");
            JsonObject r = new JsonObject();
            r.add("goods", head(q, false));
            JsonArray content = new JsonArray();
            for (JsonElement e : q.getAsJsonObject("content").getAsJsonArray("report")) {
                for (JsonElement item : e.getAsJsonObject().getAsJsonArray("item")) {
                    JsonObject it = item.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.add("content_text", it.get("content_text"));
                    o.add("info_id", it.get("info_id"));
                    o.add("imageList", it.get("image_list"));
                    content.add(o);
                }
            }
            r.add("reportContent", content);
            r.add("checkStore", q.get("checkStore"));
            return r;
        });
        s.on("getQtGoodsZBDetail", req -> {
            JsonObject q = find(s, "qa", "qa_id", req.need("qaId", "缺少检测"), "检测不存在");
            JsonArray r = new JsonArray();
            JsonObject head = new JsonObject();
            head.add("goods", head(q, false));
            head.add("progress", q.get("progress"));
            JsonObject first = new JsonObject();
            first.add("head", head);
            r.add(first);
            JsonObject second = new JsonObject();
            second.add("content", q.get("content"));
            r.add(second);
            JsonObject third = new JsonObject();
            third.add("checkStore", q.get("checkStore"));
            r.add(third);
            return r;
        });
        // shops: by category, by keyword; goods of shops: by keyword, by shop
        s.on("ShopList", req -> {
            String cat = req.need("cat_id", "缺少分类");
            JsonObject user = s.state.userByToken(req.p("token"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject shop : all(s, "shops")) {
                if (cat.equals(State.str(shop, "cat_id"))) list.add(followed(s, user, shop));
            }
            return page(list, req.num("page", 1), req.num("num", 10));
        });
        s.on("SearchShopList", req -> {
            String keyword = req.need("keyword", "请输入搜索的内容");
            JsonObject user = s.state.userByToken(req.p("token"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject shop : all(s, "shops")) {
                if (State.str(shop, "shop_name").contains(keyword)) list.add(followed(s, user, shop));
            }
            return page(list, req.num("page", 1), req.num("num", 10));
        });
        s.on("SearchShopGoodsList", req -> {
            String keyword = req.need("keyword", "请输入搜索的内容");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : all(s, "goods")) {
                if (State.str(g, "goods_title").contains(keyword)) list.add(g);
            }
            return page(list, req.num("page", 1), req.num("num", 10));
        });
        s.on("ShopGoodsListByShop", req -> {
            String shop = req.need("shop_id", "缺少店铺");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : all(s, "goods")) {
                if (shop.equals(State.str(g, "shop_id"))) list.add(g);
            }
            JsonObject r = new JsonObject();
            r.add("data", page(list, req.num("page", 1), req.num("num", 10)));
            return r;
        });
        // goods of a category: the filters and the sort, then the goods that pass them
        s.on("GetStoreGoodsByRootCatId", req -> {
            req.need("cat_id", "缺少分类");
            JsonObject r = new JsonObject();
            r.add("order", s.data("mid").getAsJsonObject().get("order"));
            r.add("cond", s.data("mid").getAsJsonObject().get("cond"));
            return r;
        });
        s.on("ShopGoodsList", req -> {
            String cat = req.need("cat_id", "缺少分类");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : all(s, "goods")) {
                if (!cat.equals(State.str(g, "cat_id"))) continue;
                boolean pass = true;
                for (JsonElement c : s.data("mid").getAsJsonObject().getAsJsonArray("cond")) {
                    String para = State.str(c.getAsJsonObject(), "cond_para");
                    String want = req.p(para, "");
                    if (!want.isEmpty() && !want.equals(State.str(g, para))) pass = false;
                }
                if (pass) list.add(g);
            }
            if ("price".equals(req.p("order", ""))) {
                list.sort((a, b) -> Double.compare(Double.parseDouble(State.str(a, "goods_price")), Double.parseDouble(State.str(b, "goods_price"))));
            }
            JsonObject r = new JsonObject();
            r.add("data", page(list, req.num("page", 1), req.num("num", 10)));
            JsonObject para = new JsonObject();
            for (String k : req.params.keySet()) {
                if (!k.equals("page") && !k.equals("num") && !k.equals("cat_id") && !isBase(k)) para.addProperty(k, req.p(k));
            }
            r.add("para", para);
            return r;
        });
        // Taobao keyword search: the search page of the keyword
        s.on("RebateTbSearch", req -> {
            String keyword = req.need("keyword", "请输入搜索的内容");
            JsonObject r = new JsonObject();
            try {
                r.addProperty("click_url", "http://s.shop.example/search?q=" + URLEncoder.encode(keyword, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new StubServer.ApiError(e.toString());
            }
            return r;
        });
        // an order seen on a shop's order page, recorded for the user
        s.on("TmallOrderCommit", req -> {
            JsonObject user = req.user();
            String id = req.need("order_id", "缺少订单");
            JsonObject o = new JsonObject();
            o.addProperty("order_id", id);
            s.state.list("mid_orders:" + State.str(user, "user_id")).add(o);
            return new JsonObject();
        });
    }

    private static boolean isBase(String k) {
        for (String b : new String[]{"uuid", "d_model", "d_brand", "os_version", "client", "screen", "client_version", "build", "st", "re", "network_type", "sign", "token"}) {
            if (b.equals(k)) return true;
        }
        return false;
    }

    private static List<JsonObject> all(StubServer s, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data("mid").getAsJsonObject().getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject find(StubServer s, String key, String field, String value, String missing) throws StubServer.ApiError {
        for (JsonObject o : all(s, key)) {
            if (value.equals(State.str(o, field))) return o;
        }
        throw new StubServer.ApiError(missing);
    }

    /** A test's head: the list fields without its contents. */
    private static JsonObject head(JsonObject q, boolean withStatus) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"qa_id", "short_title", "create_date", "main_image", "cat_name"}) o.add(k, q.get(k));
        if (withStatus) o.add("qa_status", q.get("qa_status"));
        return o;
    }

    /** The shop with user_id set when the user follows it (the home area's follows). */
    private static JsonObject followed(StubServer s, JsonObject user, JsonObject shop) {
        boolean f = false;
        if (user != null) {
            for (JsonElement e : s.state.list("follows_shops:" + State.str(user, "user_id"))) {
                if (State.str(shop, "shop_id").equals(State.str(e.getAsJsonObject(), "storeId"))) f = true;
            }
        }
        shop.addProperty("user_id", f ? State.str(user, "user_id") : "");
        return shop;
    }

    private static JsonArray page(List<JsonObject> all, int page, int num) {
        JsonArray r = new JsonArray();
        int size = num > 0 ? num : 10;
        for (int i = (Math.max(1, page) - 1) * size; i < Math.min(all.size(), Math.max(1, page) * size); i++) r.add(all.get(i));
        return r;
    }
}
