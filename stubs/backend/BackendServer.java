// Stand-in for the app's backend (can't be had): serves WallpaperService's /v1/api/ endpoints and the server-time call on 127.0.0.1 from Catalog's data set, keeping what clients send in memory.
package backend;

import backend.Catalog.Res;
import backend.Catalog.User;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Catalog.map;

public class BackendServer {

    /** The path of the server-time URL the app calls (worldtimeapi.org's form). */
    public static final String TIME_PATH = "/api/timezone/Etc/UTC";
    private static final Path VIDEO_FILE = Path.of("stubs/backend/data/placeholder.mp4");

    private final HttpServer server;
    private final String baseUrl;
    private final Catalog catalog;
    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Object[]> files = new HashMap<>(); // id -> {content type, bytes}
    final List<JsonObject> reports = new ArrayList<>();
    /** Each API request received, as "METHOD path body", for the launcher to print. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private int nextId = 100;

    private record Route(String method, Pattern pattern, List<String> names, Api api) {
    }

    private interface Api {
        Object call(Call c) throws Exception;
    }

    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: path and query parameters, JSON or multipart body, and the caller's headers. */
    private final class Call {
        final HttpExchange ex;
        final Map<String, String> params = new HashMap<>();
        JsonObject body = new JsonObject();
        Map<String, Media.Part> parts = Map.of();

        Call(HttpExchange ex) {
            this.ex = ex;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }

        String q(String name, String def) {
            return params.getOrDefault(name, def);
        }

        int offset() {
            return Integer.parseInt(q("offset", "0"));
        }

        int size() {
            return Integer.parseInt(q("fetch_size", q("fetchSize", "30")));
        }

        String s(String field) {
            JsonElement e = body.get(field);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        boolean flag() {
            JsonElement e = body.get("flag");
            return e == null || e.getAsBoolean();
        }

        List<String> keySet() {
            List<String> keys = new ArrayList<>();
            if (body.has("wallpaperKeySet")) body.getAsJsonArray("wallpaperKeySet").forEach(e -> keys.add(e.getAsString()));
            return keys;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** The caller by its User-Key; an unknown key is kept as a guest, so its coins, likes and unlocks stay too. */
        User user() {
            return catalog.users.computeIfAbsent(header("User-Key"), k -> new User(nextId++, k, null));
        }

        /** A registered caller; guests are refused. */
        User member() {
            User u = user();
            if (u.firebaseId == null) throw new Fail("401", "login required");
            return u;
        }
    }

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        catalog = new Catalog(baseUrl);
        // No executor: one thread serves every request in turn, so the state needs no locks.
        server.createContext("/", this::handle);
        routes();
    }

    /** The URL to give Retrofit as its base URL (host root, trailing slash). */
    public String baseUrl() {
        return baseUrl + "/";
    }

    public String serverTimeUrl() {
        return baseUrl + TIME_PATH;
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        backend.start();
        System.out.println("Backend stand-in at " + backend.baseUrl() + " (server time: " + backend.serverTimeUrl() + ")");
    }

