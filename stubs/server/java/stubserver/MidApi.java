/* Part of the stand-in server (see StubServer): the middle version's screens (syb.spyg.com.spyg):
 * certified goods and their stores, the product information pages ("识用说") by id and keyword,
 * product tests ("直播") with their reports, live details and checked stores, the shop list by
 * category, shop search, shop goods and goods by category with filters, and the Taobao keyword
 * search, the votes ("鉴·正") and the home feed's daily goods, the classification tab's categories. Its data: data/mid.json,
 * data/mid_votes.json, data/mid_home.json (the feed's sections are in the home area's home_page.json); the shop categories and follows are the home area's. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
            r.addProperty("click_url", "http://s.shop.example/search?q=" + StubServer.urlEncode(keyword));
            return r;
        });
        // votes ("鉴·正"): the two categories, the goods of one ranked by votes, a goods with the
        // stores voted for and the platforms, the share texts, and a vote (kept per goods)
        s.on("GetGoodsCats", req -> {
            JsonObject v = s.data("mid_votes").getAsJsonObject();
            JsonObject r = new JsonObject();
            r.add("array", v.get("cats"));
            r.add("detail", v.get("detail"));
            return r;
        });
        s.on("getVoteGoodsList_V2", req -> {
            String cat = req.need("cat_id", "缺少分类");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : votes(s)) {
                if (cat.equals(State.str(g, "cat_id"))) list.add(g);
            }
            list.sort((a, b) -> b.get("vote_total").getAsInt() - a.get("vote_total").getAsInt());
            for (int i = 0; i < list.size(); i++) {
                list.get(i).addProperty("vote_sort", i + 1);
                list.get(i).remove("stores");
                list.get(i).remove("long_title");
            }
            return page(list, 1, req.num("num", 9));
        });
        s.on("VoteGoodsDetail_V2", req -> {
            JsonObject g = vote(s, req.need("qaId", "缺少商品"));
            JsonObject r = new JsonObject();
            r.add("vote_store", g.remove("stores"));
            r.add("vote_goods", g);
            r.add("all_rebate_sites", s.data("mid_votes").getAsJsonObject().get("sites"));
            return r;
        });
        s.on("GetSharePlatform", req -> {
            vote(s, req.need("vote_id", "缺少商品"));
            return s.data("mid_votes").getAsJsonObject().get("share");
        });
        s.on("DoVoteGoods_V2", req -> {
            JsonObject user = req.user();
            JsonObject g = vote(s, req.need("qa_id", "缺少商品"));
            JsonObject v = new JsonObject();
            v.addProperty("user_id", State.str(user, "user_id"));
            String store = req.p("qt_store_id", "");
            if (!store.isEmpty()) {
                boolean listed = false;
                for (JsonElement e : g.getAsJsonArray("stores")) {
                    if (store.equals(State.str(e.getAsJsonObject(), "qt_store_id"))) listed = true;
                }
                if (!listed) throw new StubServer.ApiError("店铺不存在");
                v.addProperty("qt_store_id", store);
            } else {
                boolean site = false;
                String action = req.need("action_id", "请选择平台");
                for (JsonElement e : s.data("mid_votes").getAsJsonObject().getAsJsonArray("sites")) {
                    if (action.equals(State.str(e.getAsJsonObject(), "action_id"))) site = true;
                }
                if (!site) throw new StubServer.ApiError("平台不存在");
                v.addProperty("action_id", action);
                v.addProperty("store_name", req.need("store_name", "店铺名称不能为空"));
            }
            s.state.list("votes:" + State.str(g, "qa_id")).add(v);
            return new JsonObject();
        });
        // the home feed's daily selected goods (data/mid_home.json names them among the goods hub's
        // goods), 10 a page; user_id is the asking user's when the user follows the goods
        s.on("GetDailySelectionGoods20170309", req -> {
            JsonObject user = s.state.userByToken(req.p("token"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : s.data("mid_home").getAsJsonObject().getAsJsonArray("daily")) {
                for (JsonElement e : s.data("home_goods").getAsJsonObject().getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (!id.getAsString().equals(State.str(g, "goods_id"))) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"goods_id", "goods_name", "goods_desc", "goods_price", "get_price", "revert_point", "is_coupon"}) o.add(k, g.get(k));
                    o.addProperty("coupon_title", State.str(g, "is_coupon"));
                    o.addProperty("goods_img_url", State.str(g, "goods_img_url").replace("/static/", s.address() + "/static/"));
                    boolean followed = false;
                    if (user != null) {
                        for (JsonElement f : s.state.list("follows_goods:" + State.str(user, "user_id"))) {
                            if (id.getAsString().equals(State.str(f.getAsJsonObject(), "goods_id"))) followed = true;
                        }
                    }
                    o.addProperty("user_id", followed ? State.str(user, "user_id") : "");
                    list.add(o);
                }
            }
            return page(list, req.num("page", 1), req.num("num", 10));
        });
        // the classification tab: the categories, and a category's sub-categories with theirs
        s.on("StoreGoodsCats", req -> {
            JsonArray r = new JsonArray();
            for (JsonElement e : s.data("mid_home").getAsJsonObject().getAsJsonArray("cats")) {
                JsonObject c = e.getAsJsonObject();
                c.remove("subs");
                r.add(c);
            }
            return r;
        });
        s.on("GetStoreGoodsSubCats", req -> {
            String cat = req.need("cat_id", "缺少分类");
            for (JsonElement e : s.data("mid_home").getAsJsonObject().getAsJsonArray("cats")) {
                if (cat.equals(State.str(e.getAsJsonObject(), "cat_id"))) return e.getAsJsonObject().get("subs");
            }
            throw new StubServer.ApiError("分类不存在");
        });
        // the shop-category screen's pages: the brand hub's shops of a category as a plain list
        // (the later StoreListByCat20170731 wraps them in data), with shopId, and userId when the
        // user follows one: the list's adapter (type 0) reads those two
        s.on("StoreListByCat20161010", req -> {
            String cat = req.need("cat_id", "缺少分类");
            JsonObject user = s.state.userByToken(req.p("token"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.data("home_shops").getAsJsonObject().getAsJsonArray("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if (!cat.equals(State.str(shop, "cat_id"))) continue;
                JsonObject o = HomeApi.local(s, shop).getAsJsonObject();
                o.addProperty("shopId", State.str(shop, "storeId"));
                o.addProperty("userId", user != null && HomeApi.followedShop(s, user, State.str(shop, "storeId")) ? State.str(user, "user_id") : "");
                list.add(o);
            }
            return page(list, req.num("page", 1), 10);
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

    /** The vote goods with the votes cast since the start added to their totals. */
    private static List<JsonObject> votes(StubServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data("mid_votes").getAsJsonObject().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("vote_total", g.get("vote_total").getAsInt() + s.state.list("votes:" + State.str(g, "qa_id")).size());
            list.add(g);
        }
        return list;
    }

    private static JsonObject vote(StubServer s, String qaId) throws StubServer.ApiError {
        for (JsonObject g : votes(s)) {
            if (qaId.equals(State.str(g, "qa_id"))) return g;
        }
        throw new StubServer.ApiError("商品不存在");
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
        shop.addProperty("user_id", user != null && HomeApi.followedShop(s, user, State.str(shop, "shop_id")) ? State.str(user, "user_id") : "");
        return shop;
    }

    private static JsonArray page(List<JsonObject> all, int page, int num) {
        return State.page(all, page, num > 0 ? num : 10);
    }
}
