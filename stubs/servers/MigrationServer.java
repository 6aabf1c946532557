// Stands in for the SDK's config migration server (host live.sdk-backend.example; the code's ReloadConfigManually
// through RemoteConfigManager.migrateUrl and postJsonToNetwork). POST /live/migrate?idfa=&idfv=&appKey=&version=&ts=
// &installTs=&saykit=&config_version= with the body {"source": "<the game's source version>"} is answered
// {"reloadConfig": 1} when data/migration.json lists that source in reload_config_sources ("*" for any source), else
// {"reloadConfig": 0}; the client fetches the config again on 1. No appKey or no string source: 400.
// requests() lists what it received.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public final class MigrationServer implements HttpHandler {
    public static final String[] HOSTS = {"live.sdk-backend.example"};
    private static final String NAME = "migration";

    /** Registers this stand-in and starts the shared server (both idempotent). */
    public static void start() {
        StandInServers.register(new MigrationServer(), HOSTS);
        StandInServers.start();
    }

    /** The migration requests received: {method, path, query, body} each. */
    public static List<JsonObject> requests() {
        return StandInSupport.records(NAME);
    }

    public static void reset() {
        StandInSupport.list(NAME).clear();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInSupport.query(exchange);
        String body = StandInSupport.body(exchange);
        StandInSupport.record(NAME, exchange, query, body);
        JsonObject request = StandInSupport.jsonObject(body);
        if (!exchange.getRequestURI().getPath().equals("/live/migrate")) {
            StandInServers.reply(exchange, 404, null, null);
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServers.reply(exchange, 405, null, null);
        } else if (query.getOrDefault("appKey", "").isEmpty() || request == null || !request.has("source")
                || !request.get("source").isJsonPrimitive()) {
            StandInServers.reply(exchange, 400, "text/plain", "appKey and a source are needed".getBytes(StandardCharsets.UTF_8));
        } else {
            String source = request.get("source").getAsString();
            JsonArray sources = StandInSupport.dataJson("migration.json").getAsJsonArray("reload_config_sources");
            boolean reload = false;
            for (JsonElement listed : sources) reload |= listed.getAsString().equals("*") || listed.getAsString().equals(source);
            JsonObject answer = new JsonObject();
            answer.addProperty("reloadConfig", reload ? 1 : 0);
            StandInServers.reply(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
