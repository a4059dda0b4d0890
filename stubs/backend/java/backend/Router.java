// Backend stand-in (test code): routes each request of the stand-in backend, by method and path
// pattern, to the handler an area class registered.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Paths are full paths ("/api/live/stream/1.0/.json"); a segment part "{name}" matches any text
 * without "/" and is read with {@link Call#path(String)}.
 */
public final class Router implements HttpHandler {

    public interface Handler {
        void handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(re.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router add(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
        return this;
    }

    public Router get(String path, Handler handler) {
        return add("GET", path, handler);
    }

    public Router post(String path, Handler handler) {
        return add("POST", path, handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        try {
            call.log();
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(call.path());
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equalsIgnoreCase(call.method())) continue;
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < r.names.size(); i++) params.put(r.names.get(i), m.group(i + 1));
                call.pathParams = params;
                r.handler.handle(call);
                return;
            }
            call.error(pathKnown ? 405 : 404, pathKnown ? "method not allowed" : "not found");
        } catch (Exception e) {
            e.printStackTrace();
            if (!call.answered) call.error(500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }
}
