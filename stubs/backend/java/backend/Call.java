// Backend stand-in (test code): one request to the stand-in backend, with helpers to read its
// query, form, path parameters and headers, check the device token, and answer JSON.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
    /** The header the app's OkHttp interceptor puts the device token in. */
    public static final String DEVICE_HEADER = "X-Custom-Auth";
    public static final String USER_HEADER = "X-User-Token";

    final HttpExchange exchange;
    Map<String, String> pathParams = Collections.emptyMap();
    private Map<String, String> query;
    private Map<String, String> form;
    private byte[] body;
    boolean answered;

    Call(HttpExchange exchange) {
        this.exchange = exchange;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    /** A "{name}" part of the route's path. */
    public String path(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public Map<String, String> queryMap() {
        if (query == null) query = decode(exchange.getRequestURI().getRawQuery());
        return query;
    }

    public String query(String name) {
        return queryMap().get(name);
    }

    /** Fields of an application/x-www-form-urlencoded body ("push[events]" etc. decoded). */
    public Map<String, String> formMap() {
        if (form == null) {
            String type = header("Content-Type");
            form = type != null && type.contains("x-www-form-urlencoded")
                    ? decode(new String(body(), StandardCharsets.UTF_8)) : Collections.emptyMap();
        }
        return form;
    }

    public String form(String name) {
        return formMap().get(name);
    }

    /** A form field, else a query parameter. */
    public String param(String name) {
        String v = form(name);
        return v != null ? v : query(name);
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public byte[] body() {
        if (body == null) {
            try {
                body = exchange.getRequestBody().readAllBytes();
            } catch (IOException e) {
                body = new byte[0];
            }
        }
        return body;
    }

    /** The backend's own base URL as the client reached it, e.g. "http://host:port/". */
    public String server() {
        String host = header("Host");
        return "http://" + (host != null ? host : exchange.getLocalAddress().getHostString() + ":"
                + exchange.getLocalAddress().getPort()) + "/";
    }

    public String deviceToken() {
        return header(DEVICE_HEADER);
    }

    /** True when the request carries a device token this backend issued; else answers 401. */
    public boolean requireDevice() throws IOException {
        String token = deviceToken();
        if (token != null && StubBackend.devices().containsKey(token)) return true;
        error(401, "invalid device token");
        return false;
    }

    public void json(JsonElement value) throws IOException {
        json(200, value);
    }

    public void json(int status, JsonElement value) throws IOException {
        byte[] bytes = Json.GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        answered = true;
    }

    public void error(int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        json(status, o);
    }

    void log() {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("method", method());
        r.put("path", path());
        r.put("query", exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        r.put("body", type != null && (type.contains("x-www-form-urlencoded") || type.contains("json"))
                ? new String(body(), StandardCharsets.UTF_8) : null);
        r.put(DEVICE_HEADER, deviceToken());
        r.put(USER_HEADER, header(USER_HEADER));
        StubBackend.requestLog().add(r);
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
