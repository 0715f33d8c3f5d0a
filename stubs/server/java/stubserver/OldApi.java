/*
 * Part of the stand-in server (see StubServer): the old version's API, .../index.php?g=api&m=<m>&a=<name>
 * (com.ixranor.web.MSCUrlManager). A reply is {"ok":"1","code":"<message>",…} (ok "0" with the
 * message when refused), a bare 4-character error code (e.g. 1124: not signed in), or a JSON array.
 * The session (PHPSESSID) carries the signed-in user; money, withdrawals, orders, searches and
 * comments are kept while the server runs. Data: data/old.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OldApi {

    /** Not signed in, or the session has no user. */
    static final String NOT_SIGNED_IN = "1124";

    public static void register(final StubServer s) {
        final Map<String, String> sessions = new HashMap<>();       // PHPSESSID -> user_id
        final Map<String, JsonObject> accounts = new HashMap<>();   // user_id -> money and records
        final JsonArray records = new JsonArray();                  // searches and scans
        final JsonArray comments = s.data("old").getAsJsonObject().getAsJsonArray("comments");
        final JsonArray proposals = new JsonArray();

        class Old {
            JsonObject user(StubServer.Req req) throws StubServer.ApiError {
                String id = req.session() == null ? null : sessions.get(req.session());
                JsonObject u = id == null ? null : s.state.users().get(id);
                if (u == null) throw new StubServer.ApiError(NOT_SIGNED_IN, "not signed in");
                return u;
            }

            /** The user's wallet: the data's account for the data's users, an empty one for a new user. */
            JsonObject account(JsonObject u) {
                String id = State.str(u, "user_id");
                JsonObject a = accounts.get(id);
                if (a == null) {
                    boolean known = false;
                    for (JsonElement e : s.data("users").getAsJsonArray()) {
                        known |= id.equals(State.str(e.getAsJsonObject(), "user_id"));
                    }
                    a = s.data("old").getAsJsonObject().getAsJsonObject(known ? "account" : "new_account");
                    accounts.put(id, a);
                }
                return a;
            }

            /** A reply whose fields stand at the top, beside ok and code. */
            String top(String message, JsonObject body) {
                body.addProperty("ok", "1");
                body.addProperty("code", message);
                return body.toString();
            }

            /** A reply that carries its data as "result". */
            String ok(String message, JsonElement result) {
                JsonObject o = new JsonObject();
                o.add("result", result);
                return top(message, o);
            }

            String refuse(String message) {
                JsonObject o = new JsonObject();
                o.addProperty("ok", "0");
                o.addProperty("code", message);
                return o.toString();
            }

            JsonObject data() {
                return s.data("old").getAsJsonObject();
            }

            /** The user's fields as the login reply carries them. */
            String signedIn(StubServer.Req req, JsonObject u, String message) {
                String session = req.session() != null ? req.session() : UUID.randomUUID().toString().replace("-", "");
                req.newSession(session);
                sessions.put(session, State.str(u, "user_id"));
                s.state.signIn(u);
                JsonObject r = new JsonObject();
                r.addProperty("token", State.str(u, "token"));
                r.addProperty("user_id", State.str(u, "user_id"));
                r.addProperty("real_name", State.str(u, "nickname"));
                r.addProperty("sex", State.str(u, "sex"));
                r.addProperty("birthday", State.str(u, "birthday"));
                r.addProperty("user_photo", State.str(u, "user_photo"));
                JsonObject a = account(u);
                r.addProperty("app_money", State.str(a, "user_money"));
                r.addProperty("all_fanxian", State.str(a, "rebate_order_sum"));
                r.addProperty("alipay", u.has("alipay") ? State.str(u, "alipay") : "");
                r.addProperty("code", State.str(u, "code"));
                return ok(message, r);
            }

            String now() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            }

            JsonArray filter(JsonArray list, String key, String value) {
                JsonArray out = new JsonArray();
                for (JsonElement e : list) {
                    if (value.equals(State.str(e.getAsJsonObject(), key))) out.add(e);
                }
                return out;
            }

            JsonObject product(String codeId) throws StubServer.ApiError {
                for (JsonElement e : data().getAsJsonArray("products")) {
                    if (codeId != null && codeId.equals(State.str(e.getAsJsonObject(), "code_id"))) return e.getAsJsonObject();
                }
                throw new StubServer.ApiError("1305", "no such goods");
            }
        }
        final Old o = new Old();

        // --- start, session and settings
        s.onOld("no_login", req -> o.ok("", new JsonObject()));
        s.onOld("is_no_login", req -> o.ok("", new JsonObject()));
        s.onOld("sys_config", req -> o.ok("", o.data().get("sys_config")));
        s.onOld("get_rebate_site", req -> o.data().get("rebate_sites").toString());
        s.onOld("get_index", req -> o.ok("", o.data().get("index")));

        // --- login, registration, password
        s.onOld("login", req -> {
            JsonObject u = s.state.userByPhone(req.p("username"));
            if (u == null || !String.valueOf(req.p("password")).equals(State.str(u, "password"))) {
                return o.refuse("用户名或密码错误");
            }
            return o.signedIn(req, u, "登录成功");
        });
        s.onOld("send_sms", req -> {
            String phone = req.p("phone", "");
            if (!phone.matches("1\\d{10}")) return o.refuse("请输入正确的手机号");
            boolean registering = "2".equals(req.p("type"));
            JsonObject u = s.state.userByPhone(phone);
            if (registering && u != null) return o.refuse("该手机号已注册");
            if (!registering && u == null) return o.refuse("该手机号未注册");
            s.state.sendCode(phone);
            return o.ok("发送成功", new JsonObject());
        });
        s.onOld("register", req -> {
            String phone = req.p("username", "");
            String password = req.p("password", "");
            if (s.state.userByPhone(phone) != null) return o.refuse("该手机号已注册");
            if (password.length() < 6) return o.refuse("密码长度格式有误");
            if (!s.state.takeCode(phone, req.p("message_code"))) return o.refuse("短信验证码错误");
            JsonObject u = s.state.addUser(phone, password);
            return o.signedIn(req, u, "注册成功");
        });
        s.onOld("forgetpassword", req -> {
            String phone = req.p("user_name", "");
            JsonObject u = s.state.userByPhone(phone);
            if (u == null) return o.refuse("用户不存在");
            if (!s.state.takeCode(phone, req.p("message_code"))) return o.refuse("短信验证码错误");
            String password = req.p("newpassword", "");
            if (password.length() < 6) return o.refuse("密码长度格式有误");
            u.addProperty("password", password);
            return o.ok("密码已重置", new JsonObject());
        });
        s.onOld("changepassword", req -> {
            JsonObject u = o.user(req);
            if (!String.valueOf(req.p("oldpassword")).equals(State.str(u, "password"))) return o.refuse("旧密码错误");
            String n = req.p("newpassword", "");
            if (n.length() < 6) return o.refuse("密码长度格式有误");
            if (!n.equals(req.p("secpassword"))) return o.refuse("两次密码不相同");
            u.addProperty("password", n);
            return o.ok("修改成功", new JsonObject());
        });
        s.onOld("changeuserinfo", req -> {
            JsonObject u = o.user(req);
            if (req.p("nickname") != null) u.addProperty("nickname", req.p("nickname"));
            if (req.p("birthday") != null) u.addProperty("birthday", req.p("birthday"));
            if (req.p("sex") != null) u.addProperty("sex", req.p("sex"));
            if (req.p("alipay") != null) u.addProperty("alipay", req.p("alipay"));
            if (req.files.containsKey("user_photo")) u.addProperty("user_photo", "/upload/" + State.str(u, "user_id") + ".jpg");
            JsonObject r = new JsonObject();
            r.addProperty("user_photo", State.str(u, "user_photo"));
            return o.ok("保存成功", (JsonElement) r);
        });

        // --- wallet: balance, F coins, records, withdrawals
        s.onOld("my_money", req -> {
            JsonObject a = o.account(o.user(req));
            JsonObject r = new JsonObject();
            r.addProperty("fb", State.str(a, "fb"));
            r.addProperty("user_money", State.str(a, "user_money"));
            r.addProperty("rebate_count", a.getAsJsonArray("rebate_order_list").size());
            return o.top("", r);
        });
        s.onOld("see_detail", req -> {
            JsonObject a = o.account(o.user(req)).deepCopy();
            a.remove("fb");
            a.remove("user_money");
            return o.top("", a);
        });
        s.onOld("cash_fb", req -> {
            JsonObject a = o.account(o.user(req));
            int fb = Integer.parseInt(State.str(a, "fb"));
            int n = req.num("fb", 0);
            if (n <= 0) return o.refuse("请输入兑换数量");
            if (n > fb) return o.refuse("F币不足");
            a.addProperty("fb", String.valueOf(fb - n));
            JsonObject rec = new JsonObject();
            rec.addProperty("status", "1");
            rec.addProperty("cash_time", o.now());
            rec.addProperty("cash_fb", String.valueOf(n));
            a.getAsJsonArray("taobao_withdraw_list").add(rec);
            JsonObject r = new JsonObject();
            r.addProperty("message", "兑换成功，" + n + "F币已提交兑换");
            return o.top("兑换成功", r);
        });
        s.onOld("get_bankInfo", req -> {
            JsonObject r = new JsonObject();
            r.add("bank_info", o.data().get("banks"));
            return o.top("", r);
        });
        StubServer.OldEndpoint withdraw = req -> {
            JsonObject u = o.user(req);
            JsonObject a = o.account(u);
            BigDecimal balance = new BigDecimal(State.str(a, "user_money"));
            BigDecimal money;
            try {
                money = new BigDecimal(req.p("money", "0"));
            } catch (NumberFormatException e) {
                return o.refuse("提现金额格式有误,非数字");
            }
            if (money.compareTo(BigDecimal.ONE) < 0) return o.refuse("最低提现金额为1元");
            if (money.compareTo(balance) > 0) return o.refuse("提现金额大于可用余额");
            boolean bank = req.p("bank_name", "").length() > 0;
            if (!bank && !u.has("alipay")) return o.refuse("未设置支付宝账户");
            BigDecimal left = balance.subtract(money).setScale(2, BigDecimal.ROUND_HALF_UP);
            a.addProperty("user_money", left.toPlainString());
            JsonObject rec = new JsonObject();
            rec.addProperty("status", "1");
            rec.addProperty("apply_time", o.now());
            rec.addProperty("apply_money", money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            rec.addProperty("to", bank ? req.p("bank_name") + " " + req.p("card_number") : State.str(u, "alipay"));
            a.getAsJsonArray("withdraw_list").add(rec);
            JsonObject r = new JsonObject();
            r.addProperty("result", "提现申请已提交，请等待处理");
            r.addProperty("app_money", left.toPlainString());
            return o.top("提现申请已提交", r);
        };
        s.onOld("withdraw_cash", withdraw);
        s.onOld("withdraw_cash_new", withdraw);
        s.onOld("tixian", req -> {
            JsonObject a = o.account(o.user(req));
            return o.ok("", o.filter(a.getAsJsonArray("withdraw_list"), "status", req.p("type", "1")));
        });
        s.onOld("rebate_order_list", req -> {
            JsonObject a = o.account(o.user(req));
            JsonObject r = new JsonObject();
            r.add("order_list", o.filter(a.getAsJsonArray("rebate_order_list"), "status", req.p("type", "0")));
            return o.top("", r);
        });

        // --- searches, scans and history
        s.onOld("record", req -> {
            String act = req.p("act", "");
            if ("hot".equals(act)) return o.ok("", o.data().get("hot_words"));
            if ("add".equals(act)) {
                String title = req.p("title", "");
                if (title.isEmpty()) return o.refuse("信息不完整");
                JsonObject rec = new JsonObject();
                rec.addProperty("id", String.valueOf(s.state.nextId()));
                rec.addProperty("title", title);
                rec.addProperty("type", req.p("type", "0"));
                rec.addProperty("barc_name", req.p("barc_name", title));
                rec.addProperty("imgurl", req.p("imgurl", ""));
                rec.addProperty("inputtime", o.now());
                synchronized (records) {
                    records.add(rec);
                }
                return o.ok("", rec);
            }
            if ("list".equals(act)) {
                synchronized (records) {
                    return o.ok("", o.filter(records, "type", req.p("type", "0")));
                }
            }
            if ("del".equals(act)) {
                synchronized (records) {
                    for (int i = 0; i < records.size(); i++) {
                        if (String.valueOf(req.p("id")).equals(State.str(records.get(i).getAsJsonObject(), "id"))) {
                            records.remove(i);
                            return o.ok("", new JsonObject());
                        }
                    }
                }
                return o.refuse("记录不存在");
            }
            return o.refuse("信息不完整");
        });
        s.onOld("search_goods_keyword", req -> {
            String k = req.p("keyword", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : o.data().getAsJsonArray("products")) {
                if (!k.isEmpty() && String.valueOf(State.str(e.getAsJsonObject(), "p_name")).contains(k)) out.add(e);
            }
            return o.ok("", out);
        });
        s.onOld("search_goods_barcode", req -> {
            try {
                return o.ok("", (JsonElement) o.product(req.p("keyword")));
            } catch (StubServer.ApiError e) {
                return o.refuse("没有搜索到您查找的条码");
            }
        });
        s.onOld("get_categorys", req -> o.ok("", o.data().get("categories")));
        s.onOld("filter_goods", req -> o.ok("", o.filter(o.data().getAsJsonArray("products"), "cat_id", req.p("cat_id", ""))));
        s.onOld("get_filter", req -> o.ok("", o.data().get("filters")));
        s.onOld("add_no_goods", req -> {
            String name = req.p("p_name", "");
            if (name.isEmpty() || req.p("ref_price", "").isEmpty()) return o.refuse("信息不完整");
            JsonObject rec = new JsonObject();
            rec.addProperty("code", req.p("code", ""));
            rec.addProperty("p_name", name);
            rec.addProperty("ref_price", req.p("ref_price"));
            s.say("goods added for review: " + rec);
            return o.ok("上传成功", rec);
        });

        // --- goods, comments, comparisons
        s.onOld("goods_show", req -> o.ok("", (JsonElement) o.product(req.p("code_id"))));
        s.onOld("goods_show_attr", req -> o.ok("", o.product(req.p("code_id")).get("attrs")));
        s.onOld("comment_list", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("ok", "0");
            synchronized (comments) {
                r.add("result", o.filter(comments, "code_id", req.p("code_id", "")));
            }
            return r.toString();
        });
        s.onOld("comment_add", req -> {
            JsonObject u = o.user(req);
            String content = req.p("content", "").trim();
            if (content.isEmpty()) return o.refuse("请输入评论内容");
            o.product(req.p("code_id"));
            JsonObject c = new JsonObject();
            c.addProperty("code_id", req.p("code_id", ""));
            c.addProperty("user_id", State.str(u, "user_name"));
            c.addProperty("user_photo", State.str(u, "user_photo"));
            c.addProperty("content", content);
            c.addProperty("comment_time", o.now());
            synchronized (comments) {
                comments.add(c);
            }
            return o.ok("评论成功", c);
        });
        StubServer.OldEndpoint propose = req -> {
            String content = req.p("content", "").trim();
            if (content.isEmpty()) return o.refuse("请输入内容");
            JsonObject p = new JsonObject();
            p.addProperty("user_id", req.p("user_id", ""));
            p.addProperty("content", content);
            p.addProperty("phone", req.p("phone", ""));
            synchronized (proposals) {
                proposals.add(p);
            }
            s.say("feedback: " + p);
            return o.ok("提交成功", p);
        };
        s.onOld("propose_add", propose);
        s.onOld("propose_new_add", propose);
        s.onOld("shuoshuo", req -> o.ok("", o.filter(o.data().getAsJsonArray("products"), "p_name", req.p("keyword", ""))));
        s.onOld("hyg_shuoshuo", req -> o.ok("", o.filter(o.data().getAsJsonArray("products"), "p_name", req.p("shuoshuo_title", ""))));
        s.onOld("mmmbijia", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("State", "1");
            r.add("searchResult", o.data().get("bijia"));
            return r.toString();
        });
        s.onOld("insert_tmall_order", req -> {
            JsonObject a = o.account(o.user(req));
            if (req.p("order_id", "").isEmpty()) return o.refuse("订单号不能为空");
            JsonObject order = new JsonObject();
            order.addProperty("order_id", req.p("order_id", ""));
            order.addProperty("site_name", "天猫");
            order.addProperty("status", "0");
            order.addProperty("create_date", o.now());
            a.getAsJsonArray("rebate_order_list").add(order);
            return o.ok("", order);
        });

        // --- shopping sections
        s.onOld("fanli_shop", req -> {
            JsonObject d = o.data().getAsJsonObject("fanli_shop");
            JsonObject r = new JsonObject();
            r.add("list", d.get("list"));
            String type = req.p("type", "");
            r.add("result", type.isEmpty() ? d.get("shops") : o.filter(d.getAsJsonArray("shops"), "c_id", type));
            return o.top("", r);
        });
        s.onOld("rebate_shop", req -> o.ok("", o.data().getAsJsonObject("index").get("rebate_shops")));
        // the Tmall page, or its search page for the keyword sent
        s.onOld("rebate_tmall", req -> {
            String url = State.str(o.data(), "tmall_url");
            String keyword = req.p("keyword", "");
            return o.ok("", new JsonPrimitive(keyword.isEmpty() ? url : url + "?q=" + StubServer.urlEncode(keyword)));
        });
        s.onOld("get_haiwai", req -> {
            JsonObject d = o.data().getAsJsonObject("haiwai");
            String cat = req.p("cat_id", "");
            if (!cat.isEmpty() && !"0".equals(cat)) d.add("goods", o.filter(d.getAsJsonArray("goods"), "cat_id", cat));
            return o.top("", d);
        });
        s.onOld("get_yougo", req -> o.top("", o.data().getAsJsonObject("yougo")));
        s.onOld("getChannel", req -> {
            int page = req.num("page", 1);
            JsonArray all = o.data().getAsJsonArray("channel");
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) out.add(all.get(i));
            return o.ok("", out);
        });
        s.onOld("top_nav", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("fanli", "1288.50");
            JsonArray hot = new JsonArray();
            for (JsonElement e : o.data().getAsJsonArray("products")) {
                if (hot.size() < 4) hot.add(e);
            }
            r.add("hot", hot);
            r.add("ad", o.data().getAsJsonObject("index").get("ad"));
            r.add("lianjie", o.data().getAsJsonObject("index").get("help"));
            return o.top("", r);
        });

        // --- messages
        s.onOld("my_sms", req -> {
            o.user(req);
            return o.ok("", o.data().get("messages"));
        });
    }
}
