/* Part of the stand-in server (see StubServer): what it keeps while it runs. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {
    private final StubServer server;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonArray> lists = new HashMap<>();
    private final Random random = new Random();
    private int lastId = 1000;

    State(StubServer server) {
        this.server = server;
    }

    /** The registered users, first read from data/users.json. */
    public synchronized Map<String, JsonObject> users() {
        if (users.isEmpty()) {
            for (JsonElement e : server.data("users").getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                users.put(u.get("user_id").getAsString(), u);
            }
        }
        return users;
    }

    public synchronized JsonObject userByPhone(String phone) {
        for (JsonObject u : users().values()) {
            if (phone != null && (phone.equals(str(u, "user_phone")) || phone.equals(str(u, "user_name")))) return u;
        }
        return null;
    }

    public synchronized JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users().get(id);
    }

    /** A new user with the given phone and password. */
    public synchronized JsonObject addUser(String phone, String password) {
        JsonObject u = server.data("new_user").getAsJsonObject();
        String id = String.valueOf(nextId());
        while (users().containsKey(id)) id = String.valueOf(nextId());
        u.addProperty("user_id", id);
        u.addProperty("user_name", phone);
        u.addProperty("user_phone", phone);
        u.addProperty("nickname", phone);
        u.addProperty("password", password);
        u.addProperty("code", "I" + id);
        users().put(id, u);
        return u;
    }

    /** Signs the user in: a new token, which the user's answer carries. */
    public synchronized JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "user_id"));
        user.addProperty("token", token);
        return user;
    }

    /** The user's fields as the app reads them: all but the password (the phone also as mobile_phone). */
    public static JsonObject visible(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("password");
        if (v.has("user_phone")) v.add("mobile_phone", v.get("user_phone"));
        return v;
    }

    /** Sends a verification code to the phone: the server's log tells it. */
    public synchronized String sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        server.say("verification code for " + phone + ": " + code);
        return code;
    }

    /** True once for the code last sent to the phone. */
    public synchronized boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    /** A list that an area keeps, such as "follows:<user_id>"; made empty on first use. */
    public synchronized JsonArray list(String key) {
        JsonArray l = lists.get(key);
        if (l == null) {
            l = new JsonArray();
            lists.put(key, l);
        }
        return l;
    }

    public synchronized int nextId() {
        return ++lastId;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Page `page` (from 1; lower counts as 1) of `size` items. */
    public static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray r = new JsonArray();
        int p = Math.max(1, page);
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) r.add(all.get(i));
        return r;
    }
}
