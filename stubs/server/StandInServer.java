// Stand-in for the partner business server, which can't be had: a small HTTP server on loopback that answers
// each path config.ApiUrls names from a JSON data file under stubs/server/data/ (its business logic is not rebuilt).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.GsonBuilder;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.SignBuilder;
import com.obvetor.zhongfu.changshua.util.CryptoUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Answers the app's requests the way its screens expect (code 1 = success). Real work only where the app's flow
 * depends on it: login checks the account against data/users.json and hands out the session cookie that later
 * requests must carry; the X-Sign header that config.SignInterceptor adds is checked; paged lists are sliced by
 * pageNum/pageNo and pageSize and report their total; writes are answered with success and logged.
 * A request for path P is answered from data/NAME.json where ApiUrls.NAME is BASE_URL + P ("{BASE_URL}" in a file
 * stands for the setting); the placeholder pictures under data/files/ are served as /files/NAME.
 */
public class StandInServer {

    /** Paths the app calls before it has a session, and the logout, which also ends an expired one. */
    private static final Set<String> OPEN = new HashSet<>(List.of("LOGIN_URL", "REGISTER", "SMS_CODE",
            "RESET_PASSWORD", "CHECK_REFERRAL_CODE", "OUT_LOGIN"));

    private final HttpServer http;
    private final Path data;
    private final Map<String, String> names = new HashMap<>();
    private final Set<String> sessions = Collections.synchronizedSet(new HashSet<>());
    /** Kept in the system properties, so that every class loader of the JVM (Robolectric has one per sandbox) sees one log. */
    @SuppressWarnings("unchecked")
    private final List<String> log = (List<String>) System.getProperties()
            .computeIfAbsent("changshua.server.log", k -> Collections.synchronizedList(new ArrayList<String>()));

