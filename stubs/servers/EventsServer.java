// Stands in for the SDK's analytics events server (host tracker.example; the code's by.pellevan.SayEndpoint posts
// the queued records that RequestSender builds, and ResponseBodyMatcher takes a batch as accepted only when the body
// is "ok"). POST /events/{appKey} with a batch (a JSON array of event records; a single record or one record per
// line is taken too; gzip when Content-Encoding says so) is stored and answered "ok"; a batch with no record, or a
// record that is not an object with an "event" name, is answered 400 and not stored, so the client keeps it.
// batches() and events() give what it stored, parsed per record.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonStreamParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class EventsServer implements HttpHandler {
    public static final String[] HOSTS = {"tracker.example"};
    private static final String NAME = "events";

    /** One stored batch: the app key of its path and its records, in the order sent. */
    public static final class Batch {
        public final String appKey;
        public final List<JsonObject> records;

        Batch(String appKey, List<JsonObject> records) {
            this.appKey = appKey;
            this.records = records;
        }

        @Override
        public String toString() {
            return appKey + " " + records;
        }
    }

    /** Registers this stand-in and starts the shared server (both idempotent). */
    public static void start() {
        StandInServers.register(new EventsServer(), HOSTS);
        StandInServers.start();
    }

    /** The batches stored so far, in the order received. */
    public static List<Batch> batches() {
        List<String> raw = StandInSupport.list(NAME);
        List<Batch> out = new ArrayList<>();
        synchronized (raw) {
            for (String entry : raw) {
                JsonObject batch = JsonParser.parseString(entry).getAsJsonObject();
                List<JsonObject> records = new ArrayList<>();
                batch.getAsJsonArray("records").forEach(record -> records.add(record.getAsJsonObject()));
                out.add(new Batch(batch.get("appKey").getAsString(), records));
            }
        }
        return out;
    }

    /** Every stored record, batch after batch. */
    public static List<JsonObject> events() {
        List<JsonObject> out = new ArrayList<>();
        for (Batch batch : batches()) out.addAll(batch.records);
        return out;
    }

    /** The stored records of that event name. */
    public static List<JsonObject> events(String event) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : events()) {
            if (event.equals(record.get("event").getAsString())) out.add(record);
        }
        return out;
    }

    public static void reset() {
        StandInSupport.list(NAME).clear();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.matches("/events/[^/]+")) {
            StandInServers.reply(exchange, 404, null, null);
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServers.reply(exchange, 405, null, null);
        } else {
            JsonArray records = records(StandInSupport.body(exchange));
            if (records == null) {
                StandInServers.reply(exchange, 400, "text/plain", "not a batch of event records".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject batch = new JsonObject();
            batch.addProperty("appKey", path.substring("/events/".length()));
            batch.add("records", records);
            StandInSupport.list(NAME).add(batch.toString());
            StandInServers.reply(exchange, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The body's records, or null when it holds none or one that is not an event record. */
    private static JsonArray records(String body) {
        JsonArray records = new JsonArray();
        try {
            JsonStreamParser parser = new JsonStreamParser(body);
            while (parser.hasNext()) {
                JsonElement next = parser.next();
                if (next.isJsonArray()) records.addAll(next.getAsJsonArray());
                else records.add(next);
            }
        } catch (RuntimeException notJson) {
            return null;
        }
        for (JsonElement record : records) {
            if (!record.isJsonObject() || !record.getAsJsonObject().has("event")) return null;
        }
        return records.isEmpty() ? null : records;
    }
}
