/* Part of the stand-in server (see StubServer): what it keeps while it runs. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {
    /** A timed VIP whose end is this many days away or fewer is reminded (to_expire). */
    static final int EXPIRE_DAYS = 7;
    private final StubServer server;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonArray> lists = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int lastId = 1000;

    State(StubServer server) {
        this.server = server;
    }

    /**
     * The registered users, first read from data/users.json (where vip_end_in_days, if given,
     * sets vip_end_date that many days from today).
     */
    public synchronized Map<String, JsonObject> users() {
        if (users.isEmpty()) {
            for (JsonElement e : server.data("users").getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("vip_end_in_days")) {
                    u.addProperty("vip_end_date", LocalDate.now().plusDays(u.remove("vip_end_in_days").getAsInt()).toString());
                }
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

    /**
     * The user's fields as the app reads them: all but the password (the phone also as
     * mobile_phone), and to_expire "1" for a timed VIP whose end is at most EXPIRE_DAYS away.
     */
    public static JsonObject visible(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("password");
        if (v.has("user_phone")) v.add("mobile_phone", v.get("user_phone"));
        String end = str(user, "vip_end_date");
        long left = end == null || end.isEmpty() ? -1 : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end));
        boolean timed = "1".equals(str(user, "is_vip")) && !"1".equals(str(user, "is_lifeLong"));
        v.addProperty("to_expire", timed && left >= 0 && left <= EXPIRE_DAYS ? "1" : "0");
        return v;
    }

    /** Keeps an uploaded file, served at its path. */
    public synchronized void keepUpload(String path, byte[] bytes) {
        uploads.put(path, bytes);
    }

    /** The uploaded file at the path, or null. */
    public synchronized byte[] upload(String path) {
        return uploads.get(path);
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
