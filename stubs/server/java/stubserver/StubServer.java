/*
 * Stand-in for the app's backend (which can't be had here): a small HTTP server on this machine.
 * It answers the current API, POST .../index.php/home/client/<Name> (form-encoded), in the envelope
 * {"code":"1","message":…,"time":…,"result":…}, and the old version's API,
 * .../index.php?g=api&m=<m>&a=<name> with a PHPSESSID cookie. Its answers come from the request,
 * from the data it ships (stubs/server/data/*.json) and from the state it keeps while it runs; the
 * files uploaded to it are served at their path (GET /upload/…).
 * Each area of the app registers its endpoints in a class of its own (see AREAS).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** An endpoint of the current API: returns the envelope's result, or throws ApiError. */
    public interface Endpoint {
        Object answer(Req req) throws ApiError;
    }

    /** An endpoint of the old API: returns the whole body as the old app reads it. */
    public interface OldEndpoint {
        String answer(Req req) throws ApiError;
    }

    /** The error envelope that the app checks for: code "0" (or another code) and a message. */
    public static class ApiError extends Exception {
        public final String code;

        public ApiError(String message) {
            this("0", message);
        }

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The classes that register each area's endpoints: static void register(StubServer). */
    static final String[] AREAS = {
            "stubserver.StartApi", "stubserver.UserApi", "stubserver.HomeApi", "stubserver.StoreApi",
            "stubserver.MineApi", "stubserver.PointsApi", "stubserver.MallApi", "stubserver.VipApi",
            "stubserver.MessageApi", "stubserver.MidApi", "stubserver.OldApi"};

    public final Gson gson = new Gson();
    public final State state = new State(this);
    /** What the server said it did, such as the verification codes that it sends. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, OldEndpoint> oldEndpoints = new HashMap<>();
    private final Map<String, JsonElement> data = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        for (String area : AREAS) {
            try {
                Class.forName(area).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // an area not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(area, e);
            }
        }
    }

    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    public void onOld(String name, OldEndpoint endpoint) {
        oldEndpoints.put(name, endpoint);
    }

    /** The shipped data file stubs/server/data/NAME.json, read once. */
    public synchronized JsonElement data(String name) {
        JsonElement d = data.get(name);
        if (d == null) {
            InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name + ".json");
            if (in == null) throw new IllegalArgumentException("no data file " + name + ".json");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                d = JsonParser.parseReader(r);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            data.put(name, d);
        }
        return d.deepCopy();
    }

    public void say(String line) {
        log.add(line);
        System.out.println("[stub server] " + line);
    }

    /** Starts on the given port of this machine (0: any free port) and returns the base address. */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return address();
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] upload = state.upload(ex.getRequestURI().getPath());
        if (upload != null) {
            send(ex, 200, "image/jpeg", upload);
            return;
        }
        String body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(this, ex);
            String path = ex.getRequestURI().getPath();
            String marker = "/index.php/home/client/";
            int i = path.indexOf(marker);
            if (path.endsWith("/app_change.php") && req.p("code_str") != null) {
                // the old app's goods_show relay: code_str is "zz" + Base64 of "index.php?g=api&…&a=…&<params>"
                String target = new String(java.util.Base64.getMimeDecoder().decode(
                        req.p("code_str").substring(2).replace(' ', '+')), StandardCharsets.UTF_8);
                req.parse(target.substring(target.indexOf('?') + 1));
                path = "/index.php";
            }
            if (i >= 0) {
                body = envelope(path.substring(i + marker.length()), req);
                if (body.startsWith("<")) type = "text/html; charset=utf-8";
            } else if (path.endsWith("/index.php") && req.p("a") != null) {
                OldEndpoint e = oldEndpoints.get(req.p("a"));
                if (e == null) {
                    status = 404;
                    body = "no such api";
                } else {
                    try {
                        body = e.answer(req);
                    } catch (ApiError err) {
                        body = err.code;
                    }
                }
                if (req.session != null) {
                    ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + req.session + "; path=/");
                }
            } else {
                status = 404;
                body = "not found";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e);
        }
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The text URL-encoded as UTF-8, for links that carry a keyword. */
    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String envelope(String name, Req req) {
        JsonObject env = new JsonObject();
        Endpoint e = endpoints.get(name);
        try {
            if (e == null) throw new ApiError("unknown endpoint " + name);
            Object result = e.answer(req);
            if (result instanceof Page) return ((Page) result).html;
            env.addProperty("code", "1");
            env.addProperty("message", "操作成功");
            env.addProperty("time", String.valueOf(System.currentTimeMillis()));
            env.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        } catch (ApiError err) {
            env.addProperty("code", err.code);
            env.addProperty("message", err.getMessage());
            env.addProperty("time", String.valueOf(System.currentTimeMillis()));
        }
        return env.toString();
    }

    /** An answer that is a web page, sent as it is instead of in the envelope. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** A request: its query and form parameters, and the user of its token. */
    public static class Req {
        public final StubServer server;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        String session;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            parse(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                Multipart.parse(type, buf.toByteArray(), params, files);
            } else {
                parse(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";\\s*")) {
                    if (c.startsWith("PHPSESSID=")) session = c.substring(10);
                }
            }
        }

        private void parse(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(k, v);
            }
        }

        /** The parameter, or null. */
        public String p(String name) {
            return params.get(name);
        }

        /** The parameter, or the given default when it is missing or empty. */
        public String p(String name, String dflt) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? dflt : v;
        }

        /** The parameter; missing or empty is an error with the given message. */
        public String need(String name, String message) throws ApiError {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(message);
            return v;
        }

        public int num(String name, int dflt) throws ApiError {
            String v = p(name, null);
            if (v == null) return dflt;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError("参数错误: " + name);
            }
        }

        /** The user of the request's token; none is an error. */
        public JsonObject user() throws ApiError {
            JsonObject u = server.state.userByToken(p("token"));
            if (u == null) throw new ApiError("-1", "请先登录");
            return u;
        }

        /** The old API's session user, or null. */
        public String session() {
            return session;
        }

        public void newSession(String id) {
            session = id;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer();
        System.out.println("stand-in server at " + s.start(port) + " (run the app with -Dsyb.server=" + s.address() + ")");
    }
}
