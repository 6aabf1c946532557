// Stands in for the SDK's in-app purchase verification server (host live.publisher.example; the code's
// InAppManager.checkInAppOnServer, which reads the answer's "success" and "adjust_iap_token"). It is a billing
// stand-in: nothing is paid here, so POST /iap/verify/{appKey}?idfa=&idfv=&version=&ts=&saykit= with the game's
// purchase JSON is answered {"success": false, "status": "unpaid", "adjust_iap_token": ""} - not verified - unless a
// test has called verify(id) with one of the purchase's ids (transaction_id, product_id, productId, purchase_token,
// purchaseToken, token, sku). That call lets exactly one purchase through: the first request that carries the id is
// answered {"success": true, "status": "verified", "transaction_id": ..., "adjust_iap_token": <made from app key and
// product>} and the id is used up. A body that is not a JSON object: 400. requests() lists what it received.
package servers;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class InAppVerifyServer implements HttpHandler {
    public static final String[] HOSTS = {"live.publisher.example"};
    private static final String NAME = "in-app-verify";
    private static final String[] ID_KEYS = {"transaction_id", "product_id", "productId", "purchase_token", "purchaseToken", "token", "sku"};

    /** Registers this stand-in and starts the shared server (both idempotent). */
    public static void start() {
        StandInServers.register(new InAppVerifyServer(), HOSTS);
        StandInServers.start();
    }

    /** Lets the next purchase carrying this id (a product id, transaction id or token) be verified, once. */
    public static void verify(String id) {
        if (id == null || id.isEmpty()) throw new IllegalArgumentException("an id is needed");
        allowed().add(id);
    }

    /** The verification requests received: {method, path, query, body} each, body being the game's purchase JSON. */
    public static List<JsonObject> requests() {
        return StandInSupport.records(NAME);
    }

    /** Forgets the requests and the ids not used yet. */
    public static void reset() {
        StandInSupport.list(NAME).clear();
        allowed().clear();
    }

    private static Set<String> allowed() {
        return StandInSupport.store(NAME + "/allowed", ConcurrentHashMap::newKeySet);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StandInSupport.query(exchange);
        String body = StandInSupport.body(exchange);
        StandInSupport.record(NAME, exchange, query, body);
        JsonObject purchase = StandInSupport.jsonObject(body);
        if (!path.matches("/iap/verify/[^/]+")) {
            StandInServers.reply(exchange, 404, null, null);
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServers.reply(exchange, 405, null, null);
        } else if (purchase == null) {
            StandInServers.reply(exchange, 400, "text/plain", "the body is not a JSON object".getBytes(StandardCharsets.UTF_8));
        } else {
            String appKey = path.substring("/iap/verify/".length());
            boolean verified = false;
            for (String key : ID_KEYS) {
                if (!verified && purchase.has(key) && purchase.get(key).isJsonPrimitive()) {
                    verified = allowed().remove(purchase.get(key).getAsString());
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", verified);
            answer.addProperty("status", verified ? "verified" : "unpaid");
            if (verified) answer.addProperty("transaction_id", text(purchase, "transaction_id"));
            String product = text(purchase, "product_id").isEmpty() ? text(purchase, "productId") : text(purchase, "product_id");
            answer.addProperty("adjust_iap_token", verified ? StandInSupport.digest(appKey + "|" + product).substring(0, 6) : "");
            StandInServers.reply(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : "";
    }
}
