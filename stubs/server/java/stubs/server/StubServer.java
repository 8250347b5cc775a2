package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's cloud server (not the real one): a small HTTP server on 127.0.0.1 that
 * answers POST &lt;base&gt;/api/&lt;Controller&gt;/&lt;Action&gt; (Api or api) with form fields or a JSON body,
 * in the envelope the app parses ({"IsSucess", "ErrorCode", "ErrorMsg", "Data"}). Its data lives in
 * memory, loaded at start from the seed*.json files beside this folder, and the endpoints work on it for real.
 * Endpoints are registered by the *Api classes of this package.
 *
 * Alone: mvn -q test-compile, then
 *   java -cp target/test-classes:target/classes:$(cat cp.txt) stubs.server.StubServer [port]
 */
public class StubServer {

    /** One endpoint: returns the reply object (serialized as JSON), a String sent as it is, or image bytes. */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /** The request's fields: form fields, or the members of a JSON object body. */
    public static class Req {
        public final Map<String, String> form = new HashMap<>();
        public JsonElement json;
        public String body = "";
        public String path = "";

        public String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double getDouble(String key, double def) {
            try {
                return Double.parseDouble(get(key).trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int userId() {
            return getInt("UserId", 0);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final JsonObject db;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private HttpServer http;

    public StubServer(JsonObject seed) {
        this.db = seed;
        AccountApi.register(this);
        SettingsApi.register(this);
        FormulaApi.register(this);
        CustomFormulaApi.register(this);
        DataApi.register(this);
        MeasureApi.register(this);
    }

    /** The seed data: the members of every seed*.json file in the folder (setting stub.seed), merged. */
    public static JsonObject loadSeed() throws IOException {
        JsonObject seed = new JsonObject();
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get(System.getProperty("stub.seed", "stubs/server")), "seed*.json")) {
            for (Path f : dir) files.add(f);
        }
        Collections.sort(files);
        for (Path f : files) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : o.entrySet()) seed.add(m.getKey(), m.getValue());
        }
        return seed;
    }

    /** Starts a server with the seed data on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(loadSeed());
        s.listen(port);
        return s;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address the app keeps as its BaseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String controllerAction, Endpoint e) {
        routes.put(controllerAction.toLowerCase(Locale.ROOT), e);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        byte[] bytes = null;
        String type = "application/json; charset=utf-8";
        try {
            Req req = read(ex);
            String p = req.path.toLowerCase(Locale.ROOT);
            int i = p.indexOf("/api/");
            Endpoint e = routes.get(i >= 0 ? p.substring(i + 5) : p.replaceFirst("^/", ""));
            if (e == null) {
                status = 404;
                out = "<html>not found</html>";
                type = "text/html";
            } else {
                Object r;
                synchronized (this) {
                    r = e.handle(req);
                }
                if (r instanceof byte[]) {
                    bytes = (byte[]) r;
                    out = "";
                    type = p.endsWith(".png") ? "image/png" : "image/jpeg";
                } else if (r instanceof String) {
                    out = (String) r;
                    if (out.startsWith("<")) type = "text/html; charset=utf-8";
                } else {
                    out = GSON.toJson(r);
                }
            }
        } catch (Exception err) {
            status = 500;
            out = "<html>" + err + "</html>";
            type = "text/html";
        }
        if (bytes == null) bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.path = ex.getRequestURI().getPath();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        }
        req.body = buf.toString("UTF-8");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, req.form);
        String t = req.body.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            req.json = JsonParser.parseString(t);
            if (req.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> m : req.json.getAsJsonObject().entrySet()) {
                    JsonElement v = m.getValue();
                    req.form.put(m.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                }
            }
        } else {
            parseForm(req.body, req.form);
        }
        return req;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    // ---- replies ----

    public static JsonObject ok(Object data) {
        JsonObject o = envelope(true, null, null);
        o.add("Data", GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject envelope(boolean success, String errorCode, String errorMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSucess", success);
        o.addProperty("ErrorCode", errorCode);
        o.addProperty("ErrorMsg", errorMsg);
        return o;
    }

    /** A refusal the app shows: success flag set, the error code and message filled in. */
    public static JsonObject error(String errorCode, String errorMsg) {
        JsonObject o = envelope(false, errorCode, errorMsg);
        o.add("Data", null);
        return o;
    }

    // ---- data ----

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field equals the value (compared as text, ignoring case). */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) max = Math.max(max, o.get(field).getAsInt());
        }
        return max + 1;
    }

    /** The user the request's session fields name, or null for a guest. */
    public JsonObject user(Req req) {
        return req.userId() > 0 ? find("Users", "UserId", req.userId()) : null;
    }

    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8081);
        StubServer s = start(port);
        System.out.println("stand-in server on " + s.baseUrl());
    }
}
