/* Part of the stand-in server (see StubServer): sign-in, verification codes, registration, passwords, third-party accounts. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer.ApiError;

public class UserApi {

    public static void register(final StubServer s) {
        final State st = s.state;

        s.on("SignIn", req -> {
            JsonObject u = known(st, req.need("username", "请输入手机号"));
            if (!req.need("password", "请输入密码").equals(State.str(u, "password"))) throw new ApiError("密码错误");
            return State.visible(st.signIn(u));
        });

        s.on("GetVerificationCode", req -> {
            String phone = req.need("phone", "请输入手机号");
            String type = req.p("bus_type", "");
            String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
            if (!md5("spyg:phone=" + phone + "date=" + date).equalsIgnoreCase(req.p("sms_sign", ""))) {
                throw new ApiError("签名错误");
            }
            JsonObject u = st.userByPhone(phone);
            if ("reg".equals(type) && u != null) throw new ApiError("该手机号已注册");
            if (("for".equals(type) || "onestep".equals(type)) && u == null) throw new ApiError("该手机号未注册");
            st.sendCode(phone);
            return new JsonObject();
        });

        s.on("OneStepLogin", req -> {
            String phone = req.need("phone", "请输入手机号");
            JsonObject u = known(st, phone);
            code(st, phone, req);
            return State.visible(st.signIn(u));
        });

        s.on("Registered", req -> {
            String phone = req.need("username", "请输入手机号");
            String password = req.need("password", "请输入密码");
            if (st.userByPhone(phone) != null) throw new ApiError("该手机号已注册");
            code(st, phone, req);
            return State.visible(st.signIn(st.addUser(phone, password)));
        });

        s.on("ForgetPassword", req -> {
            String phone = req.need("username", "请输入手机号");
            String password = req.need("newpassword", "请输入新密码");
            JsonObject u = known(st, phone);
            code(st, phone, req);
            u.addProperty("password", password);
            return new JsonObject();
        });

        s.on("ChangePassword", req -> {
            JsonObject u = req.user();
            if (!req.p("oldpassword", "").equals(State.str(u, "password"))) throw new ApiError("原密码错误");
            u.addProperty("password", req.need("newpassword", "请输入新密码"));
            return new JsonObject();
        });

        // A third-party account: known ids sign their user in (is_bind "1"); a new id gets a user
        // without a phone, signed in, that binds a phone next (is_bind "0").
        s.on("ThirdLogin", req -> {
            String id = req.need("third_id", "授权信息错误");
            String sign = req.need("third_sign", "授权信息错误");
            if (!sign.equals("QQ") && !sign.equals("WX") && !sign.equals("WB")) throw new ApiError("授权信息错误");
            JsonObject u = null;
            for (JsonElement e : links(s)) {
                JsonObject l = e.getAsJsonObject();
                if (sign.equals(State.str(l, "third_sign")) && id.equals(State.str(l, "third_id"))) {
                    u = st.users().get(State.str(l, "user_id"));
                }
            }
            JsonObject result = new JsonObject();
            if (u == null) {
                String name = req.p("user_name", sign + "用户");
                u = st.addUser("", "");
                u.addProperty("user_name", name);
                u.addProperty("nickname", name);
                u.addProperty(sign, 1);
                JsonObject l = new JsonObject();
                l.addProperty("third_sign", sign);
                l.addProperty("third_id", id);
                l.addProperty("user_id", State.str(u, "user_id"));
                links(s).add(l);
            }
            boolean bound = !State.str(u, "user_phone").isEmpty();
            result.addProperty("is_bind", bound ? "1" : "0");
            result.add("data", State.visible(st.signIn(u)));
            return result;
        });

        s.on("BindPhoneAndInvacationCode", req -> {
            JsonObject u = req.user();
            if ("1".equals(req.p("flag"))) {
                // flag 1: only the code of the user who invited this one (another user's code), once
                String code = req.need("invacation_code", "请输入邀请码");
                String had = State.str(u, "invacation_code");
                if (had != null && !had.isEmpty()) throw new ApiError("已绑定过邀请码");
                JsonObject inviter = null;
                for (JsonObject o : st.users().values()) {
                    if (code.equals(State.str(o, "code")) && o != u) inviter = o;
                }
                if (inviter == null) throw new ApiError("邀请码不存在");
                u.addProperty("invacation_code", code);
                u.addProperty("parent_id", State.str(inviter, "user_id"));
                return State.visible(u);
            }
            String phone = req.need("phone", "请输入手机号");
            JsonObject other = st.userByPhone(phone);
            if (other != null && other != u) throw new ApiError("该手机号已被绑定");
            code(st, phone, req);
            u.addProperty("user_phone", phone);
            if (!req.p("invacation_code", "").isEmpty()) u.addProperty("invacation_code", req.p("invacation_code"));
            return State.visible(u);
        });
    }

    private static JsonObject known(State st, String phone) throws ApiError {
        JsonObject u = st.userByPhone(phone.trim());
        if (u == null) throw new ApiError("该手机号未注册");
        return u;
    }

    private static void code(State st, String phone, StubServer.Req req) throws ApiError {
        if (!st.takeCode(phone.trim(), req.need("message_code", "请输入验证码").trim())) throw new ApiError("验证码错误");
    }

    /** The third-party ids bound to users: data/user_third.json, then those the server adds. */
    private static JsonArray links(StubServer s) {
        JsonArray l = s.state.list("third_ids");
        synchronized (l) {
            if (l.size() == 0) l.addAll(s.data("user_third").getAsJsonArray());
        }
        return l;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
