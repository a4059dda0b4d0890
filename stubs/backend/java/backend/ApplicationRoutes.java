// Backend stand-in (test code): the stand-in backend's "application" area: the app settings
// (from data/settings.json) and the device registration that issues device tokens.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.UUID;

final class ApplicationRoutes {
    private ApplicationRoutes() {}

    static void register(Router r) {
        r.get("/api/application/legacy/mobile/1.0/settings/mobile_app.json", ApplicationRoutes::settings);
        r.post("/api/application/1.0/first-run.json", ApplicationRoutes::firstRun);
    }

    /**
     * GET ...settings/mobile_app.json?CID=&app_type=&platform=: data/settings.json, or the JSON text
     * a test stored in its place under "application.settings".
     */
    static void settings(Call c) throws java.io.IOException {
        if (c.query("CID") == null) {
            c.error(400, "CID is required");
            return;
        }
        Object replaced = StubBackend.store().get("application.settings");
        c.json(replaced != null ? new JsonParser().parse(((String) replaced).replace("{server}", c.server())) : Json.data(c, "settings.json"));
    }

    /** POST first-run.json (form): stores the device and issues it a new token. */
    static void firstRun(Call c) throws java.io.IOException {
        if (c.form("CID") == null || c.form("device_id") == null) {
            c.error(400, "CID and device_id are required");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        StubBackend.devices().put(token, new LinkedHashMap<>(c.formMap()));
        JsonObject o = new JsonObject();
        o.addProperty("device_token", token);
        c.json(o);
    }
}
