/*
 * A stand-in for the channel's content API, for local runs and tests. Every answer is computed
 * from stubs/data/content.json (read relative to the working directory) and the request.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import javax.imageio.ImageIO;

/**
 * Serves the channel's content API from one JSON file over the JDK's built-in HTTP server. handle
 * wraps route, which picks an endpoint from the first path segment and the segment count. Each
 * endpoint turns the indexed data into the JSON the app reads, with every link built on the
 * requesting host. Unlike the real service, nothing changes while it runs and pictures and media
 * are made up on the fly. The .ts segments its playlists name are looked up as video ids, so they
 * normally get 404.
 */
public class ContentServer {

    public static final String DATA_PATH = "stubs/data/content.json";

    private static final int PAGE_SIZE = 6;
    private static final int SEGMENT = 10;
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HLS = "application/vnd.apple.mpegurl";
    private static final Locale TURKISH = new Locale("tr", "TR");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data;
    private final Map<String, JsonObject> programs = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, JsonObject> galleries = new LinkedHashMap<>();
    private final Map<String, JsonObject> newsGalleries = new LinkedHashMap<>();
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    // The request's "http://" + Host + "/". The default executor handles one exchange at a time.
    private String base;

    private ContentServer(JsonObject data) {
        this.data = data;
        index(programs, "programs");
        index(videos, "videos");
        index(galleries, "galleries");
        index(newsGalleries, "newsGalleries");
        index(articles, "articles");
    }

