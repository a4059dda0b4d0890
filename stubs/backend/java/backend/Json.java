// Backend stand-in (test code): reads the stand-in backend's data files (class path "backend/")
// and builds the JSON shapes the app reads, such as a page of a list.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {}

    /**
     * A fresh copy of data file {@code file}, with every "{server}" replaced by the backend's own
     * base URL as the client reached it. Files may start with comments (read leniently).
     */
    public static JsonElement data(Call call, String file) {
        try (InputStream in = Json.class.getClassLoader().getResourceAsStream("backend/" + file)) {
            if (in == null) throw new IllegalStateException("no data file backend/" + file);
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new JsonParser().parse(text.replace("{server}", call.server()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The items of a data file holding an array, or an object with an "items" array. */
    public static JsonArray items(Call call, String file) {
        JsonElement e = data(call, file);
        return e.isJsonArray() ? e.getAsJsonArray() : e.getAsJsonObject().getAsJsonArray("items");
    }

    /** Keeps the items whose field x equals the value of each "filter[x]" parameter. */
    public static JsonArray filter(Call call, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            boolean keep = true;
            for (Map.Entry<String, String> p : call.queryMap().entrySet()) {
                String k = p.getKey();
                if (!k.startsWith("filter[") || !k.endsWith("]")) continue;
                JsonElement v = item.getAsJsonObject().get(k.substring(7, k.length() - 1));
                keep &= v != null && !v.isJsonNull() && !v.isJsonObject() && !v.isJsonArray()
                        && v.getAsString().equals(p.getValue());
            }
            if (keep) out.add(item);
        }
        return out;
    }

    /**
     * One page (parameters page, from 1, and onpage, default 10) in the shape PaginatedResult
     * reads: {"items":[...],"totalCount":N,"total_results":N,"page":P}.
     */
    public static JsonObject page(Call call, JsonArray items) {
        int page = Math.max(1, call.intParam("page", 1));
        int onpage = call.intParam("onpage", 10);
        if (onpage < 1) onpage = 10;
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * onpage; i < items.size() && i < page * onpage; i++) slice.add(items.get(i));
        JsonObject o = new JsonObject();
        o.add("items", slice);
        o.addProperty("totalCount", items.size());
        o.addProperty("total_results", items.size());
        o.addProperty("page", page);
        return o;
    }
}
