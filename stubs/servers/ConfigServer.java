// Stands in for the SDK's remote config server (host app.sdk-backend.example; the code's ConfigUrlBuilder,
// RemoteConfigManager.updateConfig and the request body of EventPayloadBuilder.buildJson). POST /config/{appKey}
// with the JSON device payload answers the config of data/config.json, made for that request: {app_key}, {version}
// and {lng} in its strings become the request's values, runtime.timestamp is the time of the answer, runtime.ip the
// caller's address and runtime.hash a digest of app key, version and config (so the next request asks for v=2).
// The body's "v" picks the form: 1 (or none) the plain JSON, 2 the binary block form RemoteConfigManager reads
// (int32 count, then per block int32 compression 1 gzip / 2 brotli, int32 size, the bytes), one block per config
// section, gzip and brotli in turn. Brotli blocks are written as stored (uncompressed) meta-blocks, which any
// brotli decoder reads; no encoder is needed. requests() lists what it received. After showAppUpdatePopup(appKey)
// the configs for that app key ask for the app-update popup (runtime.show_app_update_popup 1); reset() forgets it.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

public final class ConfigServer implements HttpHandler {
    public static final String[] HOSTS = {"app.sdk-backend.example"};
    private static final String NAME = "config";

    /** Registers this stand-in and starts the shared server (both idempotent). */
    public static void start() {
        StandInServers.register(new ConfigServer(), HOSTS);
        StandInServers.start();
    }

    /** The config requests received: {method, path, query, body} each, body being the device payload. */
    public static List<JsonObject> requests() {
        return StandInSupport.records(NAME);
    }

    /** The configs for this app key set runtime.show_app_update_popup to 1 from now on (until reset()). */
    public static void showAppUpdatePopup(String appKey) {
        appUpdateKeys().add(appKey);
    }

    public static void reset() {
        StandInSupport.list(NAME).clear();
        appUpdateKeys().clear();
    }

    private static Set<String> appUpdateKeys() {
        return StandInSupport.store(NAME + "/app-update", ConcurrentHashMap::newKeySet);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StandInSupport.query(exchange);
        String body = StandInSupport.body(exchange);
        StandInSupport.record(NAME, exchange, query, body);
        JsonObject request = StandInSupport.jsonObject(body);
        if (!path.matches("/config/[^/]+")) {
            StandInServers.reply(exchange, 404, null, null);
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServers.reply(exchange, 405, null, null);
        } else if (request == null) {
            StandInServers.reply(exchange, 400, "text/plain", "the body is not a JSON object".getBytes(StandardCharsets.UTF_8));
        } else {
            String appKey = path.substring("/config/".length());
            JsonObject config = config(appKey, request, exchange.getRemoteAddress().getAddress().getHostAddress());
            if (request.has("v") && request.get("v").getAsInt() == 2) {
                StandInServers.reply(exchange, 200, "application/octet-stream", blocks(config));
            } else {
                StandInServers.reply(exchange, 200, "application/json; charset=utf-8", config.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** data/config.json made for this app key and request. */
    private static JsonObject config(String appKey, JsonObject request, String ip) throws IOException {
        String version = text(request, "version");
        JsonObject config = StandInSupport.dataJson("config.json");
        config = fill(config, Map.of("{app_key}", appKey, "{version}", version, "{lng}", text(request, "lng")))
                .getAsJsonObject();
        JsonObject runtime = config.getAsJsonObject("runtime");
        runtime.addProperty("hash", StandInSupport.digest(appKey + "|" + version + "|" + config));
        runtime.addProperty("timestamp", System.currentTimeMillis() / 1000);
        runtime.addProperty("ip", ip);
        if (appUpdateKeys().contains(appKey)) runtime.addProperty("show_app_update_popup", 1);
        return config;
    }

    /** The config's sections as blocks, gzip and brotli in turn. */
    private static byte[] blocks(JsonObject config) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ByteBuffer.allocate(4).putInt(config.size()).array());
        int index = 0;
        for (Map.Entry<String, JsonElement> section : config.entrySet()) {
            JsonObject part = new JsonObject();
            part.add(section.getKey(), section.getValue());
            byte[] json = part.toString().getBytes(StandardCharsets.UTF_8);
            boolean gzip = index++ % 2 == 0;
            byte[] packed = gzip ? gzip(json) : brotliStored(json);
            out.write(ByteBuffer.allocate(8).putInt(gzip ? 1 : 2).putInt(packed.length).array());
            out.write(packed);
        }
        return out.toByteArray();
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    /**
     * A brotli stream (RFC 7932) of stored meta-blocks: window bits 16 (one 0 bit); per chunk of at most 65536 bytes
     * ISLAST=0, MNIBBLES=4 (bits 00), MLEN-1 in 16 bits, ISUNCOMPRESSED=1, zero bits to the byte boundary, the bytes;
     * then an empty last meta-block (ISLAST=1, ISLASTEMPTY=1).
     */
    static byte[] brotliStored(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long bits = 0;
        int count = 1; // the window-bits 0
        for (int offset = 0; offset < data.length; offset += 65536) {
            int length = Math.min(65536, data.length - offset);
            bits |= (long) (length - 1) << (count + 3); // ISLAST 0 and MNIBBLES 00 stay zero
            bits |= 1L << (count + 19);                  // ISUNCOMPRESSED
            count += 20;
            for (int i = 0; i < (count + 7) / 8; i++) out.write((int) (bits >>> (8 * i)));
            out.write(data, offset, length);
            bits = 0;
            count = 0;
        }
        bits |= 3L << count; // ISLAST, ISLASTEMPTY
        count += 2;
        for (int i = 0; i < (count + 7) / 8; i++) out.write((int) (bits >>> (8 * i)));
        return out.toByteArray();
    }

    /** The JSON with each placeholder in its strings replaced. */
    private static JsonElement fill(JsonElement json, Map<String, String> values) {
        if (json.isJsonObject()) {
            JsonObject out = new JsonObject();
            json.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), fill(e.getValue(), values)));
            return out;
        }
        if (json.isJsonArray()) {
            JsonArray out = new com.google.gson.JsonArray();
            json.getAsJsonArray().forEach(e -> out.add(fill(e, values)));
            return out;
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            String text = json.getAsString();
            for (Map.Entry<String, String> value : values.entrySet()) text = text.replace(value.getKey(), value.getValue());
            return new JsonPrimitive(text);
        }
        return json;
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : "";
    }
}
