// Backend stand-in (test code): the stand-in backend's news area: the newsfeed (entries built from the
// other data files, see data/newsfeed.json), church news (data/news.json) and blog posts (data/blog.json).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class NewsRoutes {
    private NewsRoutes() {}

    static void register(Router r) {
        r.get("/api/application/1.0/newsfeed.json", NewsRoutes::newsfeed);
        r.get("/api/news/1.0/.json", c -> published(c, "news.json"));
        r.get("/api/blog/posts/1.0/.json", c -> published(c, "blog.json"));
    }

    /**
     * GET newsfeed.json?dt=yyyy-MM-dd: the feed of day dt (the app sends its local date and shows the
     * answer in place of the whole page). The app sends no device token on this path.
     */
    static void newsfeed(Call c) throws IOException {
        Date day;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            f.setLenient(false);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            day = f.parse(String.valueOf(c.query("dt")));
        } catch (ParseException e) {
            c.error(400, "dt must be a date yyyy-MM-dd");
            return;
        }
        Date nextDay = new Date(day.getTime() + 24 * 3600 * 1000L);
        JsonArray feed = new JsonArray();
        for (JsonElement e : Json.items(c, "newsfeed.json")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.add("id", spec.get("id"));
            entry.add("type", spec.get("type"));
            entry.add("title", spec.get("title"));
            if (spec.has("tabs")) {
                JsonObject tabs = new JsonObject();
                for (String tab : spec.getAsJsonObject("tabs").keySet()) {
                    JsonArray items = select(c, spec.getAsJsonObject("tabs").getAsJsonObject(tab), day, nextDay);
                    if (items.size() > 0) tabs.add(tab, items);
                }
                if (tabs.size() == 0) continue;
                entry.add("tabs", tabs);
            } else {
                JsonArray items = select(c, spec, day, nextDay);
                if (items.size() == 0) continue;
                entry.add("items", items);
            }
            feed.add(entry);
        }
        c.json(feed);
    }

    /** Items of spec's data file for the day [day, nextDay), as data/newsfeed.json describes. */
    private static JsonArray select(Call c, JsonObject spec, Date day, Date nextDay) {
        String file = spec.get("from").getAsString();
        JsonArray source = spec.has("key")
                ? Json.data(c, file).getAsJsonObject().getAsJsonArray(spec.get("key").getAsString())
                : Json.items(c, file);
        JsonArray out = new JsonArray();
        String dateField = spec.get("date").getAsString();
        boolean upcoming = spec.has("upcoming") && spec.get("upcoming").getAsBoolean();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement e : source) {
            JsonObject item = e.getAsJsonObject();
            if (upcoming) {
                Date end = date(item, spec.has("end") ? spec.get("end").getAsString() : dateField);
                if (end == null || !end.before(day)) kept.add(item);
            } else {
                Date at = date(item, dateField);
                if (at == null || at.before(nextDay)) kept.add(item);
            }
        }
        kept.sort(Comparator.comparing(i -> date(i, dateField), Comparator.nullsLast(
                upcoming ? Comparator.<Date>naturalOrder() : Comparator.<Date>reverseOrder())));
        int limit = spec.has("limit") ? spec.get("limit").getAsInt() : 5;
        for (int i = 0; i < kept.size() && i < limit; i++) out.add(kept.get(i));
        return out;
    }

    /** GET news/1.0/.json and blog/posts/1.0/.json?page=&onpage= (blog also sends uri): newest first. */
    static void published(Call c, String file) throws IOException {
        if (!c.requireDevice()) return;
        Date now = new Date();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement e : Json.items(c, file)) {
            Date at = date(e.getAsJsonObject(), "publishedAt");
            if (at == null || !at.after(now)) kept.add(e.getAsJsonObject());
        }
        kept.sort(Comparator.comparing(i -> date(i, "publishedAt"),
                Comparator.nullsLast(Comparator.<Date>reverseOrder())));
        JsonArray items = new JsonArray();
        kept.forEach(items::add);
        c.json(Json.page(c, items));
    }

    /** The item's date field in the app's Gson date format, or null when absent or unreadable. */
    private static Date date(JsonObject item, String field) {
        JsonElement v = item.get(field);
        if (v == null || !v.isJsonPrimitive()) return null;
        try {
            return new SimpleDateFormat("EEE, dd MMM yy HH:mm:ss Z", Locale.US).parse(v.getAsString());
        } catch (ParseException e) {
            return null;
        }
    }
}
