// Backend stand-in (test code): the stand-in backend's about area: about-us CMS pages, contacts,
// ministries, photo albums and photos (data/about.json), the photos' PNG images (drawn here) and
// the web give page the app opens in the browser.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

final class AboutRoutes {
    private AboutRoutes() {}

    static void register(Router r) {
        r.get("/api/cms/page/1.0/group/about-us", AboutRoutes::pages);
        r.get("/api/organizations/1.0/contacts.json", c -> {
            if (c.requireDevice()) c.json(part(c, "contacts"));
        });
        r.get("/api/organizations/ministry/1.0/.json", c -> {
            if (c.requireDevice()) c.json(Json.page(c, part(c, "ministries")));
        });
        r.get("/api/media/gallery/album/1.0/.json", AboutRoutes::albums);
        r.get("/api/media/gallery/image/1.0/.json", c -> {
            if (c.requireDevice()) c.json(Json.page(c, Json.filter(c, part(c, "photos"))));
        });
        r.get("/media/gallery/{name}", AboutRoutes::image);
        r.get("/give/init", AboutRoutes::give);
    }

    /** The active pages, by position. */
    static void pages(Call c) throws IOException {
        if (!c.requireDevice()) return;
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement e : part(c, "pages")) {
            if (e.getAsJsonObject().get("active").getAsBoolean()) pages.add(e.getAsJsonObject());
        }
        pages.sort(Comparator.comparingInt(p -> p.get("position").getAsInt()));
        JsonArray out = new JsonArray();
        pages.forEach(out::add);
        c.json(out);
    }

    /** A page of albums, each with total_items = the number of its photos. */
    static void albums(Call c) throws IOException {
        if (!c.requireDevice()) return;
        JsonArray albums = part(c, "albums");
        for (JsonElement a : albums) {
            int count = 0;
            for (JsonElement p : part(c, "photos")) {
                if (p.getAsJsonObject().get("album_id").getAsInt() == a.getAsJsonObject().get("id").getAsInt()) count++;
            }
            a.getAsJsonObject().addProperty("total_items", count);
        }
        c.json(Json.page(c, albums));
    }

    /** GET media/gallery/NAME.png: a small PNG in a colour taken from the name. */
    static void image(Call c) throws IOException {
        String name = c.path("name");
        if (!name.endsWith(".png")) {
            c.error(404, "not found");
            return;
        }
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(c, "image/png", png.toByteArray());
    }

    /** The web give page: a plain page naming the amount; the device token must be one issued. */
    static void give(Call c) throws IOException {
        if (c.query("device_token") == null || !StubBackend.devices().containsKey(c.query("device_token"))) {
            c.error(401, "invalid device token");
            return;
        }
        send(c, "text/html; charset=utf-8", ("<html><body><h1>Give</h1><p>Amount: $" + c.query("amount")
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A part of about.json, or the JSON text a test stored in its place under "about.PART". */
    private static JsonArray part(Call c, String key) {
        Object replaced = StubBackend.store().get("about." + key);
        if (replaced != null) return new JsonParser().parse((String) replaced).getAsJsonArray();
        return Json.data(c, "about.json").getAsJsonObject().getAsJsonArray(key);
    }

    private static void send(Call c, String type, byte[] bytes) throws IOException {
        c.exchange.getResponseHeaders().set("Content-Type", type);
        c.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
        c.answered = true;
    }
}