    public static HttpServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        JsonObject data;
        // The content is read only here, so edits to content.json show only after a restart,
        // unlike a live service whose content changes as it is published.
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_PATH), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        ContentServer content = new ContentServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", content::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("ContentServer listening on http://localhost:" + port + "/");
    }

    private void index(Map<String, JsonObject> map, String key) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            map.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
    }

    /** One answer: status, content type and body (null for none). */
    private static class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static Response json(JsonElement element) {
        return new Response(200, JSON, GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    private static Response text(String type, CharSequence body) {
        return new Response(200, type, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Response status(int code) {
        return new Response(code, null, null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response res;
        try {
            res = route(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            res = status(500);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + res.status);
        if (res.type != null) {
            exchange.getResponseHeaders().set("Content-Type", res.type);
        }
        exchange.sendResponseHeaders(res.status, res.body == null ? -1 : res.body.length);
        if (res.body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(res.body);
            }
        }
        exchange.close();
    }

    private Response route(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            return status(404);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort()) + "/";
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String[] seg = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String id = seg[seg.length - 1];

        switch (seg[0] + "/" + seg.length) {
            case "config/1":
                return json(config());
            case "manset/1":
                return json(manset());
            case "liste/2":
                return list(id);
            case "program/3":
                return program(seg[1], id);
            case "program/4":
                return id.equals("videolar") ? programVideos(seg[1], seg[2], query) : status(404);
            case "video/2":
                return videoDetail(id);
            case "galeri/2":
                return gallery(id);
            case "haber-galeri/2":
                return newsGallery(id);
            case "haber/2":
                return article(id);
            case "arama/1":
                return json(search(query.get("q")));
            case "yayin-akisi/1":
                return json(schedule());
            case "canli/1":
                // The live link's e parameter is the Unix second one hour after issue, and media
                // answers 403 once that second is reached: a link issued at 1000 s works through
                // 4599 s and fails from 4600 s.
                long expires = System.currentTimeMillis() / 1000 + 3600;
                return json(obj("streamUrl", base + "media/canli.m3u8?e=" + expires));
            case "video-haberler/1":
                return newsVideos(query.get("tip"), pageOf(query));
            case "media/2":
                return media(id, query.get("e"));
            case "img/2":
                return image(id);
            case "izle/1":
                // View reports, which the o_gezio links point at, get 204 with no body; nothing is
                // counted or stored.
                return status(204);
            default:
                return status(404);
        }
    }

    // ---- endpoints ----

    private JsonObject config() {
        JsonArray menu = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("menu")) {
            JsonObject m = e.getAsJsonObject();
            JsonArray subs = new JsonArray();
            if (m.has("kind")) {
                subs.add(obj("program_ismi", "Tümü", "url", "/liste/" + str(m, "id")));
                for (JsonObject p : programsOfKind(str(m, "kind"))) {
                    subs.add(obj("program_ismi", str(p, "name"), "url", programUrl(p)));
                }
            } else if (m.has("sub")) {
                for (JsonElement s : m.getAsJsonArray("sub")) {
                    JsonArray pair = s.getAsJsonArray();
                    subs.add(obj("program_ismi", pair.get(0), "url", pair.get(1)));
                }
            }
            menu.add(obj("id", str(m, "id"), "name", str(m, "name"), "subMenus", subs));
        }
        return obj("menu", menu);
    }

    private JsonArray manset() {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("manset")) {
            String tip = str(e.getAsJsonObject(), "tip");
            String id = str(e.getAsJsonObject(), "id");
            JsonObject p = programs.get(id);
            String[] text;
            if (tip.equals("1")) {
                text = new String[] {str(p, "name"), str(p, "desc"), programUrl(p)};
            } else if (tip.equals("2")) {
                text = new String[] {str(articles.get(id), "t"), str(articles.get(id), "spot"), "/haber/detay/" + id};
            } else if (tip.equals("3")) {
                text = new String[] {str(videos.get(id), "t"), ownerName(videos.get(id)), "/video/izle/" + id};
            } else if (tip.equals("4")) {
                text = new String[] {str(galleries.get(id), "t"), ownerName(galleries.get(id)), "/galeri/foto/" + id};
            } else {
                text = new String[] {str(newsGalleries.get(id), "t"), "", "/haber/galeri/" + id};
            }
            String name = "manset-" + tip + "-" + id;
            result.add(obj("tipID", tip, "title", text[0], "subTitle", text[1], "url", text[2],
                    "image", img(name + ".jpg"), "image_ipad", img(name + "-ipad.jpg"),
                    "image_16x9", img(name + "-16x9.jpg"), "image_1x1", img(name + "-1x1.jpg"),
                    "image_4x3", img(name + "-4x3.jpg")));
        }
        return result;
    }

    private Response list(String name) {
        for (JsonElement e : data.getAsJsonArray("menu")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("kind") && str(m, "id").equals(name)) {
                return json(toArray(programsOfKind(str(m, "kind")), this::programSummary));
            }
        }
        return status(404);
    }

    private Response program(String kind, String id) {
        JsonObject p = programs.get(id);
        if (p == null || !str(p, "kind").equals(kind)) {
            return status(404);
        }
        JsonObject result = programSummary(p);
        result.addProperty("aciklama", str(p, "desc"));
        result.addProperty("image", img(id + ".jpg"));
        result.addProperty("webUrl", kind + "/tanitim/" + id);
        JsonObject tag = new JsonObject();
        JsonObject credits = p.has("tag") ? p.getAsJsonObject("tag") : new JsonObject();
        for (String key : new String[] {"yapim", "yapimci", "yonetmen", "senaryo"}) {
            if (credits.has(key)) {
                tag.add(key, credits.get(key));
            }
        }
        result.add("tag", tag);
        for (String section : new String[] {"episodes", "fragments", "scenes", "videos"}) {
            result.add(section, videoPage(videosOf(id, section), 1, PAGE_SIZE));
        }
        JsonArray actors = new JsonArray();
        if (p.has("actors")) {
            for (JsonElement e : p.getAsJsonArray("actors")) {
                String name = str(e.getAsJsonObject(), "n");
                String image = img("oyuncu-" + fold(name).replaceAll("[^a-z0-9]+", "-") + ".jpg");
                actors.add(obj("name", name, "role", str(e.getAsJsonObject(), "r"), "image", image));
            }
        }
        result.add("actors", actors);
        result.add("galleries", toArray(select(galleries.values(), "p", id), this::gallerySummary));
        return json(result);
    }

    private Response programVideos(String kind, String id, Map<String, String> query) {
        JsonObject p = programs.get(id);
        String section = sectionOfKey(query.get("key"));
        if (p == null || !str(p, "kind").equals(kind) || section == null) {
            return status(404);
        }
        return json(videoPage(videosOf(id, section), pageOf(query), PAGE_SIZE));
    }

    private Response videoDetail(String id) {
        JsonObject v = videos.get(id);
        if (v == null) {
            return status(404);
        }
        List<JsonObject> parts = v.has("g") ? select(videos.values(), "g", str(v, "g")) : new ArrayList<>();
        parts.sort(Comparator.comparingInt(ContentServer::part));
        return json(obj("video_baslik", str(v, "t"),
                "video_metin", "<p>" + str(v, "t") + " (" + duration(v) + ")</p>",
                "image", img("video-" + id + ".jpg"),
                "source_hls", base + "media/" + id + ".m3u8",
                "webUrl", "video/izle/" + id,
                "o_gezio", base + "izle?video=" + id,
                "hasAd", "episodes".equals(str(v, "s")),
                "sira", part(v),
                "otherParts", videoPage(parts, 1, parts.size())));
    }

    private Response gallery(String id) {
        JsonObject g = galleries.get(id);
        if (g == null) {
            return status(404);
        }
        JsonArray result = new JsonArray();
        int n = 0;
        for (JsonElement e : g.getAsJsonArray("pics")) {
            JsonObject pic = e.getAsJsonObject();
            n++;
            JsonObject info = obj("resim_id", id + "-" + n, "galeri_id", id, "resim_baslik", str(pic, "t"),
                    "resim_alti", str(pic, "a"), "resim_metin", str(pic, "m"));
            result.add(obj("sira_no", n, "resim", img(str(pic, "f")), "o_gezio", base + "izle?resim=" + id + "-" + n,
                    "webUrl", "galeri/foto/" + id, "pictureInfo", info));
        }
        return json(result);
    }

    private Response newsGallery(String id) {
        JsonObject g = newsGalleries.get(id);
        if (g == null) {
            return status(404);
        }
        JsonArray result = new JsonArray();
        int n = 0;
        for (JsonElement e : g.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            n++;
            String video = item.has("v") ? base + "media/" + str(item, "v") + ".mp4" : null;
            result.add(obj("sira_no", String.valueOf(n), "resim", item.has("f") ? img(str(item, "f")) : null, "resim_alti", str(item, "a"),
                    "webUrl", "haber/galeri/" + id, "video", video));
        }
        return json(result);
    }

    private Response article(String id) {
        JsonObject a = articles.get(id);
        if (a == null) {
            return status(404);
        }
        JsonArray body = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("body")) {
            JsonObject block = e.getAsJsonObject().deepCopy();
            String type = str(block, "type");
            if (type.equals("title") || type.equals("spot")) {
                block.addProperty("text", str(a, type.equals("title") ? "t" : "spot"));
            } else if (type.equals("mainImage") || type.equals("innerImage")) {
                block.addProperty("image", img(block.has("image") ? str(block, "image") : str(a, "img")));
            } else if (type.equals("gallery") || type.equals("video")) {
                JsonObject target = reference(type, str(block, "object_id"));
                block.add("image", target.get("image"));
                block.add("text", target.get("text"));
            } else if (type.equals("list")) {
                JsonArray items = new JsonArray();
                for (JsonElement ref : block.getAsJsonArray("list")) {
                    items.add(reference(ref.getAsJsonArray().get(0).getAsString(),
                            ref.getAsJsonArray().get(1).getAsString()));
                }
                block.add("list", items);
            }
            body.add(block);
        }
        return json(obj("haber_baslik", str(a, "t"), "haber_spot", str(a, "spot"), "image", img(str(a, "img")),
                "haber_metin", body));
    }

    private JsonObject search(String term) {
        String key = term == null ? "" : fold(term.trim());
        return obj("videos", toArray(matching(videos.values(), "t", key), this::video),
                "galleries", toArray(matching(galleries.values(), "t", key), this::gallerySummary),
                "films", toArray(matching(programsOfKind("film"), "name", key), this::programSummary),
                "series", toArray(matching(programsOfKind("dizi"), "name", key), this::programSummary),
                "programs", toArray(matching(programsOfKind("program"), "name", key), this::programSummary));
    }

    /** Seven lists, Monday first, from the weekly template; today's current entry is "CANLI". */
    private JsonArray schedule() {
        int today = LocalDate.now().getDayOfWeek().getValue();
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        JsonArray week = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            List<JsonObject> slots = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("schedule")) {
                JsonObject slot = e.getAsJsonObject();
                if (!slot.has("days") || str(slot, "days").indexOf((char) ('0' + day)) >= 0) {
                    slots.add(slot);
                }
            }
            slots.sort(Comparator.comparing(s -> str(s, "at")));
            int onAir = -1;
            for (int i = 0; day == today && i < slots.size(); i++) {
                if (str(slots.get(i), "at").compareTo(now) <= 0) {
                    onAir = i;
                }
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < slots.size(); i++) {
                JsonObject p = programs.get(str(slots.get(i), "p"));
                list.add(obj("id", str(p, "id"), "name", str(p, "name"), "startTime", str(slots.get(i), "at"),
                        "state", i == onAir ? "CANLI" : "", "image_ipad", img(str(p, "id") + "-ipad.jpg"),
                        "url", programUrl(p)));
            }
            week.add(list);
        }
        return week;
    }

    private Response newsVideos(String tip, int page) {
        if (!"ana".equals(tip) && !"ozel".equals(tip)) {
            return status(404);
        }
        List<JsonObject> news = select(videos.values(), "s", tip);
        news.sort(Comparator.comparing((JsonObject v) -> str(v, "at")).reversed());
        return json(videoPage(news, page, PAGE_SIZE));
    }

    private Response media(String name, String token) {
        long now = System.currentTimeMillis() / 1000;
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT + "\n");
        if (name.equals("canli.m3u8")) {
            if (token == null || !token.matches("\\d{1,18}") || Long.parseLong(token) <= now) {
                return status(403);
            }
            // Segment numbers follow the clock. At 1000000005 s the sequence is 100000000 and the
            // list names 100000000 to 100000002, so the window moves one step every 10 s, as a
            // live playlist does. The canli-N.ts files it names are not served: they reach media,
            // normally match no video and get 404.
            long sequence = now / SEGMENT;
            sb.append("#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
            for (long i = sequence; i < sequence + 3; i++) {
                sb.append("#EXTINF:" + SEGMENT + ".0,\n").append(base).append("media/canli-").append(i).append(".ts\n");
            }
            return text(HLS, sb);
        }
        JsonObject v = videos.get(name.replaceAll("\\.(m3u8|mp4)$", ""));
        if (v == null || name.equals(str(v, "id"))) {
            return status(404);
        }
        if (name.endsWith(".mp4")) {
            // Just an "ftyp" box: enough to look like the start of an MP4 file.
            byte[] box = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                    'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            // The client gets these 24 header bytes and no media samples, so a news-gallery video
            // link has no frames to show, unlike a real mp4 file.
            return new Response(200, "video/mp4", box);
        }
        // A 25 s video gives segments of 10, 10 and 5 seconds named id-0.ts to id-2.ts. As with
        // the live list, those segment names normally get 404 here.
        int seconds = v.get("d").getAsInt();
        sb.append("#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int t = 0, i = 0; t < seconds; t += SEGMENT, i++) {
            sb.append("#EXTINF:").append(Math.min(SEGMENT, seconds - t)).append(".0,\n");
            sb.append(base).append("media/").append(str(v, "id")).append('-').append(i).append(".ts\n");
        }
        return text(HLS, sb.append("#EXT-X-ENDLIST\n"));
    }

    /**
     * Every picture is a 64x36 solid fill, not the real image. Its colour comes from the low 24
     * bits of the name's hash, so the same name always gets the same colour. Names ending in .jpg
     * still get PNG bytes and an image/png type; only names ending in .gif, in any case, get a
     * GIF.
     */
    private Response image(String name) throws IOException {
        boolean gif = name.toLowerCase(Locale.ROOT).endsWith(".gif");
        BufferedImage picture = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, gif ? "gif" : "png", out);
        return new Response(200, gif ? "image/gif" : "image/png", out.toByteArray());
    }

    // ---- building blocks ----

    /** The items whose {@code key} holds {@code value}, in data order. */
    private static List<JsonObject> select(Iterable<JsonObject> items, String key, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : items) {
            if (value.equals(str(item, key))) {
                result.add(item);
            }
        }
        return result;
    }

    /** The items whose folded {@code field} contains {@code key}; none for an empty key. */
    private static List<JsonObject> matching(Iterable<JsonObject> items, String field, String key) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : items) {
            if (!key.isEmpty() && fold(str(item, field)).contains(key)) {
                result.add(item);
            }
        }
        return result;
    }

    private static JsonArray toArray(List<JsonObject> items, Function<JsonObject, JsonObject> mapper) {
        JsonArray result = new JsonArray();
        for (JsonObject item : items) {
            result.add(mapper.apply(item));
        }
        return result;
    }

    private List<JsonObject> programsOfKind(String kind) {
        return select(programs.values(), "kind", kind);
    }

    private List<JsonObject> videosOf(String programId, String section) {
        return select(select(videos.values(), "p", programId), "s", section);
    }

    private JsonObject programSummary(JsonObject p) {
        boolean aired = p.has("tarih") && p.has("saat");
        return obj("program_id", str(p, "id"), "program_ismi", str(p, "name"),
                "image_ipad", img(str(p, "id") + "-ipad.jpg"), "url", programUrl(p),
                "tarih", aired ? str(p, "tarih") : null, "saat", aired ? str(p, "saat") : null);
    }

    private JsonObject gallerySummary(JsonObject g) {
        return obj("galeri_id", str(g, "id"), "galeri_title", str(g, "t"), "galeri_image", firstPicture(g),
                "webUrl", "galeri/foto/" + str(g, "id"));
    }

    private JsonObject video(JsonObject v) {
        String id = str(v, "id");
        return obj("video_id", id, "baslik", str(v, "t"), "duration", duration(v), "image", img("video-" + id + ".jpg"),
                "sira", part(v), "webUrl", "video/izle/" + id, "o_gezio", base + "izle?video=" + id);
    }

    /** Page {@code page} (from 1) of {@code size} videos; empty past the end. */
    private JsonArray videoPage(List<JsonObject> list, int page, int size) {
        int from = page < 1 ? list.size() : (int) Math.min(list.size(), (page - 1L) * size);
        return toArray(list.subList(from, Math.min(list.size(), from + size)), this::video);
    }

    /** The "video" or "gallery" an article points at: type, object_id, image and title text. */
    private JsonObject reference(String type, String id) {
        boolean video = type.equals("video");
        JsonObject target = video ? videos.get(id) : galleries.get(id);
        return obj("type", type, "object_id", id, "image", video ? img("video-" + id + ".jpg") : firstPicture(target),
                "text", str(target, "t"));
    }

    private String ownerName(JsonObject item) {
        JsonObject owner = item.has("p") ? programs.get(str(item, "p")) : null;
        return owner == null ? "" : str(owner, "name");
    }

    private String firstPicture(JsonObject g) {
        return img(str(g.getAsJsonArray("pics").get(0).getAsJsonObject(), "f"));
    }

    private String img(String name) {
        return base + "img/" + name;
    }

    private static String programUrl(JsonObject p) {
        return "/program/" + str(p, "kind") + "/" + str(p, "id");
    }

    private static String duration(JsonObject v) {
        int seconds = v.get("d").getAsInt();
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private static int part(JsonObject v) {
        return v.has("n") ? v.get("n").getAsInt() : 1;
    }

    private static String sectionOfKey(String key) {
        String[] keys = {"BÖLÜMLER", "episodes", "FRAGMANLAR", "fragments", "SAHNELER", "scenes",
                "VİDEOLAR", "videos"};
        for (int i = 0; key != null && i < keys.length; i += 2) {
            if (keys[i].equals(key.toUpperCase(TURKISH))) {
                return keys[i + 1];
            }
        }
        return null;
    }

    private static int pageOf(Map<String, String> query) {
        String page = query.get("page");
        return page != null && page.matches("\\d{1,9}") ? Integer.parseInt(page) : 1;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Builds an object from key, value pairs; null values are left out. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value != null) {
                o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
            }
        }
        return o;
    }

    /** Lower-cases the Turkish way ("I" to "ı", "İ" to "i"), then maps Turkish letters to plain ones. */
    static String fold(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toLowerCase(TURKISH).toCharArray()) {
            int i = "şğçüıö".indexOf(c);
            sb.append(i < 0 ? c : "sgcuio".charAt(i));
        }
        return sb.toString();
    }

    /** Letters sent unescaped arrive as UTF-8 bytes read one char each; they are read again as UTF-8. */
    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        raw = raw == null ? null : new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }
}
