/* Part of the stand-in server (see StubServer): the points mall (cyvanex): goods lists, filtered and
 * sorted, a goods item, the gift categories, the exchange (spends the user's points), the user's
 * addresses, the exchange ranking and the user's exchange orders (cancel gives the points back). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.ApiError;

public class MallApi {
    static final int PAGE = 10;

    public static void register(final StubServer s) {
        // igRecommend "true": the recommended goods, else all goods, newest first; orderType
        // desc/asc sorts by points; goodsIntegralLow/High bound the points; page of 10
        s.on("GetMallGoodsData", req -> {
            boolean rec = "true".equals(req.p("igRecommend"));
            BigDecimal low = dec(req.p("goodsIntegralLow", null), null);
            BigDecimal high = dec(req.p("goodsIntegralHigh", null), null);
            List<JsonObject> list = new ArrayList<>();
            synchronized (s.state) {
                for (JsonElement e : goods(s)) {
                    JsonObject g = e.getAsJsonObject();
                    if (rec && !g.get("igRecommend").getAsBoolean()) continue;
                    BigDecimal pts = points(g);
                    if (low != null && pts.compareTo(low) < 0) continue;
                    if (high != null && pts.compareTo(high) > 0) continue;
                    list.add(g.deepCopy());
                }
            }
            String order = req.p("orderType", "");
            Comparator<JsonObject> byPoints = Comparator.comparing(MallApi::points);
            if (order.equals("asc")) {
                list.sort(byPoints);
            } else if (order.equals("desc")) {
                list.sort(byPoints.reversed());
            } else if (!rec) {
                list.sort(Comparator.comparing((JsonObject g) -> g.get("addTime").getAsLong()).reversed());
            }
            return wrap("goodsDate", page(list, req.num("page", 1)));
        });

        // positional: cash, phone credit, oil card
        s.on("GetGiftCategory", req -> s.data("mall_gift_category"));

        s.on("GetSingleMallGoodsData", req -> {
            synchronized (s.state) {
                return wrap("goodsDate", goodsById(s, req.p("mallGoodsId")).deepCopy());
            }
        });

        // whether the user may exchange: the points shown still hold, enough in stock and points
        s.on("JudgeExchangeMallGoods", req -> {
            JsonObject u = req.user();
            synchronized (s.state) {
                check(u, goodsById(s, req.p("mallGoodsId")), req);
            }
            return new JsonArray();
        });

        // the exchange: spends the points, takes the goods from stock, makes an order awaiting
        // shipment (status 20) with a copy of the address
        s.on("ExchangeMallOrder", req -> {
            JsonObject u = req.user();
            synchronized (s.state) {
                JsonObject g = goodsById(s, req.p("mallGoodsId"));
                BigDecimal total = check(u, g, req);
                int count = req.num("mallGoodsCounts", 1);
                JsonObject address = null;
                for (JsonElement e : addresses(s, u)) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(req.p("addressId"))) {
                        address = e.getAsJsonObject().deepCopy();
                    }
                }
                if (address == null) throw new ApiError("收货地址不存在");
                setPoints(u, dec(State.str(u, "point_num"), BigDecimal.ZERO).subtract(total));
                g.addProperty("igGoodsCount", g.get("igGoodsCount").getAsInt() - count);
                g.addProperty("igExchangeCount", g.get("igExchangeCount").getAsInt() + count);
                JsonObject o = new JsonObject();
                o.addProperty("igoOrderSn", "MO" + System.currentTimeMillis() + s.state.nextId());
                o.addProperty("igoStatus", 20);
                o.addProperty("igoTotalIntegral", total.stripTrailingZeros().toPlainString());
                o.addProperty("igoPayTime", System.currentTimeMillis());
                o.addProperty("igoMsg", req.p("leaveWord", "").trim());
                o.addProperty("igoShipCode", "");
                o.addProperty("igoShipContent", "");
                o.add("address", address);
                o.add("goodsCartList", cart(g, count));
                orders(s, u).add(o);
                JsonObject r = new JsonObject();
                r.addProperty("orderNum", State.str(o, "igoOrderSn"));
                JsonArray a = new JsonArray();
                a.add(r);
                return a;
            }
        });

        s.on("GetUserDefaultAddress", req -> {
            JsonObject u = req.user();
            JsonArray a = new JsonArray();
            synchronized (s.state) {
                for (JsonElement e : addresses(s, u)) {
                    if ("2".equals(State.str(e.getAsJsonObject(), "isDefault"))) a.add(e.deepCopy());
                }
            }
            return wrap("userDefaultAdress", a);
        });

        s.on("GetUserAddress", req -> {
            JsonObject u = req.user();
            synchronized (s.state) {
                return wrap("userAdressList", addresses(s, u).deepCopy());
            }
        });

        // areaInfo is the region, areaName the street address; isDefault "2" makes it the default
        // (the user's first address is the default anyway)
        s.on("AddUserAddress", req -> {
            JsonObject u = req.user();
            synchronized (s.state) {
                JsonArray list = addresses(s, u);
                JsonObject a = new JsonObject();
                a.addProperty("id", s.state.nextId());
                fill(a, req, list.size() == 0);
                if ("2".equals(State.str(a, "isDefault"))) clearDefault(list);
                list.add(a);
                return new JsonArray();
            }
        });

        s.on("UpdateUserAddress", req -> {
            JsonObject u = req.user();
            synchronized (s.state) {
                JsonArray list = addresses(s, u);
                JsonObject a = address(list, req.p("addressId"));
                if ("2".equals(req.p("isDefault"))) clearDefault(list);
                fill(a, req, false);
                return new JsonArray();
            }
        });

        s.on("DelUserAddress", req -> {
            JsonObject u = req.user();
            synchronized (s.state) {
                JsonArray list = addresses(s, u);
                list.remove(address(list, req.p("addressId")));
                return new JsonArray();
            }
        });

        // most exchanged first
        s.on("GetExchangeRankMallGoodsData", req -> {
            List<JsonObject> list = new ArrayList<>();
            synchronized (s.state) {
                for (JsonElement e : goods(s)) list.add(e.getAsJsonObject().deepCopy());
            }
            list.sort(Comparator.comparing((JsonObject g) -> g.get("igExchangeCount").getAsInt()).reversed());
            return wrap("exchangeRankList", page(list, req.num("page", 1)));
        });

        // orderStatus 99 all, else 20 awaiting shipment, 30 shipped, 40 completed, -1 cancelled;
        // newest first
        s.on("GetUserMallOrders", req -> {
            JsonObject u = req.user();
            int status = req.num("orderStatus", 99);
            List<JsonObject> list = new ArrayList<>();
            synchronized (s.state) {
                JsonArray all = orders(s, u);
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject o = all.get(i).getAsJsonObject();
                    if (status == 99 || o.get("igoStatus").getAsInt() == status) list.add(o.deepCopy());
                }
            }
            return page(list, req.num("page", 1));
        });

        // an order awaiting shipment can be cancelled: the points go back
        s.on("CancelUserMallOrders", req -> {
            JsonObject u = req.user();
            synchronized (s.state) {
                JsonObject o = order(s, u, req.p("orderId"));
                if (o.get("igoStatus").getAsInt() != 20) throw new ApiError("该订单不能取消");
                o.addProperty("igoStatus", -1);
                setPoints(u, dec(State.str(u, "point_num"), BigDecimal.ZERO).add(points(o, "igoTotalIntegral")));
                return new JsonArray();
            }
        });

        // a shipped order can be confirmed as received
        s.on("ConfirmUserMallOrders", req -> {
            JsonObject u = req.user();
            synchronized (s.state) {
                JsonObject o = order(s, u, req.p("orderId"));
                if (o.get("igoStatus").getAsInt() != 30) throw new ApiError("该订单还未发货");
                o.addProperty("igoStatus", 40);
                return new JsonArray();
            }
        });
    }

    /** The points total of count items; refuses stale points, an empty stock and too few points. */
    private static BigDecimal check(JsonObject u, JsonObject g, StubServer.Req req) throws ApiError {
        int count = req.num("mallGoodsCounts", 1);
        if (count < 1) throw new ApiError("请选择兑换数量");
        if (points(g).compareTo(dec(req.p("mallGoodsIntegral"), BigDecimal.ZERO.subtract(BigDecimal.ONE))) != 0) {
            throw new ApiError("商品价格有变动,请重新下单");
        }
        if (count > g.get("igGoodsCount").getAsInt()) throw new ApiError("商品库存不足");
        BigDecimal total = points(g).multiply(BigDecimal.valueOf(count));
        if (dec(State.str(u, "point_num"), BigDecimal.ZERO).compareTo(total) < 0) throw new ApiError("您的积分不足");
        return total;
    }

    /** The goods, first read from data/mall_goods.json, kept in the state (stock, exchange counts). */
    private static JsonArray goods(StubServer s) {
        JsonArray l = s.state.list("mall:goods");
        if (l.size() == 0) l.addAll(s.data("mall_goods").getAsJsonArray());
        return l;
    }

    private static JsonObject goodsById(StubServer s, String id) throws ApiError {
        for (JsonElement e : goods(s)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError("商品不存在");
    }

    private static JsonArray cart(JsonObject g, int count) {
        JsonObject c = new JsonObject();
        c.addProperty("count", count);
        c.add("goods", g.deepCopy());
        JsonArray a = new JsonArray();
        a.add(c);
        return a;
    }

    /** The user's addresses; a seeded user (data/mall_seed.json) starts with its own. */
    private static JsonArray addresses(StubServer s, JsonObject u) {
        seed(s, u);
        return s.state.list("mall:addresses:" + State.str(u, "user_id"));
    }

    private static JsonArray orders(StubServer s, JsonObject u) {
        seed(s, u);
        return s.state.list("mall:orders:" + State.str(u, "user_id"));
    }

    private static void seed(StubServer s, JsonObject u) {
        String id = State.str(u, "user_id");
        JsonArray done = s.state.list("mall:seeded");
        for (JsonElement e : done) {
            if (e.getAsString().equals(id)) return;
        }
        done.add(id);
        JsonObject seed = s.data("mall_seed").getAsJsonObject();
        JsonElement a = seed.getAsJsonObject("addresses").get(id);
        if (a != null) s.state.list("mall:addresses:" + id).addAll(a.getAsJsonArray());
        JsonElement o = seed.getAsJsonObject("orders").get(id);
        if (o != null) {
            for (JsonElement e : o.getAsJsonArray()) {
                JsonObject order = e.getAsJsonObject();
                JsonArray cart = new JsonArray();
                for (JsonElement c : order.getAsJsonArray("goodsCartList")) {
                    JsonObject item = c.getAsJsonObject();
                    for (JsonElement g : goods(s)) {
                        if (g.getAsJsonObject().get("id").equals(item.get("goods_id"))) {
                            cart.addAll(cart(g.getAsJsonObject(), item.get("count").getAsInt()));
                        }
                    }
                }
                order.add("goodsCartList", cart);
                s.state.list("mall:orders:" + id).add(order);
            }
        }
    }

    private static JsonObject address(JsonArray list, String id) throws ApiError {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError("收货地址不存在");
    }

    private static void fill(JsonObject a, StubServer.Req req, boolean firstOne) throws ApiError {
        a.addProperty("region", req.need("areaInfo", "请选择所在地区"));
        a.addProperty("address", req.need("areaName", "请填写详细地址"));
        a.addProperty("name", req.need("realName", "请填写收货人"));
        a.addProperty("phone", req.need("phoneNum", "请填写手机号码"));
        a.addProperty("isDefault", firstOne || "2".equals(req.p("isDefault")) ? "2" : "1");
    }

    private static void clearDefault(JsonArray list) {
        for (JsonElement e : list) e.getAsJsonObject().addProperty("isDefault", "1");
    }

    private static JsonObject order(StubServer s, JsonObject u, String sn) throws ApiError {
        for (JsonElement e : orders(s, u)) {
            if (e.getAsJsonObject().get("igoOrderSn").getAsString().equals(sn)) return e.getAsJsonObject();
        }
        throw new ApiError("订单不存在");
    }

    private static BigDecimal points(JsonObject g) {
        return points(g, "igGoodsIntegral");
    }

    private static BigDecimal points(JsonObject o, String key) {
        return dec(State.str(o, key), BigDecimal.ZERO);
    }

    private static void setPoints(JsonObject u, BigDecimal points) {
        u.addProperty("point_num", points.stripTrailingZeros().toPlainString());
    }

    private static BigDecimal dec(String v, BigDecimal dflt) {
        try {
            return v == null ? dflt : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The app reads these answers as result[0].KEY. */
    private static JsonArray wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonArray page(List<JsonObject> list, int page) {
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < list.size() && i < page * PAGE; i++) a.add(list.get(i));
        return a;
    }
}
