// Stands in for the SDK's back-end servers as a whole: ONE local HTTPS server on 127.0.0.1:443 answering for every
// host name the code calls. The JVM reaches it through -Djdk.net.hosts.file and trusts it through
// -Djavax.net.ssl.trustStore (stand-ins-tls.sh makes both, with the key in -Dstandins.keystore; surefire argLine in
// pom.xml). Each stand-in registers a handler for its host names; requests are dispatched on their Host header.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServers {
    private static final Map<String, HttpHandler> HANDLERS = new ConcurrentHashMap<>();
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    private static HttpsServer server;
    private static ExecutorService executor;

    // Robolectric loads test code, and so this class, once per sandbox class loader, but port 443 can be bound only
    // once per JVM: every copy forwards to the copy of the system class loader, which holds the one server.
    private static final Class<?> HOME = home();

    private StandInServers() {
    }

    /** Serves the given host names with the handler (replacing an earlier one). */
    public static void register(HttpHandler handler, String... hosts) {
        if (HOME != StandInServers.class) {
            forward("register", new Class<?>[]{HttpHandler.class, String[].class}, handler, hosts);
            return;
        }
        for (String host : hosts) HANDLERS.put(host.toLowerCase(Locale.ROOT), handler);
    }

    /** Starts the server on 127.0.0.1:443; does nothing when it already runs. */
    public static synchronized void start() {
        if (HOME != StandInServers.class) {
            forward("start", new Class<?>[0]);
            return;
        }
        if (server != null) return;
        try {
            String password = System.getProperty("standins.password", "changeit");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("standins.keystore", "target/stand-ins/servers.p12"))) {
                keys.load(in, password.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);

            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(tls));
            s.createContext("/", StandInServers::dispatch);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers: cannot start on 127.0.0.1:443: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (HOME != StandInServers.class) {
            forward("stop", new Class<?>[0]);
            return;
        }
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Every request served so far, as its full URL ("https://host/path?query"), in order; tests may clear it. */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        if (HOME != StandInServers.class) return (List<String>) forward("requests", new Class<?>[0]);
        return REQUESTS;
    }

    /** Writes a reply with the given body (an empty one when null). */
    public static void reply(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        byte[] bytes = body == null ? new byte[0] : body;
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "")
                .toLowerCase(Locale.ROOT);
        REQUESTS.add("https://" + host + exchange.getRequestURI());
        HttpHandler handler = HANDLERS.get(host);
        try {
            if (handler == null) {
                reply(exchange, 404, "text/plain", ("no stand-in for " + host).getBytes(StandardCharsets.UTF_8));
            } else {
                handler.handle(exchange);
            }
        } catch (Throwable e) {
            try {
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException alreadyAnswered) {
                exchange.close();
            }
        }
    }

    private static Class<?> home() {
        try {
            return Class.forName(StandInServers.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (Throwable notThere) {
            return StandInServers.class;
        }
    }

    private static Object forward(String method, Class<?>[] types, Object... args) {
        try {
            return HOME.getMethod(method, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
