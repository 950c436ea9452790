// Stand-in for the app's server (which can't be had): serves the app's API, media, captions and images from catalogue.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Serves the URLs of GlobalObject (base = system property "app.server") from its catalogue, read from
 * stubs/server/standin/catalogue.json relative to the working directory (the project root). Requests are handled
 * one at a time on the server's thread; tests read what it received through requests().
 */
public class StandInServer {
    static final String CATALOGUE = "stubs/server/standin/catalogue.json";
    static final int PAGE = 6;

    static class Item {
        int id, runtime;
        String title, description, genre, date, format;
        boolean cc;
        List<List<Integer>> seasons; // a show
        List<Integer> videos;        // a playlist
    }
    static class Row { String title, row_type; List<Integer> items; }
    static class Cat { String title, description, bgColor; List<Row> rows; }
    static class User { String name, email, password; int uid; }
    static class Catalogue {
        List<User> users;
        List<Integer> trending;
        List<Item> items;
        List<Cat> categories;
        JsonObject selectscreen, layout, config;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Catalogue cat;
    private final Map<Integer, Item> items = new HashMap<>();
    private final Map<Integer, String> homeFeed = new HashMap<>();  // id -> feed of the first list holding it
    private final Map<Integer, List<Integer>> homeList = new HashMap<>(); // id -> that list
    private final Map<Integer, int[]> episodes = new HashMap<>();    // video id -> {show, season, episode}
    private final Map<String, List<Integer>> queues = new HashMap<>();
    private final Map<Integer, List<Integer>> favourites = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean displaySelectScreen = true;
    private volatile String held; // requests starting with it wait (at most 5 s) until hold(null): tests see the app before an answer
    private String current; // session of the device's last login or registration, which the root config carries
    private HttpServer server;
    private String base;

    private StandInServer() throws IOException {
        try (Reader r = new FileReader(CATALOGUE, StandardCharsets.UTF_8)) {
            cat = gson.fromJson(r, Catalogue.class);
        }
        for (Item it : cat.items) items.put(it.id, it);
        for (int i = 0; i < cat.users.size(); i++) cat.users.get(i).uid = i + 1;
        for (Item show : cat.items) {
            if (show.seasons == null) continue;
            for (int s = 0; s < show.seasons.size(); s++)
                for (int e = 0; e < show.seasons.get(s).size(); e++) {
                    int id = show.seasons.get(s).get(e);
                    episodes.put(id, new int[]{show.id, s + 1, e + 1});
                    home(id, "/api/season?show=" + show.id + "&season=" + (s + 1), show.seasons.get(s));
                }
        }
        for (int c = 0; c < cat.categories.size(); c++)
            for (int r = 0; r < cat.categories.get(c).rows.size(); r++)
                for (int id : cat.categories.get(c).rows.get(r).items) home(id, "/api/row?cat=" + c + "&row=" + r, cat.categories.get(c).rows.get(r).items);
        for (Item pl : cat.items) if (pl.videos != null) for (int id : pl.videos) home(id, "/api/playlist?id=" + pl.id, pl.videos);
    }

    private void home(int id, String feed, List<Integer> list) {
        homeFeed.putIfAbsent(id, feed);
        homeList.putIfAbsent(id, list);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        s.base = "http://127.0.0.1:" + s.server.getAddress().getPort();
        return s;
    }

    public void stop() { server.stop(0); }
    public String baseUrl() { return base; }
    public void setDisplaySelectScreen(boolean on) { displaySelectScreen = on; }
    public void hold(String pathPrefix) { held = pathPrefix; }

    /** Every request received, in order, as "METHOD /path?query" plus " body" when there is one. */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    public List<String> requests(String pathPrefix) {
        return requests().stream().filter(r -> r.substring(r.indexOf(' ') + 1).startsWith(pathPrefix)).collect(Collectors.toList());
    }

