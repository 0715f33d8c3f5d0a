/* Part of the stand-in server (see StubServer): VIP membership — the packages with the user's VIP
 * state, paying for a package by Alipay or WeChat (orders that stay unpaid: no payment service
 * stands behind them) or by points, recharge cards (each card of the data once) and pay-later VIP. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class VipApi {

    public static void register(final StubServer s) {
        s.on("GetVipRechargePacket", req -> {
            JsonObject r = vipState(req.user());
            r.add("allPacketList", s.data("vip_packets"));
            return r;
        });
        s.on("Alipay", req -> {
            JsonObject order = order(s, req, "alipay");
            JsonObject r = new JsonObject();
            r.addProperty("orderno", State.str(order, "orderno"));
            r.addProperty("orderStr", "out_trade_no=" + State.str(order, "orderno") + "&total_amount="
                    + State.str(order, "amount") + "&subject=" + State.str(order, "title"));
            r.addProperty("pay_status", "0");
            return r;
        });
        s.on("AlipayQuery", req -> {
            throw unpaid(s, req, req.p("orderno"));
        });
        s.on("Wxpay", req -> {
            JsonObject order = order(s, req, "wxpay");
            JsonObject js = new JsonObject();
            js.addProperty("partnerid", "stub");
            js.addProperty("prepayid", "wx" + State.str(order, "orderno"));
            js.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            js.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            js.addProperty("package", "Sign=WXPay");
            js.addProperty("sign", "");
            JsonObject r = new JsonObject();
            r.addProperty("orderId", State.str(order, "orderno"));
            r.add("jsParam", js);
            r.addProperty("pay_status", "0");
            return r;
        });
        s.on("WxpayQuery", req -> {
            throw unpaid(s, req, req.p("orderno"));
        });
        // the package's discount price in points
        s.on("PayByPointnum", req -> {
            JsonObject u = req.user();
            JsonObject packet = packet(s, req.need("packetId", "请选择套餐"));
            BigDecimal cost = new BigDecimal(State.str(packet, "discount_price"));
            BigDecimal points = new BigDecimal(State.str(u, "point_num"));
            if (points.compareTo(cost) < 0) throw new StubServer.ApiError("积分不足");
            synchronized (s.state) {
                u.addProperty("point_num", points.subtract(cost).stripTrailingZeros().toPlainString());
                extend(u, packet.get("months").getAsInt());
            }
            return vipState(u);
        });
        s.on("PayByRechargeCard", req -> {
            JsonObject u = req.user();
            String number = req.need("cardNumber", "兑换号不能为空");
            JsonArray used = s.state.list("vip_cards_used");
            synchronized (s.state) {
                for (JsonElement e : s.data("vip_cards").getAsJsonArray()) {
                    JsonObject card = e.getAsJsonObject();
                    if (number.equals(State.str(card, "card_number")) && !used.contains(card.get("card_number"))) {
                        used.add(number);
                        extend(u, card.get("months").getAsInt());
                        // a list: the app reads this answer's result as one
                        JsonArray r = new JsonArray();
                        r.add(vipState(u));
                        return r;
                    }
                }
            }
            throw new StubServer.ApiError("卡号错误或已被使用");
        });
        // pay later: VIP for a month now, paid afterwards
        s.on("ToBeAfterpaymentVipUser", req -> {
            JsonObject u = req.user();
            synchronized (s.state) {
                if (!"1".equals(State.str(u, "is_vip"))) extend(u, 1);
            }
            return vipState(u);
        });
    }

    private static JsonObject vipState(JsonObject u) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"is_vip", "vip_end_date", "is_lifeLong", "is_renew", "vip_type", "point_num"}) {
            r.addProperty(k, State.str(u, k));
        }
        return r;
    }

    private static JsonObject packet(StubServer s, String id) throws StubServer.ApiError {
        for (JsonElement e : s.data("vip_packets").getAsJsonArray()) {
            if (e.getAsJsonObject().get("packet_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new StubServer.ApiError("套餐不存在");
    }

    /** A new order for the package, kept unpaid. */
    private static JsonObject order(StubServer s, StubServer.Req req, String way) throws StubServer.ApiError {
        JsonObject u = req.user();
        JsonObject packet = packet(s, req.need("packetId", "请选择套餐"));
        JsonObject order = new JsonObject();
        order.addProperty("orderno", "VIP" + System.currentTimeMillis() + s.state.nextId());
        order.addProperty("user_id", State.str(u, "user_id"));
        order.addProperty("packet_id", State.str(packet, "packet_id"));
        order.addProperty("title", State.str(packet, "title"));
        order.addProperty("amount", State.str(packet, "discount_price"));
        order.addProperty("way", way);
        order.addProperty("pay_status", "0");
        s.state.list("vip_orders").add(order);
        return order;
    }

    /** The query of one of the user's orders: none has been paid. */
    private static StubServer.ApiError unpaid(StubServer s, StubServer.Req req, String orderno) throws StubServer.ApiError {
        JsonObject u = req.user();
        for (JsonElement e : s.state.list("vip_orders")) {
            JsonObject order = e.getAsJsonObject();
            if (State.str(order, "orderno").equals(orderno) && State.str(order, "user_id").equals(State.str(u, "user_id"))) {
                return new StubServer.ApiError("订单未支付");
            }
        }
        return new StubServer.ApiError("订单不存在");
    }

    /** VIP for the given months more: from the end date while it runs, else from today. */
    private static void extend(JsonObject u, int months) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        String end = State.str(u, "vip_end_date");
        if ("1".equals(State.str(u, "is_vip")) && end != null && end.compareTo(f.format(new Date())) > 0) {
            try {
                c.setTime(f.parse(end));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        c.add(Calendar.MONTH, months);
        u.addProperty("is_vip", "1");
        u.addProperty("vip_end_date", f.format(c.getTime()));
    }
}
