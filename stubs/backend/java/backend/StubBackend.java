// Backend stand-in (test code): stands in for the app's remote backend, a small JDK HTTP server on
// 127.0.0.1 that answers the app's API from the data files in stubs/backend/data (class path
// "backend/") and the state it stores (issued device tokens, requests seen, module state).
package backend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

/**
 * Start, stop and reset the backend, and read what it stored. The state lives in one JDK-typed map
 * kept in the system properties, so every class loader of the JVM (a Robolectric sandbox, the run
 * command) sees the same server and the same state; values put in {@link #store()} should be JDK
 * types for the same reason.
 */
public final class StubBackend {
    public static final int PORT = 8787;
    private static final String KEY = "backend.StubBackend.state";

    private StubBackend() {}

    /** Registers every area's routes; a new area adds one line here. */
    static Router routes() {
        Router r = new Router();
        ApplicationRoutes.register(r);
        LiveRoutes.register(r);
        NewsRoutes.register(r);
        EventsRoutes.register(r);
        LegacyRoutes.register(r);
        MembersRoutes.register(r);
        DevotionalRoutes.register(r);
        ReadingPlanRoutes.register(r);
        SermonsRoutes.register(r);
        AboutRoutes.register(r);
        StatRoutes.register(r);
        return r;
    }

    /** Starts the server once per JVM; later calls (from any class loader) reuse it. */
    public static void start() {
        Map<String, Object> s = state();
        synchronized (s) {
            if (s.get("server") != null) return;
            try {
                // The plain and the TLS server listen on free loopback ports; the app's port is
                // SharedPort's front, which hands each connection to one of them.
                InetAddress loopback = InetAddress.getLoopbackAddress();
                HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
                HttpsServer secure = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
                // One certificate per JVM: a client built before a stop() still trusts it after.
                if (s.get("tls") == null) s.put("tls", SharedPort.tls());
                secure.setHttpsConfigurator(new HttpsConfigurator((SSLContext) s.get("tls")));
                ExecutorService pool = Executors.newCachedThreadPool(run -> {
                    Thread t = new Thread(run, "stub-backend");
                    t.setDaemon(true);
                    return t;
                });
                Router router = routes();
                for (HttpServer h : new HttpServer[] {server, secure}) {
                    h.setExecutor(pool);
                    h.createContext("/", router);
                    // The dispatcher thread inherits daemon status from the thread that starts it,
                    // so a JVM with nothing else to do (the run command) can still exit.
                    Thread starter = new Thread(h::start);
                    starter.setDaemon(true);
                    starter.start();
                    starter.join();
                }
                s.put("front", SharedPort.open(PORT, server.getAddress().getPort(), secure.getAddress().getPort(), pool));
                s.put("server", server);
                s.put("secure", secure);
                s.put("pool", pool);
            } catch (BindException e) {
                throw new IllegalStateException("port " + PORT + " is held by another process", e);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Stops the server (the backend is then "down"); the stored state is kept. */
    public static void stop() {
        Map<String, Object> s = state();
        synchronized (s) {
            ServerSocket front = (ServerSocket) s.remove("front");
            if (front != null) {
                try {
                    front.close();
                } catch (IOException e) {
                    // already closed
                }
            }
            for (String key : new String[] {"server", "secure"}) {
                HttpServer server = (HttpServer) s.remove(key);
                if (server != null) server.stop(0);
            }
            ExecutorService pool = (ExecutorService) s.remove("pool");
            if (pool != null) pool.shutdownNow();
        }
    }

    /** Forgets tokens, requests and module state: answers come from the data files again. */
    public static void reset() {
        devices().clear();
        requestLog().clear();
        store().clear();
    }

    public static boolean isRunning() {
        return state().get("server") != null;
    }

    /** Device tokens issued by first-run, oldest first. */
    public static Set<String> issuedTokens() {
        synchronized (devices()) {
            return new LinkedHashSet<>(devices().keySet());
        }
    }

    /** The first-run form fields the device sent with this token, or null. */
    public static Map<String, String> device(String token) {
        return devices().get(token);
    }

    /** Requests seen, oldest first: keys method, path, query, body, X-Custom-Auth, X-User-Token. */
    public static List<Map<String, String>> requests() {
        synchronized (requestLog()) {
            return new ArrayList<>(requestLog());
        }
    }

    /** Module state (members, favourites, ...), cleared by reset. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> store() {
        return (Map<String, Object>) state().get("store");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, String>> devices() {
        return (Map<String, Map<String, String>>) state().get("devices");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> requestLog() {
        return (List<Map<String, String>>) state().get("requests");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> state() {
        return (Map<String, Object>) System.getProperties().computeIfAbsent(KEY, k -> {
            Map<String, Object> s = new ConcurrentHashMap<>();
            s.put("devices", Collections.synchronizedMap(new LinkedHashMap<String, Map<String, String>>()));
            s.put("requests", Collections.synchronizedList(new ArrayList<Map<String, String>>()));
            s.put("store", new ConcurrentHashMap<String, Object>());
            return s;
        });
    }
}
