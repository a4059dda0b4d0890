// Backend stand-in (test code): the stand-in backend's legacy area under /iphone.php/, the old API
// layer's endpoints (demo/api/remote): menu settings, campuses, Bible translations (and the files
// they list, from data/files/bible), push settings, ministry requests, sign-in and registration,
// from data/legacy.json and data/legacy-members.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The legacy layer names the device by a "device_token" parameter (not the header) and signs its
 * sensitive calls with "signature" = SHA-1 hex of device token + secret key + "t" (milliseconds),
 * as demo/api/remote/ApiMethod.setSecretKey and PushApi build it. Sessions tie a device token to
 * the member who signed in on it. Stored state (store() keys "legacy.*"): members, sessions, push
 * settings per device, ministry requests.
 */
final class LegacyRoutes {
    static final String P = "/iphone.php/";
    private static final List<String> SIGNING = List.of("device_token", "signature", "t");

    private LegacyRoutes() {}

    static void register(Router r) {
        r.get(P + "application/legacy/mobile/1.0/settings/mobile_app.json", LegacyRoutes::settings);
        r.get(P + "church/campuses", c -> listed(c, "campuses"));
        r.get(P + "bible", c -> listed(c, "bibles"));
        r.get(P + "bible/{id}", LegacyRoutes::bible);
        r.get("/files/bible/{name}", LegacyRoutes::bibleFile);
        r.get(P + "registration/fields", c -> listed(c, "registration_fields"));
        r.get(P + "registration/services", c -> listed(c, "services"));
        r.post(P + "registration/initPushSettings", LegacyRoutes::push);
        r.post(P + "registration/setPushSetting", LegacyRoutes::push);
        r.post(P + "member/request", LegacyRoutes::memberRequest);
        r.post(P + "auth/login", LegacyRoutes::login);
        r.post(P + "auth/logout", LegacyRoutes::logout);
        r.post(P + "auth/reset", LegacyRoutes::reset);
        r.post(P + "registration/validateFields", LegacyRoutes::validateFields);
        r.post(P + "registration/index", LegacyRoutes::registerMember);
        r.post(P + "registration/memberDetails", LegacyRoutes::memberDetails);
        r.post(P + "registration/updateMemberDetails", LegacyRoutes::updateMember);
    }

    /** GET the app settings (menu) by CID; the legacy layer sends no device token here. */
    static void settings(Call c) throws IOException {
        if (c.param("CID") == null) {
            c.error(400, "CID is required");
            return;
        }
        c.json(Json.data(c, "settings.json"));
    }

    /** A part of legacy.json as it stands, for an issued device. */
    static void listed(Call c, String key) throws IOException {
        if (device(c)) c.json(legacy(c).get(key));
    }

    static void bible(Call c) throws IOException {
        if (!device(c)) return;
        for (JsonElement b : legacy(c).getAsJsonArray("bibles")) {
            if (b.getAsJsonObject().get("id").getAsString().equals(c.path("id"))) {
                c.json(b);
                return;
            }
        }
        c.error(404, "no such bible");
    }

