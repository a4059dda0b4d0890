// Backend stand-in (test code): the stand-in backend's statistics area, which keeps the reports the
// app's StatReport posts.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /api/stat/1.0/report.json, JSON {"tag","version","platform","device_token","events":[{"event",
 * "module","id","time"}]} from an issued device: each event is stored (store() "stat.events") with
 * the report's tag, platform and device token, every value as text.
 */
final class StatRoutes {
    private StatRoutes() {}

    static void register(Router r) {
        r.post("/api/stat/1.0/report.json", StatRoutes::report);
    }

    static void report(Call c) throws IOException {
        if (!c.requireDevice()) return;
        JsonObject report = new JsonParser().parse(new String(c.body(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!report.has("events") || !report.get("events").isJsonArray()) {
            c.error(400, "events are required");
            return;
        }
        for (JsonElement e : report.getAsJsonArray("events")) {
            Map<String, String> event = new LinkedHashMap<>();
            for (String key : new String[] {"tag", "platform", "device_token"}) {
                if (report.has(key) && !report.get(key).isJsonNull()) event.put(key, report.get(key).getAsString());
            }
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) event.put(f.getKey(), f.getValue().getAsString());
            events().add(event);
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", "success");
        c.json(o);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> events() {
        return (List<Map<String, String>>) StubBackend.store().computeIfAbsent("stat.events",
                k -> Collections.synchronizedList(new ArrayList<>()));
    }
}
