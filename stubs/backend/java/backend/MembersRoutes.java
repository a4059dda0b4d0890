// Backend stand-in (test code): the stand-in backend's "members" area of the new API: sign-in
// checked against the stored members, the profile, the registration form
// (data/registration-fields.json) and its checks, password reset, account deletion, privacy
// choices and the avatar upload (files kept in the store).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One member base for both API layers: the members and device sessions are the old API's
 * ({@link LegacyRoutes#members}, {@link LegacyRoutes#sessions}: first_name/last_name keys, the
 * session names the member by e-mail). Here a member also gets a "mid", the user token the app
 * sends back as X-User-Token; a request belongs to that member, else to its device's session.
 */
final class MembersRoutes {
    private static final String M = "/api/members/1.0/";
    private static final String MEDIA = "/api/media/1.0/cdn/image/";
    private static final String[] PRIVACY = {"photo", "email", "phone", "address", "website", "social",
            "bio", "birthday", "status", "messages"};

    /** UserInfo / form names to the stored (old API) keys. */
    private static final Map<String, String> STORED = Map.of("firstname", "first_name", "lastname", "last_name",
            "image", "profile_photo", "plainPassword", "password", "birthdate", "date_of_birth",
            "birthday", "date_of_birth", "martialStatus", "martial");

    private MembersRoutes() {}

    static void register(Router r) {
        r.post(M + "login.json", c -> {
            if (!c.requireDevice()) return;
            Map<String, Object> m = login(c, c.form("email"), c.form("password"));
            if (m == null) {
                JsonObject o = new JsonObject();
                o.addProperty("success", false);
                o.addProperty("message", "Wrong e-mail or password");
                c.json(401, o);
                return;
            }
            JsonObject o = json(m);
            o.addProperty("success", true);
            c.json(o);
        });
        r.get(M + "logout.json", c -> {
            logout(c);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            c.json(o);
        });
        r.get(M + "info.json", c -> {
            Map<String, Object> m = current(c);
            if (m == null) c.error(401, "not signed in");
            else c.json(json(m));
        });
        r.add("PATCH", M + "info.json", MembersRoutes::update);
        r.add("DELETE", M + ".json", c -> {
            Map<String, Object> m = current(c);
            if (m == null) {
                c.error(401, "not signed in");
                return;
            }
            logout(c);
            LegacyRoutes.members(c).remove(m);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            c.json(o);
        });
        r.post(M + "forgot.json", c -> {
            Map<String, Object> m = byEmail(c, c.form("email"));
            if (m == null) {
                c.error(404, "no member with this e-mail");
                return;
            }
            resets().add((String) m.get("email"));
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("message", "Instructions were sent to " + m.get("email"));
            c.json(o);
        });
        r.get(M + "registration/fields", c -> c.json(Json.data(c, "registration-fields.json")));
        r.post(M + "registration/validate-fields/{step}", c -> {
            Map<String, String> errors = check(c, "step" + c.path("step"));
            JsonObject o = new JsonObject();
            o.addProperty("valid", errors.isEmpty());
            o.addProperty("result", errors.isEmpty() ? "success" : "error");
            o.add("errors", Json.GSON.toJsonTree(errors));
            c.json(o);
        });
        r.post(M + "new.json", MembersRoutes::create);
        r.get("/iphone.php/registration/privacyFields", c -> {
            Map<String, Object> m = current(c);
            if (m == null) {
                c.error(401, "not signed in");
                return;
            }
            JsonArray a = new JsonArray();
            for (String f : PRIVACY) {
                JsonObject o = new JsonObject();
                o.addProperty("name", f);
                o.addProperty("value", String.valueOf(m.getOrDefault("privacy:" + f, "personal")));
                a.add(o);
            }
            c.json(a);
        });
        r.get("/iphone.php/registration/savePrivacy", c -> {
            Map<String, Object> m = current(c);
            if (m == null) {
                c.error(401, "not signed in");
                return;
            }
            for (String f : PRIVACY) if (c.query(f) != null) m.put("privacy:" + f, c.query(f));
            JsonObject o = new JsonObject();
            o.addProperty("result", "success");
            c.json(o);
        });
        r.get("/api/media/1.0/cdn/image/upload-file/link.json", c -> {
            if (!c.requireDevice()) return;
            String id = UUID.randomUUID().toString().replace("-", "");
            uploads().put(id, new Object[0]);
            JsonObject o = new JsonObject();
            o.addProperty("link", c.server() + MEDIA.substring(1) + "upload-file/" + id);
            c.json(o);
        });
        r.post(MEDIA + "upload-file/{id}", MembersRoutes::upload);
        r.get(MEDIA + "{id}/{name}", c -> {
            Object[] file = uploads().get(c.path("id"));
            if (file == null || file.length == 0) {
                c.error(404, "no such image");
                return;
            }
            byte[] bytes = (byte[]) file[1];
            c.exchange.getResponseHeaders().set("Content-Type", (String) file[2]);
            c.exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = c.exchange.getResponseBody()) {
                out.write(bytes);
            }
            c.answered = true;
        });
    }

    /** The member with this e-mail and password, now signed in on the request's device; else null. */
    static Map<String, Object> login(Call c, String email, String password) {
        Map<String, Object> m = byEmail(c, email);
        if (m == null || password == null || !password.equals(m.get("password"))) return null;
        if (c.deviceToken() != null) LegacyRoutes.sessions().put(c.deviceToken(), (String) m.get("email"));
        return m;
    }

    /** The member the request belongs to (X-User-Token, else the device's session), or null. */
    static Map<String, Object> current(Call c) {
        String mid = c.header(Call.USER_HEADER);
        List<Map<String, Object>> all = LegacyRoutes.members(c);
        synchronized (all) {
            for (Map<String, Object> m : all) if (mid != null && mid.equals(mid(m))) return m;
        }
        return c.deviceToken() == null ? null : byEmail(c, LegacyRoutes.sessions().get(c.deviceToken()));
    }

    /** Ends the session of the request's device. */
    static void logout(Call c) {
        if (c.deviceToken() != null) LegacyRoutes.sessions().remove(c.deviceToken());
    }

    /** The member as the app's UserInfo reads it (no password). */
    static JsonObject json(Map<String, Object> m) {
        JsonObject o = new JsonObject();
        o.addProperty("mid", mid(m));
        for (String k : new String[] {"email", "firstname", "lastname", "phone", "image", "date_of_birth", "bio", "martial"}) {
            Object v = m.get(STORED.getOrDefault(k, k));
            o.addProperty(k, v == null ? null : String.valueOf(v));
        }
        o.addProperty("fullName", m.get("first_name") + " " + m.get("last_name"));
        o.addProperty("id", (Integer) m.get("id"));
        o.addProperty("genderId", Integer.parseInt(String.valueOf(m.getOrDefault("genderId", "0"))));
        return o;
    }

    /** E-mails a password reset was asked for, oldest first. */
    @SuppressWarnings("unchecked")
    static List<String> resets() {
        return (List<String>) StubBackend.store().computeIfAbsent("members:resets",
                k -> Collections.synchronizedList(new ArrayList<String>()));
    }

    /** Uploaded files by id: {file name, bytes, content type}; an empty array is a link not used yet. */
    @SuppressWarnings("unchecked")
    static Map<String, Object[]> uploads() {
        return (Map<String, Object[]>) StubBackend.store().computeIfAbsent("media:uploads",
                k -> Collections.synchronizedMap(new LinkedHashMap<String, Object[]>()));
    }

    /** PATCH info.json (form "data[x]" fields): changes the signed-in member. */
    private static void update(Call c) throws IOException {
        Map<String, Object> m = current(c);
        if (m == null) {
            c.error(401, "not signed in");
            return;
        }
        for (Map.Entry<String, String> e : c.formMap().entrySet()) {
            String k = e.getKey();
            if (!k.startsWith("data[") || !k.endsWith("]")) continue;
            k = k.substring(5, k.length() - 1);
            if (k.equals("email") && !e.getValue().equalsIgnoreCase((String) m.get("email")) && byEmail(c, e.getValue()) != null) {
                c.error(409, "this e-mail is already registered");
                return;
            }
            m.put(STORED.getOrDefault(k, k), e.getValue());
        }
        c.json(json(m));
    }

    /** POST new.json: checks every step's fields and stores the new member. */
    private static void create(Call c) throws IOException {
        Map<String, String> errors = new LinkedHashMap<>();
        for (String step : new String[] {"step1", "step2", "step3"}) errors.putAll(check(c, step));
        JsonObject o = new JsonObject();
        if (!errors.isEmpty()) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : errors.entrySet()) {
                JsonObject err = new JsonObject();
                err.addProperty("name", e.getKey());
                err.addProperty("error", e.getValue());
                list.add(err);
            }
            o.addProperty("result", "error");
            o.add("errors", list);
            c.json(o);
            return;
        }
        List<Map<String, Object>> all = LegacyRoutes.members(c);
        Map<String, Object> m = new ConcurrentHashMap<>();
        for (String k : new String[] {"email", "plainPassword", "firstname", "lastname", "phone", "bio"}) {
            m.put(STORED.getOrDefault(k, k), c.formMap().getOrDefault("data[" + k + "]", ""));
        }
        synchronized (all) {
            int id = 0;
            for (Map<String, Object> x : all) id = Math.max(id, (Integer) x.get("id"));
            m.put("id", id + 1);
            all.add(m);
        }
        o.addProperty("result", "success");
        o.addProperty("success", true);
        o.addProperty("mid", mid(m));
        o.addProperty("email", (String) m.get("email"));
        c.json(o);
    }

    /**
     * The errors (field name to message) of the sent form's fields of one registration step: a
     * required field left empty, an e-mail that isn't one or is taken, a password under 6 characters.
     */
    private static Map<String, String> check(Call c, String step) {
        Map<String, String> errors = new LinkedHashMap<>();
        JsonElement s = Json.data(c, "registration-fields.json").getAsJsonObject().get(step);
        if (s == null) return errors;
        for (JsonElement f : s.getAsJsonObject().getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            String name = field.get("name").getAsString();
            String v = c.form(name) == null ? "" : c.form(name).trim();
            boolean required = field.has("required") && field.get("required").getAsBoolean();
            if (v.isEmpty()) {
                if (required) errors.put(name, field.get("label").getAsString() + " is required");
            } else if (name.equals("data[email]") && !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                errors.put(name, "Enter a valid e-mail address");
            } else if (name.equals("data[email]") && byEmail(c, v) != null) {
                errors.put(name, "This e-mail is already registered");
            } else if (name.equals("data[plainPassword]") && v.length() < 6) {
                errors.put(name, "The password needs at least 6 characters");
            }
        }
        return errors;
    }

    /** POST to an upload link (multipart, part "qqfile"): keeps the file and answers its URL. */
    private static void upload(Call c) throws IOException {
        String id = c.path("id");
        String type = c.header("Content-Type");
        if (!uploads().containsKey(id) || type == null || !type.contains("boundary=")) {
            c.error(400, "unknown upload link or not a multipart upload");
            return;
        }
        // Bytes as ISO-8859-1 text: one char per byte, so indexes and slices stay byte-exact.
        String body = new String(c.body(), StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"qqfile\"")) continue;
            String headers = part.substring(0, head);
            java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            String name = fn.find() ? fn.group(1) : "upload";
            byte[] bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            uploads().put(id, new Object[] {name, bytes, ct.find() ? ct.group(1) : "application/octet-stream"});
            JsonObject image = new JsonObject();
            image.addProperty("url", c.server() + MEDIA.substring(1) + id + "/" + name);
            image.addProperty("thumbUrl", c.server() + MEDIA.substring(1) + id + "/" + name);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("result", "success");
            o.add("image", image);
            c.json(o);
            return;
        }
        c.error(400, "no qqfile part");
    }

    private static Map<String, Object> byEmail(Call c, String email) {
        if (email == null) return null;
        List<Map<String, Object>> all = LegacyRoutes.members(c);
        synchronized (all) {
            for (Map<String, Object> m : all) if (email.trim().equalsIgnoreCase(String.valueOf(m.get("email")))) return m;
        }
        return null;
    }

    /** The member's user token, given on first use. */
    private static String mid(Map<String, Object> m) {
        return (String) m.computeIfAbsent("mid", k -> UUID.randomUUID().toString().replace("-", "").substring(0, 16));
    }
}
