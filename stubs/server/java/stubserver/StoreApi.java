/* Part of the stand-in server (see StubServer): the stores tab (the boss's recommended stores),
 * the store goods and promotion lists (by store, group, category, keyword), the subject page's
 * groups, the store search tab (hot stores by category, all categories, stores by keyword or
 * category, a store's goods) and
 * the keyword search's suggestions and shop search. The goods are the home area's goods hub
 * goods (home_goods), a store's goods are those carrying its name; the stores are store_stores,
 * their activities those of the brand hub (home_shops); follows are the home area's lists. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class StoreApi {

    static final int PAGE_SIZE = 10;

    public static void register(final StubServer s) {
        s.on("GetBossRecommendStores", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject store : stores(s)) {
                if (!store.get("boss_recommend").getAsBoolean()) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"store_id", "shop_id", "store_img", "store_name"}) o.add(k, store.get(k));
                JsonArray goods = new JsonArray();
                for (JsonObject g : goodsOf(s, State.str(store, "store_name"), null)) goods.add(g);
                o.add("bossRecommendGoodsList", goods);
                list.add(o);
            }
            JsonObject result = new JsonObject();
            result.add("bossRecommendStoreList", list);
            return result;
        });

        // goods lists of PromotionActivity (ListOfGoodsPersenter), by list type
        s.on("GetStoreGoodsByStoreId20161009", req -> {
            JsonObject store = store(s, req.need("store_id", "缺少店铺"));
            List<JsonObject> goods = goodsOf(s, State.str(store, "store_name"), req);
            JsonObject result = new JsonObject();
            result.add("goods_list", page(goods, req.num("page", 1)));
            // the store story header: only a store that has a story sends its intro
            result.addProperty("store_intro", State.str(store, "store_tale_desc").isEmpty() ? "" : State.str(store, "store_intro"));
            result.addProperty("store_tale_ico", State.str(store, "store_tale_ico"));
            result.addProperty("store_tale_desc", State.str(store, "store_tale_desc"));
            result.addProperty("totalCount", goods.size());
            return result;
        });
        s.on("GetJuStoreGoodsList", req -> {
            // a store's bargains: its goods that have a coupon
            JsonObject store = store(s, req.need("store_id", "缺少店铺"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : goodsOf(s, State.str(store, "store_name"), req)) {
                if (!State.str(g, "is_coupon").isEmpty()) goods.add(g);
            }
            JsonObject result = new JsonObject();
            result.add("goods_list", page(goods, req.num("page", 1)));
            return result;
        });
        s.on("GetStoreGoodsByGroupId", req -> {
            String id = req.need("group_id", "缺少分组");
            JsonObject group = null;
            for (JsonObject g : groups(s)) {
                if (id.equals(State.str(g, "group_id"))) group = g;
            }
            if (group == null) throw new StubServer.ApiError("分组不存在");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : allGoods(s, req)) {
                if (group.getAsJsonArray("goods").toString().contains("\"" + State.str(g, "goods_id") + "\"")) goods.add(g);
            }
            JsonObject result = new JsonObject();
            result.add("data", page(goods, req.num("page", 1)));
            result.addProperty("totalCount", String.valueOf(goods.size()));
            result.add("goodListPic", group.get("goodListPic"));
            result.add("goodListColor", group.get("goodListColor"));
            return result;
        });
        // the subject page's groups (SubjectFragment): each group's banner and texts, without its goods
        s.on("GetGoodsGroup", req -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : groups(s)) {
                g.remove("goods");
                groups.add(g);
            }
            JsonObject result = new JsonObject();
            result.add("brand_group", groups);
            return result;
        });
        s.on("GetStoreGoodsByCatId20161009", req -> {
            String cat = req.need("cat_id", "缺少分类");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : allGoods(s, req)) {
                if (cat.equals(State.str(g, "cat_id"))) goods.add(g);
            }
            JsonObject result = new JsonObject();
            result.add("storeNames", storeNames(goods));
            result.add("goods_list", page(filter(goods, req), req.num("page", 1)));
            return result;
        });
        s.on("SearchStoreGoodsList20161009", req -> searchGoods(s, req, false));
        s.on("GetStoreGoodsForRootCategory20170612", req -> searchGoods(s, req, true));

        // store search tab
        s.on("catShopRecommend", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject cat : cats(s)) {
                JsonArray list = new JsonArray();
                for (JsonObject store : stores(s)) {
                    if (State.str(cat, "cat_id").equals(State.str(store, "cat_id"))) list.add(hotStore(store));
                }
                JsonObject o = new JsonObject();
                o.add("cat", cat.get("cat_name"));
                o.add("storeList", list);
                result.add(o);
            }
            return result;
        });
        s.on("shopCatAll", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject cat : cats(s)) result.add(cat);
            return result;
        });
        s.on("searchStoreList20171023", req -> {
            String keyword = req.need("keyword", "请输入搜索的内容");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : stores(s)) {
                if (matches(keyword, store, "store_name", "store_intro")) found.add(searchShop(s, store, req, true));
            }
            JsonObject result = new JsonObject();
            result.add("data", page(found, req.num("page", 1)));
            return result;
        });
        s.on("storeListBestCat", req -> {
            String cat = req.need("cat_id", "缺少分类");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : stores(s)) {
                if (cat.equals(State.str(store, "cat_id"))) found.add(searchShop(s, store, req, false));
            }
            JsonObject result = new JsonObject();
            result.add("data", page(found, req.num("page", 1)));
            return result;
        });
        s.on("goodsPageByStore", req -> {
            JsonObject store = store(s, req.need("store_id", "缺少店铺"));
            JsonObject result = new JsonObject();
            result.add("goods_list", page(goodsOf(s, State.str(store, "store_name"), req), req.num("page", 1)));
            return result;
        });

        // keyword search (SearchActivity): suggestions as typed, and the shop search
        s.on("StoreGoodsSearchTermTip", req -> {
            String keyword = req.p("keyword", "");
            Set<String> terms = new LinkedHashSet<>();
            for (JsonObject g : allGoods(s, null)) {
                if (matches(keyword, g, "goods_name")) terms.add(State.str(g, "goods_name"));
            }
            return tips(terms);
        });
        s.on("StoreSearchTermTip", req -> {
            String keyword = req.p("keyword", "");
            Set<String> terms = new LinkedHashSet<>();
            for (JsonObject store : stores(s)) {
                if (matches(keyword, store, "store_name")) terms.add(State.str(store, "store_name"));
            }
            return tips(terms);
        });
        s.on("SearchStoreList20170811", req -> {
            String keyword = req.need("keyword", "请输入搜索的内容");
            JsonObject user = s.state.userByToken(req.p("token"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : stores(s)) {
                if (!matches(keyword, store, "store_name", "store_intro")) continue;
                JsonObject o = new JsonObject();
                o.add("storeId", store.get("store_id"));
                o.add("storeName", store.get("store_name"));
                o.add("shop_logo", store.get("store_ico_url"));
                o.addProperty("atte_count", store.get("atte_count").getAsInt() + "人");
                o.addProperty("user_id", user != null && HomeApi.followedShop(s, user, State.str(store, "store_id")) ? State.str(user, "user_id") : "");
                o.add("storeBestActivityList", new JsonArray());
                for (JsonElement e : s.data("home_shops").getAsJsonObject().getAsJsonArray("shops")) {
                    if (State.str(store, "store_id").equals(State.str(e.getAsJsonObject(), "storeId"))) {
                        o.add("storeBestActivityList", e.getAsJsonObject().get("storeBestActivityList"));
                    }
                }
                found.add(o);
            }
            JsonObject result = new JsonObject();
            result.add("data", page(found, req.num("page", 1)));
            return result;
        });
    }

    /** Goods matching the keyword (name, description or store); discount: only those with a coupon. */
    private static JsonObject searchGoods(StubServer s, StubServer.Req req, boolean discount) throws StubServer.ApiError {
        String keyword = req.need("keyword", "请输入搜索的内容");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : allGoods(s, req)) {
            if (discount && State.str(g, "is_coupon").isEmpty()) continue;
            if (matches(keyword, g, "goods_name", "goods_desc", "store_name")) goods.add(g);
        }
        List<JsonObject> shown = filter(goods, req);
        JsonObject result = new JsonObject();
        result.add("storeNames", storeNames(goods));
        result.add("data", page(shown, req.num("page", 1)));
        result.addProperty("totalCount", String.valueOf(shown.size()));
        return result;
    }

    /** The price range (start_price, end_price on get_price) and the picked stores ("[A],[B],"). */
    private static List<JsonObject> filter(List<JsonObject> goods, StubServer.Req req) throws StubServer.ApiError {
        double low = price(req.p("start_price", ""), 0);
        double high = price(req.p("end_price", ""), Double.MAX_VALUE);
        String names = req.p("store_name", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            double p = g.get("get_price").getAsDouble();
            if (p < low || p > high) continue;
            if (!names.isEmpty() && !names.contains("[" + State.str(g, "store_name") + "]")) continue;
            out.add(g);
        }
        return out;
    }

    private static double price(String v, double dflt) throws StubServer.ApiError {
        if (v.isEmpty()) return dflt;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("价格格式错误");
        }
    }

    private static JsonArray storeNames(List<JsonObject> goods) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject g : goods) names.add(State.str(g, "store_name"));
        JsonArray a = new JsonArray();
        for (String n : names) a.add(n);
        return a;
    }

    private static JsonArray tips(Set<String> terms) {
        JsonArray a = new JsonArray();
        for (String t : terms) {
            JsonObject o = new JsonObject();
            o.addProperty("term", t);
            a.add(o);
        }
        return a;
    }

    private static boolean matches(String keyword, JsonObject o, String... keys) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) return false;
        for (String key : keys) {
            String v = State.str(o, key);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) return true;
        }
        return false;
    }

    private static JsonObject hotStore(JsonObject store) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"store_id", "shop_id", "store_name", "store_intro", "store_ico_url", "atte_count"}) o.add(k, store.get(k));
        o.addProperty("store_url", "");
        return o;
    }

    /** A store of the store search, with its goods when asked (model.SearchShop). */
    private static JsonObject searchShop(StubServer s, JsonObject store, StubServer.Req req, boolean withGoods) {
        JsonObject o = hotStore(store);
        JsonObject user = s.state.userByToken(req.p("token"));
        o.addProperty("user_id", user != null && HomeApi.followedShop(s, user, State.str(store, "store_id")) ? State.str(user, "user_id") : "");
        JsonArray goods = new JsonArray();
        if (withGoods) {
            List<JsonObject> all = goodsOf(s, State.str(store, "store_name"), req);
            for (int i = 0; i < Math.min(3, all.size()); i++) goods.add(all.get(i));
        }
        o.add("goodsList", goods);
        return o;
    }

    private static List<JsonObject> cats(StubServer s) {
        List<JsonObject> cats = new ArrayList<>();
        for (JsonElement e : s.data("home_shops").getAsJsonObject().getAsJsonArray("cats")) cats.add(e.getAsJsonObject());
        for (JsonElement e : s.data("store_stores").getAsJsonObject().getAsJsonArray("cats")) cats.add(e.getAsJsonObject());
        return cats;
    }

    private static List<JsonObject> stores(StubServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : HomeApi.local(s, s.data("store_stores")).getAsJsonObject().getAsJsonArray("stores")) list.add(e.getAsJsonObject());
        return list;
    }

    private static List<JsonObject> groups(StubServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : HomeApi.local(s, s.data("store_stores")).getAsJsonObject().getAsJsonArray("groups")) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject store(StubServer s, String id) throws StubServer.ApiError {
        for (JsonObject store : stores(s)) {
            if (id.equals(State.str(store, "store_id"))) return store;
        }
        throw new StubServer.ApiError("店铺不存在");
    }

    /** The goods hub's goods with their store's id, followed or not by the request's user. */
    private static List<JsonObject> allGoods(StubServer s, StubServer.Req req) {
        JsonObject user = req == null ? null : s.state.userByToken(req.p("token"));
        List<JsonObject> storeList = stores(s);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : HomeApi.local(s, s.data("home_goods")).getAsJsonObject().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            g.remove("labels");
            g.addProperty("store_id", "");
            for (JsonObject store : storeList) {
                if (State.str(store, "store_name").equals(State.str(g, "store_name"))) g.add("store_id", store.get("store_id"));
            }
            g.addProperty("user_id", user != null && HomeApi.followed(s, user, State.str(g, "goods_id")) ? State.str(user, "user_id") : "");
            list.add(g);
        }
        return list;
    }

    private static List<JsonObject> goodsOf(StubServer s, String storeName, StubServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : allGoods(s, req)) {
            if (storeName.equals(State.str(g, "store_name"))) list.add(g);
        }
        return list;
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        return State.page(all, page, PAGE_SIZE);
    }
}
