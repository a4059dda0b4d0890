// Backend stand-in (test code): lets the stand-in backend answer plain HTTP and TLS on its one
// port, since the app's legacy layer (demo/api/remote/ApiMethod with setHttpsEnabled) turns the
// "http" of its URL into "https" on the same host and port. A front socket looks at each
// connection's first byte (0x16 opens a TLS handshake) and pipes it to the plain or the TLS server.
package backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.Provider;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class SharedPort {
    private static final String PASS = "stub-backend";

    private SharedPort() {}

    /**
     * A TLS context with a new self-signed certificate for the loopback address (made by the JDK's
     * keytool), which this JVM is then told to trust (javax.net.ssl.trustStore), so it must run
     * before the app builds its HTTP client. Conscrypt serves it when present: Robolectric puts it
     * first among the JVM's providers, and the JDK's own TLS engine cannot start with its EC
     * parameters.
     */
    static SSLContext tls() throws IOException {
        try {
            File ks = File.createTempFile("stub-backend", ".p12");
            ks.delete();
            ks.deleteOnExit();
            String host = InetAddress.getLoopbackAddress().getHostAddress();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub-backend", "-ext", "san=ip:" + host + ",dns:localhost",
                    "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", PASS)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks)) {
                store.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, PASS.toCharArray());
            SSLContext ctx;
            try {
                ctx = SSLContext.getInstance("TLS", (Provider) Class.forName("org.conscrypt.Conscrypt")
                        .getMethod("newProvider").invoke(null));
            } catch (ReflectiveOperationException e) {
                ctx = SSLContext.getInstance("TLS");
            }
            ctx.init(kmf.getKeyManagers(), null, null);
            System.setProperty("javax.net.ssl.trustStore", ks.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
            return ctx;
        } catch (InterruptedException | java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Listens on port; each connection goes to plainPort or tlsPort by its first byte. */
    static ServerSocket open(int port, int plainPort, int tlsPort, ExecutorService pool) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ServerSocket front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(loopback, port));
        Thread accept = new Thread(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    pool.execute(() -> route(client, loopback, plainPort, tlsPort, pool));
                } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                    // closed by stop()
                }
            }
        }, "stub-backend-port");
        accept.setDaemon(true);
        accept.start();
        return front;
    }

    private static void route(Socket client, InetAddress host, int plainPort, int tlsPort, ExecutorService pool) {
        try {
            InputStream in = client.getInputStream();
            int first = in.read();
            if (first < 0) {
                client.close();
                return;
            }
            Socket server = new Socket(host, first == 0x16 ? tlsPort : plainPort);
            server.getOutputStream().write(first);
            pool.execute(() -> pipe(server, client));
            pipe(client, server);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies from's input to to's output until either side ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side went away
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