    /**
     * GET files/bible/NAME: a file the translations list, as stored in data/files/bible; else 404.
     * While the store holds a status under "files.bible.status" (a server failing the download),
     * that status is answered instead.
     */
    static void bibleFile(Call c) throws IOException {
        Integer status = (Integer) StubBackend.store().get("files.bible.status");
        if (status != null) {
            c.error(status, "download failed");
            return;
        }
        byte[] body;
        try (InputStream in = LegacyRoutes.class.getClassLoader().getResourceAsStream("backend/files/bible/" + c.path("name"))) {
            if (in == null) {
                c.error(404, "no such file");
                return;
            }
            body = in.readAllBytes();
        }
        c.exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        c.exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(body);
        }
        c.answered = true;
    }

    /** initPushSettings / setPushSetting (signed): keeps the device's push token and channels. */
    static void push(Call c) throws IOException {
        if (!signed(c)) return;
        pushSettings().computeIfAbsent(c.param("device_token"), k -> new ConcurrentHashMap<>()).putAll(fields(c));
        ok(c);
    }

    /** member/request: a ministry's more-info / get-involved request. */
    static void memberRequest(Call c) throws IOException {
        if (!device(c)) return;
        if (c.param("ministry_id") == null || isEmpty(c.param("name"))) {
            c.error(400, "ministry_id and name are required");
            return;
        }
        requests().add(fields(c));
        ok(c);
    }

    /** auth/login (signed): username is the member's e-mail; the device is then signed in. */
    static void login(Call c) throws IOException {
        if (!signed(c)) return;
        Map<String, Object> m = member(c, c.param("username"));
        if (m == null || !String.valueOf(m.get("password")).equals(c.param("password"))) {
            result(c, "error", "Wrong e-mail or password");
            return;
        }
        sessions().put(c.param("device_token"), (String) m.get("email"));
        ok(c);
    }

    static void logout(Call c) throws IOException {
        if (!device(c)) return;
        sessions().remove(c.param("device_token"));
        ok(c);
    }

    /** auth/reset (signed): known e-mails succeed. */
    static void reset(Call c) throws IOException {
        if (!signed(c)) return;
        if (member(c, c.param("username")) == null) result(c, "error", "No member with this e-mail");
        else ok(c);
    }

    /** registration/validateFields (signed): the fields of step "stepN" only. */
    static void validateFields(Call c) throws IOException {
        if (!signed(c)) return;
        JsonObject step = legacy(c).getAsJsonObject("registration_fields").getAsJsonObject(c.param("step"));
        JsonObject errors = errors(c, step == null ? List.of() : List.of(step));
        if (errors.size() == 0) {
            result(c, "success", null);
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", "error");
        o.add("errors", errors);
        c.json(o);
    }

    /** registration/index (signed): every step's fields checked, then the member is stored. */
    static void registerMember(Call c) throws IOException {
        if (!signed(c)) return;
        List<JsonObject> steps = new ArrayList<>();
        for (Map.Entry<String, JsonElement> s : legacy(c).getAsJsonObject("registration_fields").entrySet()) {
            steps.add(s.getValue().getAsJsonObject());
        }
        JsonObject errors = errors(c, steps);
        if (errors.size() > 0) {
            JsonObject o = new JsonObject();
            o.addProperty("result", "error");
            o.addProperty("message", "Please correct the marked fields");
            o.add("errors", errors);
            c.json(o);
            return;
        }
        List<Map<String, Object>> members = members(c);
        synchronized (members) {
            int id = 0;
            for (Map<String, Object> m : members) id = Math.max(id, (Integer) m.get("id"));
            Map<String, Object> m = fields(c);
            m.put("id", id + 1);
            members.add(m);
        }
        result(c, "success", null);
    }

    /** registration/memberDetails (signed): the signed-in member under "member", no password. */
    static void memberDetails(Call c) throws IOException {
        if (!signed(c)) return;
        Map<String, Object> m = signedIn(c);
        if (m == null) return;
        JsonObject member = new JsonObject();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (e.getKey().equals("password")) continue;
            Object v = e.getValue();
            member.add(e.getKey(), v instanceof Integer ? new JsonPrimitive((Integer) v) : new JsonPrimitive(String.valueOf(v)));
        }
        JsonObject o = new JsonObject();
        o.add("member", member);
        c.json(o);
    }

    static void updateMember(Call c) throws IOException {
        if (!signed(c)) return;
        Map<String, Object> m = signedIn(c);
        if (m == null) return;
        m.putAll(fields(c));
        result(c, "success", null);
    }

    // region checks and state

    /** True when the "device_token" parameter is one this backend issued; else answers 401. */
    static boolean device(Call c) throws IOException {
        String token = c.param("device_token");
        if (token != null && StubBackend.devices().containsKey(token)) return true;
        c.error(401, "invalid device token");
        return false;
    }

    /** device() and a signature made with the secret key; a wrong one answers 403. */
    static boolean signed(Call c) throws IOException {
        if (!device(c)) return false;
        String expected = sha1(c.param("device_token") + legacy(c).get("secret_key").getAsString() + c.param("t"));
        if (expected.equals(c.param("signature"))) return true;
        c.error(403, "invalid signature");
        return false;
    }

    static Map<String, Object> signedIn(Call c) throws IOException {
        String email = sessions().get(c.param("device_token"));
        Map<String, Object> m = email == null ? null : member(c, email);
        if (m == null) c.error(401, "not signed in");
        return m;
    }

    /** Required fields left empty and an e-mail already taken, by field name. */
    private static JsonObject errors(Call c, List<JsonObject> steps) {
        JsonObject errors = new JsonObject();
        for (JsonObject step : steps) {
            for (JsonElement f : step.getAsJsonArray("fields")) {
                JsonObject field = f.getAsJsonObject();
                String name = field.get("name").getAsString();
                if (field.has("required") && field.get("required").getAsBoolean() && isEmpty(c.param(name))) {
                    errors.addProperty(name, field.get("label").getAsString() + " is required");
                } else if (name.equals("email") && member(c, c.param(name)) != null) {
                    errors.addProperty(name, "This e-mail is already registered");
                }
            }
        }
        return errors;
    }

    private static Map<String, Object> member(Call c, String email) {
        if (email == null) return null;
        List<Map<String, Object>> members = members(c);
        synchronized (members) {
            for (Map<String, Object> m : members) {
                if (email.equalsIgnoreCase(String.valueOf(m.get("email")))) return m;
            }
        }
        return null;
    }

    /** The request's own fields (signing parameters left out); "..._id" values as numbers. */
    private static Map<String, Object> fields(Call c) {
        Map<String, Object> out = new ConcurrentHashMap<>();
        for (Map.Entry<String, String> e : c.formMap().entrySet()) {
            if (SIGNING.contains(e.getKey())) continue;
            String v = e.getValue();
            out.put(e.getKey(), e.getKey().endsWith("_id") && v.matches("\\d{1,9}") ? (Object) Integer.valueOf(v) : v);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> members(Call c) {
        return (List<Map<String, Object>>) StubBackend.store().computeIfAbsent("legacy.members", k -> {
            List<Map<String, Object>> list = Collections.synchronizedList(new ArrayList<>());
            for (JsonElement e : Json.items(c, "legacy-members.json")) {
                Map<String, Object> m = new ConcurrentHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    JsonPrimitive v = f.getValue().getAsJsonPrimitive();
                    m.put(f.getKey(), v.isNumber() ? (Object) v.getAsInt() : v.getAsString());
                }
                list.add(m);
            }
            return list;
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> sessions() {
        return (Map<String, String>) StubBackend.store().computeIfAbsent("legacy.sessions", k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> pushSettings() {
        return (Map<String, Map<String, Object>>) StubBackend.store().computeIfAbsent("legacy.push", k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> requests() {
        return (List<Map<String, Object>>) StubBackend.store().computeIfAbsent("legacy.requests",
                k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonObject legacy(Call c) {
        return Json.data(c, "legacy.json").getAsJsonObject();
    }

    private static void ok(Call c) throws IOException {
        result(c, "success", null);
    }

    /** {"result": ..., "message": ...} as the legacy parsers read it. */
    private static void result(Call c, String result, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        if (message != null) o.addProperty("message", message);
        c.json(o);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String sha1(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
    // endregion
}
