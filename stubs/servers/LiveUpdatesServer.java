// Stands in for the SDK's live updates server (host live.pellevan.io; the code's LiveUpdatesRepository.fetchResponse,
// parsed as RemoteConfigPayload). GET /live/ping?appKey=&idfa=&idfv=&installTs=&kind=&ptime=&saykit=&segment=&ts=
// &version=[&int_cpm=&int_network=] is answered, for the request's kind, the payload a test has set with
// answer(kind, json) - {"commands": [{"kind", "pstr", "pint", "pfloat", "hash"}], "ad_config":
// {"interstitial_min_ptime": s, "interstitial_timeout": s}, "config": {"enabled": 1|0, "timer": s}}, durations in
// whole seconds - and by default {"commands": []}: nothing to apply. A command without a hash gets one made from the
// app key, the kind and the command, so a repeated command is seen as the same one. No appKey or kind: 400.
// requests() lists what it received.
package servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveUpdatesServer implements HttpHandler {
    public static final String[] HOSTS = {"live.pellevan.io"};
    private static final String NAME = "live-updates";

    /** Registers this stand-in and starts the shared server (both idempotent). */
    public static void start() {
        StandInServers.register(new LiveUpdatesServer(), HOSTS);
        StandInServers.start();
    }

    /** Pings of that kind ("timer", "iap", "imp", "int_load"...) are answered this payload from now on. */
    public static void answer(String kind, String payloadJson) {
        JsonParser.parseString(payloadJson).getAsJsonObject(); // refuses what is not a JSON object
        answers().put(kind, payloadJson);
    }

    /** The pings received: {method, path, query} each. */
    public static List<JsonObject> requests() {
        return StandInSupport.records(NAME);
    }

    /** Forgets the pings and the payloads set by answer(). */
    public static void reset() {
        StandInSupport.list(NAME).clear();
        answers().clear();
    }

    private static Map<String, String> answers() {
        return StandInSupport.store(NAME + "/answers", ConcurrentHashMap::new);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInSupport.query(exchange);
        StandInSupport.record(NAME, exchange, query, null);
        String appKey = query.getOrDefault("appKey", "");
        String kind = query.getOrDefault("kind", "");
        if (!exchange.getRequestURI().getPath().equals("/live/ping")) {
            StandInServers.reply(exchange, 404, null, null);
        } else if (!"GET".equals(exchange.getRequestMethod())) {
            StandInServers.reply(exchange, 405, null, null);
        } else if (appKey.isEmpty() || kind.isEmpty()) {
            StandInServers.reply(exchange, 400, "text/plain", "appKey and kind are needed".getBytes(StandardCharsets.UTF_8));
        } else {
            JsonObject payload = JsonParser.parseString(answers().getOrDefault(kind, "{\"commands\":[]}")).getAsJsonObject();
            if (payload.has("commands")) {
                for (JsonElement command : payload.getAsJsonArray("commands")) {
                    JsonObject c = command.getAsJsonObject();
                    if (!c.has("hash")) c.addProperty("hash", StandInSupport.digest(appKey + "|" + kind + "|" + c));
                }
            }
            StandInServers.reply(exchange, 200, "application/json; charset=utf-8", payload.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

}