    /** Usage: StandInServer [port (8080)] [displaySelectScreen (true)] */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) s.setDisplaySelectScreen(Boolean.parseBoolean(args[1]));
        System.out.println("Stand-in server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), rawQuery = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + (rawQuery == null ? "" : "?" + rawQuery)
                + (body.isEmpty() ? "" : " " + body));
        for (int i = 0; i < 500 && held != null && (ex.getRequestURI().getRawPath() + "?" + rawQuery).startsWith(held); i++)
            try { Thread.sleep(10); } catch (InterruptedException e) { break; }
        Map<String, String> q = params(rawQuery);
        q.putAll(params(body));
        int code = 200;
        Object reply;
        try {
            reply = route(path, q);
        } catch (RuntimeException | IOException e) {
            reply = map("status", "fail", "message", String.valueOf(e));
            code = 500;
        }
        if (reply == null) { code = 404; reply = map("status", "fail", "message", "not found"); }
        byte[] out = reply instanceof byte[] ? (byte[]) reply : reply instanceof String
                ? ((String) reply).getBytes(StandardCharsets.UTF_8) : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        String ext = code == 200 ? path.substring(path.lastIndexOf('.') + 1) : "";
        ex.getResponseHeaders().set("Content-Type", Map.of("png", "image/png", "mp4", "video/mp4", "ts", "video/mp2t",
                "m3u8", "application/vnd.apple.mpegurl", "srt", "application/x-subrip", "vtt", "text/vtt")
                .getOrDefault(ext, "application/json"));
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/api/root": return root();
            case "/api/category": return map("subcategories", rows(Integer.parseInt(q.get("cat"))));
            case "/api/row": return page(row(q).items, q, "/api/row?cat=" + q.get("cat") + "&row=" + q.get("row"));
            case "/api/carousel": {
                Row carousel = cat.categories.get(Integer.parseInt(q.get("cat"))).rows.stream()
                        .filter(r -> "carousel".equals(r.row_type)).findFirst().orElse(null);
                return map("results", vods(carousel == null ? List.of() : carousel.items));
            }
            case "/api/show": return map("subcategories", seasons(find(q.get("id"))));
            case "/api/season": return page(find(q.get("show")).seasons.get(Integer.parseInt(q.get("season")) - 1), q,
                    "/api/season?show=" + q.get("show") + "&season=" + q.get("season"));
            case "/api/playlist": // whole, as the app asks a playlist for no next page; a next page is past the end
                return Integer.parseInt(q.getOrDefault("start-index", "0")) > 0 ? map("status", "fail") : ok(find(q.get("id")).videos, "/api/playlist?id=" + q.get("id"));
            case "/api/queue/list": return ok(queue(q));
            case "/api/queue/add": case "/api/queue/remove": {
                String id = q.getOrDefault("videoId", q.get("showId"));
                if (find(id) == null) return map("status", "fail");
                List<Integer> queue = queue(q);
                queue.remove(Integer.valueOf(id));
                if (path.endsWith("add")) queue.add(0, Integer.valueOf(id));
                return map("status", "ok");
            }
            case "/api/search": {
                String keys = q.getOrDefault("keys", "").toLowerCase();
                return ok(cat.items.stream().filter(it -> it.videos == null && it.title.toLowerCase().contains(keys))
                        .map(it -> it.id).collect(Collectors.toList()));
            }
            case "/api/trending": return map("results", vods(cat.trending));
            case "/api/log/source": case "/api/log/play": case "/api/token": return map("status", "ok");
            case "/api/deeplink/movie": {
                Item it = find(q.get("nid"));
                return it == null || !homeList.containsKey(it.id) ? map("status", "fail") : ok(homeList.get(it.id));
            }
            case "/api/deeplink/show": {
                String keys = q.getOrDefault("keys", "").toLowerCase();
                Item show = cat.items.stream().filter(it -> it.seasons != null && it.title.toLowerCase().contains(keys)).findFirst().orElse(null);
                return map("subcategories", show == null ? List.of() : seasons(show));
            }
            case "/api/login": {
                User u = cat.users.stream().filter(x -> x.email.equalsIgnoreCase(q.getOrDefault("email", ""))
                        && x.password.equals(q.get("password"))).findFirst().orElse(null);
                return u == null ? map("status", "fail", "message", "Wrong email or password") : session(u, "Welcome back, " + u.name);
            }
            case "/api/register": {
                String name = q.get("name"), email = q.get("email"), password = q.get("password");
                if (name == null || email == null || password == null || name.isEmpty() || email.isEmpty() || password.isEmpty())
                    return map("status", "fail", "message", "Name, email and password are needed");
                if (cat.users.stream().anyMatch(x -> x.email.equalsIgnoreCase(email)))
                    return map("status", "fail", "message", "That email is already registered");
                User u = new User();
                u.name = name; u.email = email; u.password = password; u.uid = cat.users.size() + 1;
                cat.users.add(u);
                return session(u, "Welcome, " + name);
            }
            case "/api/logout":
                if (q.getOrDefault("session-id", "").equals(current)) current = null;
                sessions.remove(q.getOrDefault("session-id", "")); return map("status", "true");
            case "/api/fav/list": case "/api/fav/add": case "/api/fav/remove": {
                int uid = Integer.parseInt(q.getOrDefault("uid", "0"));
                if (!Integer.valueOf(uid).equals(sessions.get(q.getOrDefault("session-id", ""))))
                    return map("status", "fail", "description", "Please log in first");
                List<Integer> favs = favourites.computeIfAbsent(uid, k -> new ArrayList<>());
                if (path.endsWith("list")) return ok(favs);
                if (find(q.get("videoId")) == null) return map("status", "fail", "description", "No such video");
                Integer id = Integer.valueOf(q.get("videoId"));
                favs.remove(id);
                if (path.endsWith("add")) favs.add(0, id);
                return map("status", "true");
            }
        }
        String[] parts = path.split("/");
        Item it = parts.length > 2 ? find(parts[2].split("[.-]")[0]) : null;
        if (path.startsWith("/images/") && path.endsWith(".png")) {
            String name = parts[2].substring(0, parts[2].length() - 4);
            int[] size = name.endsWith("-sd") ? new int[]{90, 135} : name.endsWith("-xhd") ? new int[]{320, 180} : new int[]{160, 90};
            return Clips.png(name.split("-")[0], size[0], size[1]);
        }
        if (it == null || it.runtime == 0) return null;
        String key = String.valueOf(it.id);
        if (path.equals("/media/" + key + ".mp4")) return Clips.mp4(key, it.runtime);
        if (path.equals("/media/" + key + "/index.m3u8"))
            return "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=40000,RESOLUTION=16x16,CODECS=\"avc1.42c00a\"\nvideo.m3u8\n";
        if (path.equals("/media/" + key + "/video.m3u8"))
            return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + it.runtime + "\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:" + it.runtime + ".0,\nseg0.ts\n#EXT-X-ENDLIST\n";
        if (path.equals("/media/" + key + "/seg0.ts")) return Clips.ts(key, it.runtime);
        if (it.cc && path.equals("/captions/" + key + ".srt"))
            return "1\n00:00:01,000 --> 00:00:04,000\n" + it.title + "\n\n2\n00:00:05,000 --> 00:00:09,000\n" + it.description + "\n";
        if (it.cc && path.equals("/captions/" + key + ".vtt"))
            return "WEBVTT\n\n00:00:01.000 --> 00:00:04.000\n" + it.title + "\n\n00:00:05.000 --> 00:00:09.000\n" + it.description + "\n";
        return null;
    }

    private Object root() {
        List<Object> categories = new ArrayList<>(), options = new ArrayList<>();
        for (int i = 0; i < cat.categories.size(); i++) {
            Cat c = cat.categories.get(i);
            String feed = base + "/api/category?cat=" + i;
            categories.add(map("title", c.title, "description", c.description, "feed", feed, "feedType", "category",
                    "bgColor", c.bgColor, "root_icon", base + "/images/cat" + i + ".png", "hd_image", base + "/images/cat" + i + "-hd.png"));
            options.add(map("title", c.title, "url", feed + "&cattoload=" + i, "bgColor", c.bgColor, "img", base + "/images/cat" + i + ".png"));
        }
        JsonObject select = cat.selectscreen.deepCopy(), config = cat.config.deepCopy();
        select.addProperty("skipimg", base + "/images/skip.png");
        select.add("options", gson.toJsonTree(options));
        config.addProperty("displaySelectScreen", displaySelectScreen);
        config.addProperty("bannerAdImage", base + "/images/banner-xhd.png");
        if (current != null) {
            User u = cat.users.get(sessions.get(current) - 1);
            config.addProperty("uid", String.valueOf(u.uid));
            config.addProperty("sessionid", current);
            config.addProperty("username", u.name);
        }
        return map("categories", categories, "appConfig", map("selectscreen", select, "layout", cat.layout, "config", config));
    }

    private List<Object> rows(int c) {
        List<Object> rows = new ArrayList<>();
        for (int r = 0; r < cat.categories.get(c).rows.size(); r++) {
            Row row = cat.categories.get(c).rows.get(r);
            String feed = "carousel".equals(row.row_type) ? "/api/carousel?cat=" + c : "/api/row?cat=" + c + "&row=" + r;
            rows.add(map("title", row.title, "description", "", "feed", base + feed, "feedType", "video", "row_type", row.row_type));
        }
        return rows;
    }

    private List<Object> seasons(Item show) {
        List<Object> seasons = new ArrayList<>();
        for (int s = 1; s <= show.seasons.size(); s++)
            seasons.add(map("title", "Season " + s, "description", show.title + ", season " + s,
                    "feed", base + "/api/season?show=" + show.id + "&season=" + s, "feedType", "video", "row_type", "nodeid"));
        return seasons;
    }

    private Row row(Map<String, String> q) {
        return cat.categories.get(Integer.parseInt(q.get("cat"))).rows.get(Integer.parseInt(q.get("row")));
    }

    /** Page N of the list at feed (N from start-index, 0 without it); past the end the paging stops with "fail". */
    private Object page(List<Integer> ids, Map<String, String> q, String feed) {
        int n = Integer.parseInt(q.getOrDefault("start-index", "0")), from = n * PAGE;
        if (n > 0 && from >= ids.size()) return map("status", "fail");
        return ok(ids.subList(from, Math.min(ids.size(), from + PAGE)), feed);
    }

    private Object ok(List<Integer> ids) { return ok(ids, null); }

    /** Its videos carry the feed of the list they are served in, or (feed null) of the first list that holds them. */
    private Object ok(List<Integer> ids, String feed) {
        return map("status", "ok", "results", ids.stream().map(id -> vod(items.get(id), feed)).collect(Collectors.toList()));
    }

    private List<Object> vods(List<Integer> ids) { return ids.stream().map(id -> vod(items.get(id), null)).collect(Collectors.toList()); }

    private Map<String, Object> vod(Item it, String feed) {
        String id = String.valueOf(it.id), img = base + "/images/" + id;
        Map<String, Object> m = map("video_id", id, "title", it.title, "description", it.description, "hd_image", img + "-hd.png",
                "sd_image", img + "-sd.png", "xhd_image", img + "-xhd.png", "hd_image_landscape", img + "-hd.png",
                "content_genre", it.genre, "release_date", it.date, "actionkey", "item-" + id);
        if (it.seasons != null) m.putAll(map("content_type", "LISTOFLIST", "feed_type", "category", "feed", base + "/api/show?id=" + id));
        else if (it.videos != null) m.putAll(map("content_type", "PLAYLIST", "feed_type", "playlist", "feed", base + "/api/playlist?id=" + id));
        else {
            m.putAll(map("content_type", "POST", "feed_type", "video", "feed", base + (feed == null ? homeFeed.get(it.id) : feed), "runtime", String.valueOf(it.runtime),
                    "streamFormat", it.format, "video_url", base + "/media/" + id + ("hls".equals(it.format) ? "/index.m3u8" : ".mp4")));
            if (it.cc) m.put("cc_path", base + "/captions/" + id + ".srt");
            int[] ep = episodes.get(it.id);
            if (ep != null) m.putAll(map("series_name", items.get(ep[0]).title, "season", String.valueOf(ep[1]), "episode", String.valueOf(ep[2])));
        }
        return m;
    }

    private Object session(User u, String message) {
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, u.uid);
        current = sid;
        return map("status", "ok", "uid", String.valueOf(u.uid), "session-id", sid, "name", u.name, "message", message);
    }

    private List<Integer> queue(Map<String, String> q) { return queues.computeIfAbsent(q.getOrDefault("user", "guest"), k -> new ArrayList<>()); }

    private Item find(String id) {
        try { return items.get(Integer.valueOf(id)); } catch (RuntimeException e) { return null; }
    }

    private static Map<String, String> params(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
