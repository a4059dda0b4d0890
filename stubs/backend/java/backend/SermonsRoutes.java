// Backend stand-in (test code): the stand-in backend's sermons area: sermons, series and authors from
// data/sermons.json (paged, filtered by the app's filter[...] keys), the listened seconds and favourites
// a device reports (kept in the backend's store), and the media files it links to, which it generates.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

final class SermonsRoutes {
    /** Size of every generated media file. */
    static final int MEDIA_SIZE = 4096;

    private SermonsRoutes() {}

    static void register(Router r) {
        r.get("/api/media/1.0/.json", SermonsRoutes::sermons);
        r.get("/api/media/serie/1.0/.json", c -> list(c, "series"));
        r.get("/api/organizations/authors/1.0/.json", c -> list(c, "authors"));
        r.get("/api/media/1.0/played/{id}/{sec}.json", SermonsRoutes::played);
        r.get("/api/sermons/favorite/get", c -> favorite(c, c.query("id"), true));
        r.get("/api/sermons/favorite/remove/{id}", c -> favorite(c, c.path("id"), false));
        r.get("/api/sermons/bookmark/get/all", c -> {
            if (c.requireDevice()) c.json(section(c, "bookmarks"));
        });
        r.get("/media/sermons/{name}", SermonsRoutes::media);
    }

    /** Seconds listened per sermon id, as reported by played/{id}/{sec}.json. */
    @SuppressWarnings("unchecked")
    static Map<Integer, Integer> playedSeconds() {
        return (Map<Integer, Integer>) StubBackend.store().computeIfAbsent("sermons.played", k -> new ConcurrentHashMap<Integer, Integer>());
    }

    /** Sermon ids marked favourite through favorite/get. */
    @SuppressWarnings("unchecked")
    static Set<Integer> favorites() {
        return (Set<Integer>) StubBackend.store().computeIfAbsent("sermons.favorites", k -> ConcurrentHashMap.newKeySet());
    }

    private static JsonArray section(Call c, String name) {
        return Json.data(c, "sermons.json").getAsJsonObject().getAsJsonArray(name);
    }

    /** GET media/serie/1.0/.json and organizations/authors/1.0/.json?page=&onpage=&filter[...]= */
    static void list(Call c, String name) throws IOException {
        if (c.requireDevice()) c.json(Json.page(c, Json.filter(c, section(c, name))));
    }

    /** GET media/1.0/.json?page=&onpage=&filter[serie_id|author_id|campus_id]=: newest first, with the stored seconds. */
    static void sermons(Call c) throws IOException {
        if (!c.requireDevice()) return;
        JsonArray items = Json.filter(c, section(c, "sermons"));
        for (JsonElement e : items) {
            Integer sec = playedSeconds().get(e.getAsJsonObject().get("id").getAsInt());
            if (sec != null) e.getAsJsonObject().addProperty("played", sec);
        }
        c.json(Json.page(c, items));
    }

    private static JsonObject sermon(Call c, String id) {
        for (JsonElement e : section(c, "sermons")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** GET media/1.0/played/{id}/{sec}.json: stores the seconds listened to sermon id. */
    static void played(Call c) throws IOException {
        if (!c.requireDevice()) return;
        int sec;
        try {
            sec = Integer.parseInt(c.path("sec"));
        } catch (NumberFormatException e) {
            c.error(400, "sec must be a number");
            return;
        }
        if (sermon(c, c.path("id")) == null || sec < 0) {
            c.error(404, "no such sermon");
            return;
        }
        playedSeconds().put(Integer.valueOf(c.path("id")), sec);
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.valueOf(c.path("id")));
        o.addProperty("played", sec);
        c.json(o);
    }

    /** favorite/get?type=sermon&id= adds, favorite/remove/{id} removes a favourite sermon. */
    static void favorite(Call c, String id, boolean add) throws IOException {
        if (!c.requireDevice()) return;
        if (id == null || sermon(c, id) == null) {
            c.error(404, "no such sermon");
            return;
        }
        if (add) favorites().add(Integer.valueOf(id)); else favorites().remove(Integer.valueOf(id));
        c.json(new JsonObject());
    }

    /**
     * GET /media/sermons/NAME: MEDIA_SIZE bytes generated from the name, as an attachment named NAME;
     * honours "Range: bytes=N-" (206 with the rest). While the store holds a CountDownLatch under
     * "sermons.media.hold" (a stalled network), the second half waits until it is counted down.
     */
    static void media(Call c) throws IOException {
        String name = c.path("name");
        byte[] seed = name.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[MEDIA_SIZE];
        for (int i = 0; i < body.length; i++) body[i] = (byte) (seed[i % seed.length] + i / seed.length);
        int from = 0;
        String range = c.header("Range");
        if (range != null && range.matches("bytes=\\d+-")) from = Math.min(body.length, Integer.parseInt(range.substring(6, range.length() - 1)));
        byte[] out = Arrays.copyOfRange(body, from, body.length);
        c.exchange.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : "audio/mpeg");
        c.exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        c.exchange.sendResponseHeaders(from > 0 ? 206 : 200, out.length == 0 ? -1 : out.length);
        CountDownLatch hold = (CountDownLatch) StubBackend.store().get("sermons.media.hold");
        int half = hold == null ? out.length : out.length / 2;
        try (OutputStream os = c.exchange.getResponseBody()) {
            os.write(out, 0, half);
            os.flush();
            if (hold != null) hold.await();
            os.write(out, half, out.length - half);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        c.answered = true;
    }
}
