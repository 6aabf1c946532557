// Stands in for nothing by itself: the plumbing the SDK back-end stand-ins (ConfigServer, EventsServer,
// MigrationServer, LiveUpdatesServer, InAppVerifyServer, CatalogueServer) share. Reads a request's query and body,
// finds their data files, and keeps what they record once per JVM: Robolectric loads these classes once per sandbox
// class loader, so the records live in the copy of the system class loader (as StandInServers does with its server),
// in JDK types only, and every copy reads and writes that one store.
package servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.zip.GZIPInputStream;

public final class StandInSupport {
    /** The one store of records (name -> a JDK collection); use store(), which finds the system loader's copy. */
    public static final Map<String, Object> STORE = new ConcurrentHashMap<>();

    private StandInSupport() {
    }

    /** The data file of that name beside the stand-ins (-Dstandins.data, else stubs/servers/data). */
    static File data(String name) {
        return new File(System.getProperty("standins.data", "stubs/servers/data"), name);
    }

    /** The data file as JSON, without its "_about" note. */
    static JsonObject dataJson(String name) throws IOException {
        JsonObject json = JsonParser.parseString(Files.readString(data(name).toPath())).getAsJsonObject();
        json.remove("_about");
        return json;
    }

    /** The first 16 hex digits of the text's SHA-256, for the hashes and tokens the stand-ins make. */
    static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(hash, 0, 8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request's query, decoded (a key given twice keeps its last value). */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> out = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** The request body as text, gunzipped when it says Content-Encoding: gzip. */
    static String body(HttpExchange exchange) throws IOException {
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
                bytes = in.readAllBytes();
            }
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The body parsed as a JSON object, or null when it is not one. */
    static JsonObject jsonObject(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    /** Records a request under the server's name: {method, path, query, body} (body as JSON when it is JSON). */
    static void record(String server, HttpExchange exchange, Map<String, String> query, String body) {
        JsonObject entry = new JsonObject();
        entry.addProperty("method", exchange.getRequestMethod());
        entry.addProperty("path", exchange.getRequestURI().getPath());
        JsonObject params = new JsonObject();
        query.forEach(params::addProperty);
        entry.add("query", params);
        if (body != null && !body.isEmpty()) {
            try {
                entry.add("body", JsonParser.parseString(body));
            } catch (RuntimeException notJson) {
                entry.addProperty("body", body);
            }
        }
        list(server).add(entry.toString());
    }

    /** What record() kept under the server's name, in order. */
    static List<JsonObject> records(String server) {
        List<String> raw = list(server);
        List<JsonObject> out = new ArrayList<>();
        synchronized (raw) {
            for (String entry : raw) out.add(JsonParser.parseString(entry).getAsJsonObject());
        }
        return out;
    }

    /** A list of strings kept once per JVM under that name. */
    @SuppressWarnings("unchecked")
    static List<String> list(String name) {
        return store(name, () -> Collections.synchronizedList(new ArrayList<String>()));
    }

    /** The value kept once per JVM under that name, made by make() the first time (JDK types only). */
    @SuppressWarnings("unchecked")
    static <T> T store(String name, Supplier<T> make) {
        Map<String, Object> store = STORE;
        try {
            Class<?> home = Class.forName(StandInSupport.class.getName(), true, ClassLoader.getSystemClassLoader());
            if (home != StandInSupport.class) store = (Map<String, Object>) home.getField("STORE").get(null);
        } catch (ReflectiveOperationException | LinkageError notThere) {
            // only this copy is loaded: it holds the store
        }
        return (T) store.computeIfAbsent(name, key -> make.get());
    }
}