    private StandInServer(int port, Path data) throws IOException {
        this.data = data;
        for (Field f : ApiUrls.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != String.class) continue;
            try {
                String url = (String) f.get(null);
                if (url != null && url.startsWith(ApiUrls.BASE_URL) && !url.equals(ApiUrls.BASE_URL)) {
                    names.put(URI.create(url).getPath(), f.getName());
                }
            } catch (IllegalAccessException ignored) {
                // public static fields only
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts on the port of the ApiUrls.BASE_URL setting, serving the files in dataDir. */
    public static StandInServer start(Path dataDir) throws IOException {
        StandInServer s = new StandInServer(URI.create(ApiUrls.BASE_URL).getPort(), dataDir);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** The writes answered so far, as "METHOD path body". */
    public List<String> log() {
        return log;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String name = name(path);
        JsonObject answer;
        if (path.startsWith("/files/") && Files.isRegularFile(data.resolve(path.substring(1)))) {
            byte[] file = Files.readAllBytes(data.resolve(path.substring(1)));
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        } else if (name == null) {
            answer = result(404, "no such path: " + path);
        } else if (!signed(ex, method, path, query, body)) {
            answer = result(403, "签名错误");
        } else if (name.equals("LOGIN_URL")) {
            answer = login(ex, body);
        } else if (!OPEN.contains(name) && !sessions.contains(session(ex.getRequestHeaders().getFirst("cookie")))) {
            answer = result(401, "登录已过期，请重新登录");
        } else {
            answer = answer(name, params(path, query, body));
            if (!method.equals("GET")) log.add(method + " " + path + " " + body);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The ApiUrls name of a path; a name also answers the paths below it (e.g. a detail path + "/" + id). */
    private String name(String path) {
        String name = names.get(path);
        for (int i = path.lastIndexOf('/'); name == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
            name = names.containsKey(path.substring(0, i + 1)) ? names.get(path.substring(0, i + 1)) : names.get(path.substring(0, i));
        }
        return name;
    }

    /** Recomputes the X-Sign signature over the same fields, in SignBuilder's order, with ApiUrls.SECRET. */
    private boolean signed(HttpExchange ex, String method, String path, String query, String body) {
        String header = ex.getRequestHeaders().getFirst("X-Sign");
        if (header == null) return false;
        Map<String, String> h = new HashMap<>();
        for (String part : header.split(",")) {
            int i = part.indexOf('=');
            if (i > 0) h.put(part.substring(0, i), part.substring(i + 1));
        }
        SignBuilder sb = new SignBuilder();
        sb.setAk(h.get("ak"));
        sb.setMethod(method);
        sb.setNonce(h.get("nonce"));
        sb.setTs(h.get("ts"));
        sb.setVer(h.get("ver"));
        sb.setUri(query == null ? path : path + "?" + query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("application/json")) sb.setBody(CryptoUtils.sha1Hex(body));
        String meta = new GsonBuilder().disableHtmlEscaping().create().toJson(sb, SignBuilder.class);
        return ApiUrls.AK.equals(h.get("ak")) && CryptoUtils.hmacSha256Base64(meta, ApiUrls.SECRET).equals(h.get("sign"));
    }

    private JsonObject login(HttpExchange ex, String body) throws IOException {
        JsonObject in = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        for (JsonElement u : JsonParser.parseString(Files.readString(data.resolve("users.json"))).getAsJsonArray()) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("username").getAsString().equals(text(in, "username"))
                    && user.get("password").getAsString().equals(text(in, "password"))) {
                String id = UUID.randomUUID().toString();
                sessions.add(id);
                ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + id + "; Path=/; HttpOnly");
                return result(1, "登录成功");
            }
        }
        return result(0, "账号或密码错误");
    }

    /**
     * The data file's answer. Its list (data.rows, or data itself) is cut to what was asked: rows dated by isTime/time
     * between startDate and endDate (at most a page; the screens page by date), else the requested page.
     */
    private JsonObject answer(String name, Map<String, String> params) throws IOException {
        Path file = data.resolve(name + ".json");
        if (!Files.exists(file)) return result(1, "操作成功");
        JsonObject answer = JsonParser.parseString(Files.readString(file).replace("{BASE_URL}", ApiUrls.BASE_URL)).getAsJsonObject();
        JsonElement d = answer.get("data");
        JsonObject holder = d != null && d.isJsonObject() && d.getAsJsonObject().has("rows") ? d.getAsJsonObject() : null;
        JsonArray rows = holder != null ? holder.getAsJsonArray("rows") : d != null && d.isJsonArray() ? d.getAsJsonArray() : null;
        String page = first(params, "pageNum", "pageNo", "page");
        String size = first(params, "pageSize", "size", "rows");
        JsonArray cut = null;
        if (rows != null && params.containsKey("endDate") && rows.size() > 0 && date(rows.get(0)) != null) {
            cut = new JsonArray();
            String from = params.getOrDefault("startDate", ""), to = params.get("endDate");
            // the file's newest day (its first row) stands for today, so the screens' windows back from today hold rows
            long shift = ChronoUnit.DAYS.between(LocalDate.parse(date(rows.get(0)).substring(0, 10)), LocalDate.now());
            for (JsonElement row : rows) {
                String key = row.getAsJsonObject().has("isTime") ? "isTime" : "time";
                String day = LocalDate.parse(date(row).substring(0, 10)).plusDays(shift) + date(row).substring(10);
                row.getAsJsonObject().addProperty(key, day);
                if (cut.size() < 10 && day.compareTo(from) >= 0 && day.substring(0, Math.min(day.length(), to.length())).compareTo(to) <= 0) cut.add(row);
            }
        } else if (rows != null && page != null && size != null) {
            cut = slice(rows, Integer.parseInt(page), Integer.parseInt(size));
        }
        if (cut != null && holder != null) {
            holder.add("rows", cut);
            holder.addProperty("total", rows.size());
        } else if (cut != null) {
            answer.add("data", cut);
        }
        return answer;
    }

    private static String date(JsonElement row) {
        JsonObject o = row.isJsonObject() ? row.getAsJsonObject() : new JsonObject();
        return o.has("isTime") ? o.get("isTime").getAsString() : o.has("time") ? o.get("time").getAsString() : null;
    }

    private static String first(Map<String, String> params, String... keys) {
        for (String k : keys) {
            if (params.get(k) != null && !params.get(k).isEmpty()) return params.get(k);
        }
        return null;
    }

    private static JsonArray slice(JsonArray rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }

    /** Query parameters, a JSON object body's top-level values, and a page and size given as the path's last two segments. */
    private Map<String, String> params(String path, String query, String body) {
        Map<String, String> p = new HashMap<>();
        String[] seg = path.split("/");
        if (!names.containsKey(path) && seg.length > 2 && seg[seg.length - 1].matches("\\d+") && seg[seg.length - 2].matches("\\d+")) {
            p.put("page", seg[seg.length - 2]);
            p.put("size", seg[seg.length - 1]);
        }
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return p;
    }

    private static String session(String cookie) {
        if (cookie == null) return "";
        for (String c : cookie.split(";")) {
            if (c.trim().startsWith("SESSION=")) return c.trim().substring(8);
        }
        return "";
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject result(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** Runs the server alone until killed: java ... server.StandInServer [dataDir]. */
    public static void main(String[] args) throws IOException {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/server/data"));
        System.out.println("stand-in server on " + ApiUrls.BASE_URL);
    }
}