    private void on(String method, String path, Api api) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        while (m.find()) names.add(m.group(1));
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), names, api));
    }

    private void routes() {
        // ---- wallpaper pages and items ----
        on("GET", "/v1/api/wallpaper/page/new/{page}", c -> feed(c, c.q("page", ""), null));
        on("GET", "/v1/api/wallpaper/category/new/{key}/resources", c -> feed(c, null, c.q("key", "")));
        on("GET", "/v1/api/wallpaper/{key}/resource", c -> {
            Res r = catalog.resources.get(c.q("key", ""));
            if (r == null) throw new Fail("404", "no such wallpaper");
            return map("item", catalog.apiItem(r));
        });
        on("GET", "/v1/api/pack/page/charge", c -> {
            List<Object> singles = new ArrayList<>(), pack = new ArrayList<>();
            for (Res r : catalog.group("charge")) (r.categories.contains("single") ? singles : pack).add(catalog.chargePackItem(r));
            return map("sections", List.of(
                    map("key", "charge_single", "title", "Charging", "layout", 4, "grid", 2, "items", singles),
                    map("key", "charge_pack_neon", "title", "Neon pack", "layout", 1, "grid", 2, "items", pack)), "offset", -1);
        });
        on("GET", "/v1/api/pack/page/double", c -> {
            List<Object> items = new ArrayList<>();
            int next = page(catalog.group("couple"), c.offset(), c.size(), r -> items.add(catalog.coupleItem(r)));
            return map("sections", List.of(map("key", "couple_new", "title", "Couples", "layout", 0, "grid", 2, "items", items)),
                    "offset", next);
        });

        // ---- account ----
        on("POST", "/v1/api/user/register", c -> {
            String fid = c.header("User-FirebaseId");
            if (fid.isEmpty()) throw new Fail("400", "User-FirebaseId missing");
            User u = byFirebaseId(fid);
            if (u == null) {
                int id = nextId++;
                u = new User(id, "u_" + id, fid);
                catalog.users.put(u.key, u);
            }
            u.name = c.s("name");
            u.img = c.s("img");
            u.birthday = c.s("birthday");
            return userInfo(u, u);
        });
        on("POST", "/v1/api/user/login", c -> {
            User u = byFirebaseId(c.header("User-FirebaseId"));
            if (u == null) throw new Fail("1001", "not registered");
            return userInfo(u, u);
        });
        on("POST", "/v1/api/user/otherHome", c -> {
            User u = catalog.users.get(c.s("keyTo"));
            if (u == null || u.firebaseId == null) throw new Fail("404", "no such user");
            return userInfo(u, c.user());
        });
        on("POST", "/v1/api/user/update", c -> {
            User u = c.member();
            JsonObject b = c.body;
            if (b.has("name")) u.name = c.s("name");
            if (b.has("img")) u.img = c.s("img");
            if (b.has("birthday")) u.birthday = c.s("birthday");
            if (b.has("email")) u.email = c.s("email");
            if (b.has("homeUrl")) u.homeUrl = c.s("homeUrl");
            if (b.has("introduction")) u.introduction = c.s("introduction");
            if (b.has("tags")) u.tags = c.s("tags");
            if (b.has("birthdayPublic")) u.birthdayPublic = b.get("birthdayPublic").getAsInt();
            if (b.has("emailPublic")) u.emailPublic = b.get("emailPublic").getAsInt();
            if (b.has("homeUrlPublic")) u.homeUrlPublic = b.get("homeUrlPublic").getAsInt();
            if (b.has("sns")) u.sns = b.getAsJsonArray("sns");
            return null;
        });
        on("POST", "/v1/api/uploadFile/uploadClient", c -> map("url", store(c.parts.get("file"))));

        // ---- coins ----
        on("GET", "/v1/api/user/point/get", c -> map("point", c.user().point));
        on("POST", "/v1/api/user/point/modify", c -> {
            User u = c.user();
            int points = c.body.get("modifyPoint").getAsInt();
            int type = c.body.get("modifyType").getAsInt();
            if (points < 0 || (type != 1 && type != 2)) throw new Fail("400", "bad modifyPoint or modifyType");
            if (type == 2 && points > u.point) throw new Fail("2", "not enough points");
            u.point += type == 1 ? points : -points;
            return null;
        });

        // ---- follow ----
        on("POST", "/v1/api/user/follow", c -> {
            User me = c.member(), other = catalog.users.get(c.s("keyTo"));
            if (other == null || other.firebaseId == null || other == me) throw new Fail("404", "no such user");
            if (c.flag()) me.following.add(other.key); else me.following.remove(other.key);
            return null;
        });
        on("GET", "/v1/api/user/followingList", c -> {
            User me = c.user();
            List<User> list = new ArrayList<>();
            for (String k : me.following) list.add(catalog.users.get(k));
            return follows(c, list, me);
        });
        on("GET", "/v1/api/user/followerList", c -> {
            User me = c.user();
            List<User> list = new ArrayList<>();
            for (User u : catalog.users.values()) if (u.following.contains(me.key)) list.add(u);
            return follows(c, list, me);
        });

        // ---- likes, unlocks, reports ----
        on("POST", "/v1/api/user/collect", c -> {
            c.user().liked.add(known(c.s("wallpaperKey")).key);
            return null;
        });
        on("POST", "/v1/api/user/collect/cancel", c -> {
            c.user().liked.remove(c.s("wallpaperKey"));
            return null;
        });
        on("POST", "/v1/api/user/collect/batch", c -> {
            User u = c.user();
            for (String k : c.keySet()) if (catalog.resources.containsKey(k)) u.liked.add(k);
            return new ArrayList<>(u.liked);
        });
        on("GET", "/v1/api/user/collect/list", c -> feedList(c, newestFirst(c.user().liked)));
        on("POST", "/v1/api/user/unlock", c -> {
            if (!c.user().unlocked.add(known(c.s("wallpaperKey")).key)) throw new Fail("1", "already unlocked");
            return null;
        });
        on("POST", "/v1/api/user/unlock/batch", c -> {
            User u = c.user();
            for (String k : c.keySet()) if (catalog.resources.containsKey(k)) u.unlocked.add(k);
            return new ArrayList<>(u.unlocked);
        });
        on("GET", "/v1/api/user/unlock/list", c -> feedList(c, newestFirst(c.user().unlocked)));
        on("POST", "/v1/api/user/report", c -> {
            JsonObject report = c.body.deepCopy();
            report.addProperty("reporter", c.user().key);
            reports.add(report);
            return null;
        });

        // ---- blocks ----
        on("POST", "/v1/api/user/block/blockUser", c -> {
            User me = c.user(), other = catalog.users.get(c.s("blockUserKey"));
            if (other == null || other == me) throw new Fail("404", "no such user");
            if (c.flag()) {
                me.blockedUsers.add(other.key);
                me.following.remove(other.key);
            } else {
                me.blockedUsers.remove(other.key);
            }
            return null;
        });
        on("POST", "/v1/api/user/block/blockResource", c -> {
            User me = c.user();
            if (c.flag()) me.blockedRes.add(known(c.s("blockResourceKey")).key); else me.blockedRes.remove(c.s("blockResourceKey"));
            return null;
        });
        on("GET", "/v1/api/user/blockList", c -> {
            List<User> list = new ArrayList<>();
            for (String k : newestFirst(c.user().blockedUsers)) list.add(catalog.users.get(k));
            List<Object> items = new ArrayList<>();
            int next = page(list, c.offset(), c.size(), u -> items.add(map("id", u.id, "key", u.key, "name", u.name, "img", u.img)));
            return map("offset", next, "list", items);
        });
        on("GET", "/v1/api/user/block/resourceList", c -> feedList(c, newestFirst(c.user().blockedRes)));

        // ---- uploads, DIY, published lists ----
        // The app writes this path without a leading slash: it resolves against the base URL, the host root here.
        on("POST", "/v1/api/wallpaper/user/upload", c -> map("resourceKey", upload(c, true).key));
        on("POST", "/v1/api/userDiy/saveDiy", c -> map("resourceKey", upload(c, false).key));
        on("POST", "/v1/api/userDiy/publish", c -> {
            own(c).published = c.flag();
            return null;
        });
        on("POST", "/v1/api/userDiy/deletePublished", c -> {
            catalog.resources.remove(own(c).key);
            return null;
        });
        on("GET", "/v1/api/user/resources/public", c -> feedList(c, published(c.user().key)));
        on("GET", "/v1/api/user/resources/public/other", c -> feedList(c, published(c.q("designerKey", ""))));
        // Last: "/v1/api/pack/page/..." would match it too.
        on("GET", "/v1/api/{type}/page/{page}", c -> {
            String page = c.q("page", "");
            List<Res> list = switch (page) {
                case "charge_items" -> catalog.group("charge");
                case "diy_image" -> catalog.group("bg");
                case "diy_4d" -> walls(c.user(), r -> r.kind == Catalog.PARALLAX);
                case "gravity_items" -> walls(c.user(), r -> r.kind == Catalog.GRAVITY);
                default -> walls(c.user(), pageFilter(page));
            };
            List<Object> items = new ArrayList<>();
            int next = page(list, c.offset(), c.size(), r -> items.add(catalog.apiItem(r)));
            return map("sections", List.of(map("grid", 3, "items", items, "key", page, "layout", 0)), "offset", next);
        });
    }

    // ---- helpers for the endpoints ----

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Pages through list from offset; returns the next offset, or -1 at the end. */
    private static <T> int page(List<T> list, int offset, int size, java.util.function.Consumer<T> out) {
        int end = Math.min(list.size(), Math.max(0, offset) + Math.max(1, size));
        for (int i = Math.max(0, offset); i < end; i++) out.accept(list.get(i));
        return end < list.size() ? end : -1;
    }

    private static List<String> newestFirst(java.util.Set<String> keys) {
        List<String> list = new ArrayList<>(keys);
        Collections.reverse(list);
        return list;
    }

    private static Predicate<Res> pageFilter(String page) {
        return switch (page) {
            case "live" -> r -> r.kind == Catalog.VIDEO;
            case "gravity" -> r -> r.kind == Catalog.GRAVITY;
            case "4d" -> r -> r.kind == Catalog.PARALLAX;
            case "4k", "puzzle" -> r -> r.kind == Catalog.PHOTO;
            default -> r -> true;
        };
    }

    /** Published wallpapers that pass the filter, less what the caller blocked (items and authors). */
    private List<Res> walls(User me, Predicate<Res> filter) {
        List<Res> list = new ArrayList<>();
        for (Res r : catalog.group("wall")) {
            if (filter.test(r) && !me.blockedRes.contains(r.key) && !me.blockedUsers.contains(r.authorKey)) list.add(r);
        }
        return list;
    }

    /** ApiFeedWallpaper of a home tab page, of the category list (page "category") or of one category. */
    private Object feed(Call c, String page, String category) {
        if ("category".equals(page)) {
            List<Object> items = new ArrayList<>();
            for (String key : catalog.categories.keySet()) items.add(catalog.categoryItem(key));
            return map("offset", -1, "key", page, "sections",
                    List.of(map("type", 100, "grid", 2, "items", items, "key", "categories", "layout", 3, "title", "Categories")));
        }
        if (category != null && !catalog.categories.containsKey(category)) throw new Fail("404", "no such category");
        List<Res> list = walls(c.user(), category != null ? r -> r.categories.contains(category) : pageFilter(page));
        if ("new".equals(page)) Collections.reverse(list);
        List<Object> items = new ArrayList<>();
        int next = page(list, c.offset(), c.size(), r -> items.add(catalog.feedItem(r)));
        String title = category != null ? catalog.categories.get(category)[0] : null;
        String key = category != null ? category : page;
        // The native-ad slot (type 11) the feed's reader turns into an ad row: after the page's first two full rows.
        if (items.size() > 6) items.add(6, map("type", 11, "key", "native_ad_" + key + "_" + c.offset()));
        return map("offset", next, "title", title, "key", key,
                "sections", List.of(map("type", 1, "grid", 3, "items", items, "key", key, "layout", 0)));
    }

    /** ApiFeedList of the resources with these keys (ones since deleted are left out). */
    private Object feedList(Call c, List<String> keys) {
        List<Res> list = new ArrayList<>();
        for (String k : keys) if (catalog.resources.containsKey(k)) list.add(catalog.resources.get(k));
        List<Object> items = new ArrayList<>();
        int next = page(list, c.offset(), c.size(), r -> items.add(catalog.feedItem(r)));
        return map("offset", next, "list", items);
    }

    private List<String> published(String authorKey) {
        List<String> keys = new ArrayList<>();
        for (Res r : catalog.group("wall")) if (r.authorKey.equals(authorKey)) keys.add(r.key);
        Collections.reverse(keys);
        return keys;
    }

    private Object follows(Call c, List<User> list, User me) {
        List<Object> items = new ArrayList<>();
        int next = page(list, c.offset(), c.size(), u -> items.add(map("id", u.id, "key", u.key, "name", u.name,
                "img", u.img, "relation", me.following.contains(u.key) ? 2 : 1)));
        return map("offset", next, "list", items);
    }

    private Res known(String key) {
        Res r = catalog.resources.get(key);
        if (r == null) throw new Fail("404", "no such wallpaper");
        return r;
    }

    private Res own(Call c) {
        Res r = known(c.s("resourceKey"));
        if (!r.authorKey.equals(c.member().key)) throw new Fail("403", "not yours");
        return r;
    }

    private User byFirebaseId(String fid) {
        if (fid.isEmpty()) return null;
        for (User u : catalog.users.values()) if (fid.equals(u.firebaseId)) return u;
        return null;
    }

    private Map<String, Object> userInfo(User u, User viewer) {
        int followers = 0;
        for (User other : catalog.users.values()) if (other.following.contains(u.key)) followers++;
        return map("key", u.key, "name", u.name, "birthday", u.birthday, "birthdayPublic", u.birthdayPublic,
                "img", u.img, "point", u.point, "sns", u.sns, "email", u.email, "emailPublic", u.emailPublic,
                "homeUrl", u.homeUrl, "homeUrlPublic", u.homeUrlPublic, "introduction", u.introduction, "tags", u.tags,
                "followerCount", followers, "followingCount", u.following.size(), "isAuth", u.isAuth,
                "relation", viewer == u ? null : viewer.following.contains(u.key) ? 2 : 1);
    }

    /** Keeps an uploaded file and returns the URL this server serves it at. */
    private String store(Media.Part part) {
        if (part == null || part.data().length == 0) throw new Fail("400", "no file");
        String name = part.filename() == null || part.filename().isBlank() ? "file" : part.filename().replaceAll("[^\\w.-]", "_");
        String type = URLConnection.guessContentTypeFromName(name);
        String id = String.valueOf(nextId++);
        files.put(id, new Object[]{type == null ? "application/octet-stream" : type, part.data()});
        return baseUrl + "/files/" + id + "/" + name;
    }

    /** A user's wallpaper upload (published at once) or DIY save (published later). */
    private Res upload(Call c, boolean publish) {
        User me = c.member();
        Media.Part type = c.parts.get("type"), name = c.parts.get("name"), category = c.parts.get("category");
        String fileUrl = store(c.parts.get("resource"));
        int kind = type != null && type.text().trim().equals("1") ? Catalog.VIDEO : Catalog.PHOTO;
        Res r = catalog.add((publish ? "up_" : "diy_") + nextId++, "wall", kind, name == null ? "" : name.text(), "888888", me.key, 0);
        if (category != null && catalog.categories.containsKey(category.text().toLowerCase())) {
            r.categories.add(category.text().toLowerCase());
        }
        r.fileUrl = fileUrl;
        r.published = publish;
        return r;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && media(ex, path)) return;
            if (path.equals(TIME_PATH)) {
                long now = System.currentTimeMillis();
                // Only unixtime, utc_datetime and timezone are sent, while worldtimeapi.org also
                // returns datetime, utc_offset, day_of_week and more. utc_datetime comes from
                // Instant.toString, so it ends in Z with at most millisecond digits, whereas that
                // service writes microseconds and +00:00.
                send(ex, 200, "application/json", gson.toJson(map("unixtime", now / 1000, "utc_datetime",
                        Instant.ofEpochMilli(now).toString(), "timezone", "Etc/UTC")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
                Call c = new Call(ex);
                for (int i = 0; i < route.names.size(); i++) c.params.put(route.names.get(i), decode(m.group(i + 1)));
                byte[] body = ex.getRequestBody().readAllBytes();
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + (body.length == 0 ? "" : " "
                        + (contentType != null && contentType.startsWith("multipart/") ? "(multipart, " + body.length + " bytes)"
                        : new String(body, StandardCharsets.UTF_8))));
                if (contentType != null && contentType.startsWith("multipart/")) {
                    c.parts = Media.multipart(body, contentType);
                } else if (body.length > 0) {
                    JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (json.isJsonObject()) c.body = json.getAsJsonObject();
                }
                Object data;
                try {
                    data = route.api.call(c);
                } catch (Fail f) {
                    envelope(ex, 200, f.code, f.getMessage(), null);
                    return;
                }
                envelope(ex, 200, "0", "", data);
                return;
            }
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " (no such endpoint)");
            envelope(ex, 404, "404", "no such endpoint: " + ex.getRequestMethod() + " " + path, null);
        } catch (Exception e) {
            envelope(ex, 500, "500", String.valueOf(e), null);
        } finally {
            ex.close();
        }
    }

    private void envelope(HttpExchange ex, int status, String code, String message, Object data) throws IOException {
        Map<String, Object> m = map("errCode", code, "errMessage", message, "success", code.equals("0"), "data", data);
        send(ex, status, "application/json; charset=utf-8", gson.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final Pattern IMG = Pattern.compile("/img/([0-9a-fA-F]{6})/(\\d{1,4})x(\\d{1,4})\\.png");
    private static final Pattern SHAPE = Pattern.compile("/shape/(\\d{1,4})x(\\d{1,4})/(circle|square)_([0-9a-fA-F]{6})\\.png");
    private static final Pattern ANIM = Pattern.compile("/anim/([0-9a-fA-F]{6})\\.zip");
    /** The DIY text fonts: copies of DejaVu fonts in stubs/backend/data. */
    private static final Pattern FONT = Pattern.compile("/font/(DejaVuSerif|DejaVuSansMono-Bold)\\.ttf");

    /** Serves the placeholder media and the stored uploads; false when the path is none of them. */
    private boolean media(HttpExchange ex, String path) throws IOException {
        Matcher m;
        if ((m = IMG.matcher(path)).matches()) {
            int w = Math.min(2048, Math.max(1, Integer.parseInt(m.group(2))));
            int h = Math.min(2048, Math.max(1, Integer.parseInt(m.group(3))));
            send(ex, 200, "image/png", Media.png(m.group(1), w, h));
        } else if ((m = SHAPE.matcher(path)).matches()) {
            int w = Math.min(2048, Math.max(1, Integer.parseInt(m.group(1))));
            int h = Math.min(2048, Math.max(1, Integer.parseInt(m.group(2))));
            send(ex, 200, "image/png", Media.shape(m.group(3), m.group(4), w, h));
        } else if ((m = ANIM.matcher(path)).matches()) {
            send(ex, 200, "application/zip", Media.lottieZip(m.group(1)));
        } else if ((m = FONT.matcher(path)).matches()) {
            send(ex, 200, "font/ttf", Files.readAllBytes(VIDEO_FILE.resolveSibling(m.group(1) + ".ttf")));
        } else if (path.equals("/video/placeholder.mp4")) {
            send(ex, 200, "video/mp4", Files.readAllBytes(VIDEO_FILE));
        } else if (path.startsWith("/files/")) {
            Object[] file = files.get(path.split("/")[2]);
            if (file == null) return false;
            send(ex, 200, (String) file[0], (byte[]) file[1]);
        } else {
            return false;
        }
        return true;
    }
}
