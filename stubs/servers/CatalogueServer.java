// Stands in for the SDK's cross-promotion catalogue servers (the code's CatalogueInitTask, OfferTracker and the
// catalogue page's JS bridge pellevan.shared.catalogue.JsBridge, window.Android). listing.example: GET /?_=&appkey=
// &device_id=&device_name=&disable_say_catalogue_cache=&free_memory=&hash=&idfa=&install_date=&lng=&saykit=
// &total_memory=&version=[&country=] is answered a small HTML catalogue page listing the games of
// data/catalogue.json but the asking app (titles in the request's lng when the data has them); the page defines
// window.trackShow(placement, params), which the app calls once the page is shown, and has buttons calling
// window.Android.close() and window.Android.openStore(package). catalog.example: GET /api/v1/track?app_version=
// &appkey=&event=offer&idfa=&idfv=&install_date=&lang=&saykit_version=[&country=][&source_type=] is answered 200
// "ok" and recorded (offers()). Either without appkey: 400. pages() lists the page requests.
package servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public final class CatalogueServer implements HttpHandler {
    public static final String[] HOSTS = {"listing.example", "catalog.example"};
    private static final String PAGES = "catalogue-pages";
    private static final String OFFERS = "catalogue-offers";

    /** Registers this stand-in and starts the shared server (both idempotent). */
    public static void start() {
        StandInServers.register(new CatalogueServer(), HOSTS);
        StandInServers.start();
    }

    /** The catalogue page requests received (listing.example): {method, path, query} each. */
    public static List<JsonObject> pages() {
        return StandInSupport.records(PAGES);
    }

    /** The trackOffer calls received (catalog.example /api/v1/track): {method, path, query} each. */
    public static List<JsonObject> offers() {
        return StandInSupport.records(OFFERS);
    }

    public static void reset() {
        StandInSupport.list(PAGES).clear();
        StandInSupport.list(OFFERS).clear();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StandInSupport.query(exchange);
        boolean listing = host.equalsIgnoreCase("listing.example");
        StandInSupport.record(listing ? PAGES : OFFERS, exchange, query, null);
        if (!(listing ? path.equals("/") : path.equals("/api/v1/track"))) {
            StandInServers.reply(exchange, 404, null, null);
        } else if (!"GET".equals(exchange.getRequestMethod())) {
            StandInServers.reply(exchange, 405, null, null);
        } else if (query.getOrDefault("appkey", "").isEmpty() || (!listing && query.getOrDefault("event", "").isEmpty())) {
            StandInServers.reply(exchange, 400, "text/plain", "appkey (and for a track, event) needed".getBytes(StandardCharsets.UTF_8));
        } else if (listing) {
            StandInServers.reply(exchange, 200, "text/html; charset=utf-8", page(query).getBytes(StandardCharsets.UTF_8));
        } else {
            StandInServers.reply(exchange, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String page(Map<String, String> query) throws IOException {
        String lng = query.getOrDefault("lng", "en");
        StringBuilder games = new StringBuilder();
        for (JsonElement element : StandInSupport.dataJson("catalogue.json").getAsJsonArray("games")) {
            JsonObject game = element.getAsJsonObject();
            if (game.get("app_key").getAsString().equals(query.get("appkey"))) continue;
            String title = game.has("title_" + lng) ? game.get("title_" + lng).getAsString() : game.get("title").getAsString();
            games.append("<li><span>").append(html(title)).append("</span> <button class=\"store\" data-package=\"")
                    .append(html(game.get("package").getAsString()))
                    .append("\" onclick=\"window.Android.openStore(this.dataset.package)\">&#9654;</button></li>\n");
        }
        return "<!DOCTYPE html>\n<!-- Stand-in catalogue page, made by stubs/servers/CatalogueServer.java. -->\n"
                + "<html lang=\"" + html(lng) + "\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>Games</title>\n"
                + "<script>\nwindow.trackShow = function (placement, params) {\n"
                + "  window.shown = {placement: placement, params: params};\n"
                + "  document.getElementById('placement').textContent = placement;\n};\n</script></head>\n"
                + "<body>\n<button id=\"close\" onclick=\"window.Android.close()\">&#10005;</button>\n"
                + "<p id=\"placement\"></p>\n<ul>\n" + games + "</ul>\n</body></html>\n";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
