// Stand-in for the app's backend (can't be had): the data set it serves (wallpapers of each type, charge and couple items, DIY backgrounds, categories, designers) and the JSON shapes of the app's Api* models.
package backend;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Catalog {

    static final int PHOTO = 0, VIDEO = 1, PARALLAX = 2, GRAVITY = 3, ANIM = 4;

    /** A wallpaper, charge item, couple pair, DIY background or a user's upload. */
    static final class Res {
        final String key, group, color, authorKey;
        final int kind;
        String title;
        int lockType;
        Res lockSide;           // couple pairs: the lock-screen half
        String fileUrl;         // uploads: the stored file
        boolean published = true;
        final Set<String> categories = new LinkedHashSet<>();

        Res(String key, String group, int kind, String title, String color, String authorKey, int lockType) {
            this.key = key; this.group = group; this.kind = kind; this.title = title;
            this.color = color; this.authorKey = authorKey; this.lockType = lockType;
        }
    }

    static final class User {
        final int id;
        final String key;
        final String firebaseId; // null for a guest (known only by its User-Key)
        String name = "", img = "", birthday = "", email = "", homeUrl = "", introduction = "", tags = "";
        int birthdayPublic = 1, emailPublic, homeUrlPublic, isAuth, point;
        JsonArray sns = new JsonArray();
        final Set<String> following = new LinkedHashSet<>(), liked = new LinkedHashSet<>(), unlocked = new LinkedHashSet<>(),
                blockedUsers = new LinkedHashSet<>(), blockedRes = new LinkedHashSet<>();

        User(int id, String key, String firebaseId) {
            this.id = id; this.key = key; this.firebaseId = firebaseId;
        }
    }

    final String base;
    final Map<String, Res> resources = new LinkedHashMap<>();
    final Map<String, String[]> categories = new LinkedHashMap<>(); // key -> {title, colour}
    final Map<String, User> users = new LinkedHashMap<>();

    Catalog(String base) {
        this.base = base;
        designer(1, "d_mila", "Mila Hart", "c0607a", 1, "Calm colours, slow light.", "nature,minimal");
        users.get("d_mila").homeUrl = "https://example.com/mila-hart"; // the information sheet's author link
        designer(2, "d_ravi", "Ravi Sen", "5a7ac0", 0, "Shapes that move.", "abstract,dark");
        categories.put("nature", new String[]{"Nature", "4f8a5b"});
        categories.put("abstract", new String[]{"Abstract", "8a4f86"});
        categories.put("dark", new String[]{"Dark", "2b2b3a"});

        add("wp_photo_1", "wall", PHOTO, "Misty Lake", "6f9fb8", "d_mila", 0, "nature");
        add("wp_photo_2", "wall", PHOTO, "Desert Dune", "d9a55b", "d_ravi", 1, "nature");
        add("wp_photo_3", "wall", PHOTO, "Night Sky", "1d2540", "d_mila", 2, "dark");
        add("wp_photo_4", "wall", PHOTO, "Coral", "e9735f", "d_ravi", 4, "abstract");
        add("wp_video_1", "wall", VIDEO, "Rain Window", "3b4a5a", "d_mila", 0, "dark");
        add("wp_video_2", "wall", VIDEO, "Waves", "2f6f9f", "d_ravi", 2, "nature");
        add("wp_4d_1", "wall", PARALLAX, "Layers", "7d5fb0", "d_mila", 0, "abstract");
        add("wp_4d_2", "wall", PARALLAX, "Hills", "6fae6a", "d_ravi", 1, "nature");
        add("wp_gravity_1", "wall", GRAVITY, "Bubbles", "4fb3c9", "d_mila", 0, "abstract");
        add("wp_gravity_2", "wall", GRAVITY, "Marbles", "3a3a4f", "d_ravi", 2, "dark");
        add("wp_anim_1", "wall", ANIM, "Glow", "c94f9a", "d_mila", 0, "abstract");
        add("wp_anim_2", "wall", ANIM, "Pulse", "2a1f3d", "d_ravi", 1, "dark");
        // puzzle locks (type 5): solved in PuzzleActivity; rows x columns from lock(r)
        add("wp_puzzle_1", "wall", PHOTO, "Tiles", "5f8fcf", "d_mila", 5, "abstract");
        add("wp_puzzle_2", "wall", PHOTO, "Mosaic", "cf8f5f", "d_ravi", 5, "dark");

        // plain free photos, so that the home feed, the Abstract category and each designer have more than one page to load
        String[] tones = {"8fa3b8", "b88f8f", "8fb894", "b8b08f", "a08fb8", "8fb8b3"};
        for (int i = 5; i <= 52; i++) add("wp_photo_" + i, "wall", PHOTO, "Tone " + i, tones[i % tones.length], i % 2 == 0 ? "d_mila" : "d_ravi", 0, "abstract");

        // charge items: category = the charge pack section they sit in
        add("ch_1", "charge", PHOTO, "Green Bolt", "3f9f5f", "d_mila", 0, "single");
        add("ch_2", "charge", PHOTO, "Blue Ring", "3f6f9f", "d_ravi", 1, "single");
        add("ch_3", "charge", PHOTO, "Amber Bar", "c98f2f", "d_mila", 2, "single");
        add("ch_4", "charge", PHOTO, "Neon Pink", "e04f9f", "d_ravi", 0, "neon");
        add("ch_5", "charge", VIDEO, "Neon Blue", "2f4fe0", "d_ravi", 2, "neon");

        couple("cp_1", "Sun and Moon", "e0b04f", "2f3f6f", "d_mila", 0);
        couple("cp_2", "Two Waves", "4f9fc9", "c94f6f", "d_ravi", 2);
        couple("cp_3", "Left and Right", "6fc96f", "c9c94f", "d_mila", 1);

        add("bg_1", "bg", PHOTO, "Sky", "8fc9e9", "d_mila", 0);
        add("bg_2", "bg", PHOTO, "Peach", "f2b8a0", "d_mila", 0);
        add("bg_3", "bg", PHOTO, "Mint", "a8e6cf", "d_ravi", 0);
        add("bg_4", "bg", PHOTO, "Ink", "20242c", "d_ravi", 0);
    }

    private void designer(int id, String key, String name, String color, int isAuth, String intro, String tags) {
        User u = new User(id, key, "designer-" + key.substring(2));
        u.name = name; u.img = img(color, 128, 128); u.isAuth = isAuth; u.introduction = intro; u.tags = tags;
        u.birthday = "1990-01-01";
        users.put(key, u);
    }

    Res add(String key, String group, int kind, String title, String color, String author, int lockType, String... cats) {
        Res r = new Res(key, group, kind, title, color, author, lockType);
        r.categories.addAll(List.of(cats));
        resources.put(key, r);
        return r;
    }

    private void couple(String key, String title, String homeColor, String lockColor, String author, int lockType) {
        Res r = add(key, "couple", PHOTO, title, homeColor, author, lockType);
        r.lockSide = new Res(key + "_lock", "couple", PHOTO, title, lockColor, author, lockType);
    }

    // ---- URLs of the media this server makes (see BackendServer.media) ----

    String img(String hex, int w, int h) {
        return base + "/img/" + hex + "/" + w + "x" + h + ".png";
    }

    /**
     * A parallax front layer: a plain shape (circle or square) in that colour on a transparent canvas. Its file name
     * is its own (the app keeps each downloaded layer under its URL's file name).
     */
    String shape(String kind, String hex, int w, int h) {
        return base + "/shape/" + w + "x" + h + "/" + kind + "_" + hex + ".png";
    }

    String lottieZip(String hex) {
        return base + "/anim/" + hex + ".zip";
    }

    String video() {
        return base + "/video/placeholder.mp4";
    }

    // ---- JSON shapes ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private boolean isImageFile(Res r) {
        return r.fileUrl != null && r.fileUrl.matches("(?i).*\\.(png|jpe?g|webp|gif)$");
    }

    String thumb(Res r) {
        return isImageFile(r) ? r.fileUrl : img(r.color, 180, 320);
    }

    /** ApiContent / WallContent / LockContent: imageUrl plus the one part that the kind needs. */
    Map<String, Object> content(Res r) {
        Map<String, Object> c = map("imageUrl", isImageFile(r) ? r.fileUrl : img(r.color, 540, 960));
        switch (r.kind) {
            case VIDEO -> c.put("videoUrl", r.fileUrl != null ? r.fileUrl : video());
            case PARALLAX -> c.put("parallax", map("bgColor", "#" + r.color, "elements", List.of(
                    map("url", img(r.color, 540, 960), "tx", 0.0, "ty", 0.0),
                    map("url", shape("circle", "f0c040", 540, 960), "tx", 12.0, "ty", 18.0),
                    map("url", shape("square", "e0405a", 540, 960), "tx", 28.0, "ty", 36.0))));
            case GRAVITY -> c.put("gravityImage", map("bgColor", "#" + r.color, "bgUrl", img(r.color, 540, 960),
                    "elements", List.of(map("url", img("f0f0f0", 96, 96), "density", 1.0, "shape", 0),
                            map("url", img("f0c040", 96, 96), "density", 1.5, "shape", 1),
                            map("url", img("40c0f0", 64, 64), "density", 0.8, "shape", 0))));
            case ANIM -> c.put("animImage", map("backgroundColor", "#" + r.color, "wallpaperZip", lottieZip(r.color)));
            default -> { }
        }
        return c;
    }

    Map<String, Object> wallContent(Res r) {
        Map<String, Object> c = content(r);
        c.put("key", r.key);
        c.put("title", r.title);
        return c;
    }

    Map<String, Object> lock(Res r) {
        Map<String, Object> m = map("type", r.lockType, "adCount", (r.lockType & 1) != 0 ? 1 : 0,
                "coinCount", (r.lockType & 2) != 0 ? 30 : 0, "rewardCoin", 0);
        if (r.lockType == 5) m.put("puzzle", map("rows", r.key.endsWith("1") ? 2 : 3, "columns", r.key.endsWith("1") ? 2 : 3,
                "reward", map("coinReward", 10, "vitalityReward", 1)));
        return m;
    }

    Map<String, Object> author(String key) {
        User u = users.get(key);
        if (u == null) return map("key", key, "name", "Unknown", "photoUrl", "", "homeUrl", "");
        return map("key", u.key, "name", u.name.isEmpty() ? "User " + u.id : u.name, "photoUrl", u.img, "homeUrl", u.homeUrl);
    }

    Map<String, Object> chargeAnim(Res r) {
        return map("bgColor", "#" + r.color, "numZip", lottieZip("ffffff"), "chargeZip", lottieZip(r.color),
                "chargeRanges", map("startRange", map("from", 0, "to", 15), "loopRange", map("from", 16, "to", 34),
                        "endRange", map("from", 35, "to", 50)));
    }

    /** ApiItem, as getWallpaper and the old page endpoint give it. */
    Map<String, Object> apiItem(Res r) {
        Map<String, Object> m = map("content", content(r), "key", r.key, "microThumb", img(r.color, 18, 32),
                "thumbUrl", thumb(r), "title", r.title, "author", author(r.authorKey), "lock", lock(r), "type", r.kind);
        if (r.group.equals("charge")) m.put("chargeAnimContent", chargeAnim(r));
        return m;
    }

    /** ApiFeedItem: what the feed and the user lists carry. */
    Map<String, Object> feedItem(Res r) {
        return map("key", r.key, "thumbUrl", thumb(r), "lock", lock(r), "type", r.kind, "title", r.title);
    }

    Map<String, Object> chargePackItem(Res r) {
        return map("title", r.title, "key", r.key, "thumbUrl", thumb(r), "chargeAnimContent", chargeAnim(r),
                "wallContent", wallContent(r), "author", author(r.authorKey), "lock", lock(r));
    }

    Map<String, Object> coupleItem(Res r) {
        return map("title", r.title, "key", r.key, "thumbUrl", thumb(r), "wallContent", wallContent(r),
                "lockContent", wallContent(r.lockSide), "author", author(r.authorKey), "lock", lock(r));
    }

    Map<String, Object> categoryItem(String key) {
        String[] c = categories.get(key);
        return map("key", key, "thumbUrl", img(c[1], 320, 180), "type", 100, "title", c[0]);
    }

    List<Res> group(String group) {
        List<Res> list = new ArrayList<>();
        for (Res r : resources.values()) if (r.group.equals(group) && r.published) list.add(r);
        return list;
    }
}
