// Stands in for the cross-promotion ad server (hosts api.saypromo.net and api.ads-sdk.example; the code's
// AdRequestLoader and PlacementRepository call them). GET /ad/request answers, for a placement listed in
// data/placements.json, a filled ad in the shape PromoResponseParser reads, whose creatives (data/video.mp4,
// data/playable.html, data/store.html, data/icon.png) and tracking URLs point back here; for any other placement the
// no-fill answer. GET /ad/debug and GET /track/... answer 200 with no body; calls() lists them for tests.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public final class SayPromoAdServer implements HttpHandler {
    public static final String[] HOSTS = {"api.saypromo.net", "api.ads-sdk.example"};
    private static final AtomicLong REQUEST_IDS = new AtomicLong();
    private final File data = new File(System.getProperty("standins.data", "stubs/servers/data"));

    /** Registers this stand-in and starts the shared server (both idempotent). */
    public static void start() {
        StandInServers.register(new SayPromoAdServer(), HOSTS);
        StandInServers.start();
    }

    /** Tracking calls (/track/...) and debug events (/ad/debug) received so far, as full URLs, in order. */
    public static List<String> calls() {
        List<String> requests = StandInServers.requests();
        synchronized (requests) {
            return requests.stream().filter(url -> {
                URI uri = URI.create(url);
                return List.of(HOSTS).contains(uri.getHost())
                        && (uri.getPath().equals("/ad/debug") || uri.getPath().startsWith("/track/"));
            }).collect(Collectors.toList());
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        if (!"GET".equals(exchange.getRequestMethod())) {
            StandInServers.reply(exchange, 405, null, null);
        } else if (path.equals("/ad/request")) {
            String json = answer(host, query(exchange.getRequestURI().getRawQuery()));
            StandInServers.reply(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/ad/debug") || path.startsWith("/track/")) {
            StandInServers.reply(exchange, 200, null, null);
        } else if (path.matches("/creative/[A-Za-z0-9_-]+\\.(mp4|html|png)") && new File(data, path.substring(10)).isFile()) {
            String name = path.substring(10);
            String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
            StandInServers.reply(exchange, 200, type, Files.readAllBytes(new File(data, name).toPath()));
        } else {
            StandInServers.reply(exchange, 404, null, null);
        }
    }

    /** The ad for the request's placement, built from the request and data/placements.json. */
    private String answer(String host, Map<String, String> query) throws IOException {
        String place = query.getOrDefault("place", "");
        JsonObject placements = JsonParser.parseString(Files.readString(new File(data, "placements.json").toPath()))
                .getAsJsonObject();
        JsonObject ad = new JsonObject();
        if (!placements.has(place)) {
            ad.addProperty("status", "nofill");
            ad.addProperty("place", place);
            return ad.toString();
        }
        JsonObject placement = placements.getAsJsonObject(place);
        String base = "https://" + host;
        String track = base + "/track/%s?place=" + encode(place) + "&bundle=" + encode(query.getOrDefault("bundle", ""))
                + "&id=" + REQUEST_IDS.incrementAndGet();

        ad.addProperty("status", "filled");
        ad.addProperty("place", place);
        ad.addProperty("hasCatalog", false);
        ad.addProperty("debug", placement.has("debug") && placement.get("debug").getAsBoolean());
        JsonArray creatives = new JsonArray();
        for (JsonElement type : placement.getAsJsonArray("creatives")) {
            boolean video = type.getAsString().equals("video");
            String file = video ? "video.mp4" : "playable.html";
            JsonObject creative = new JsonObject();
            creative.addProperty("type", video ? "video" : "html");
            creative.addProperty("url", base + "/creative/" + file);
            creative.addProperty("size", new File(data, file).length());
            creative.addProperty("closePosition", "right");
            creative.addProperty("sayPosition", "top-left");
            creative.addProperty("closeBehaviour", 1);
            creative.addProperty("closeButtonSize", 52);
            creative.addProperty("skipAfter", placement.has("skipAfter") ? placement.get("skipAfter").getAsInt() : 0);
            creative.addProperty("showTimer", true);
            if (video) {
                creative.addProperty("showProgressBar", true);
                creative.addProperty("width", 64);
                creative.addProperty("height", 64);
                JsonObject banner = new JsonObject();
                banner.addProperty("type", "native");
                banner.addProperty("button", "Install");
                banner.addProperty("title", placement.get("title").getAsString());
                banner.addProperty("imageUrl", base + "/creative/icon.png");
                creative.add("storeBanner", banner);
            }
            creatives.add(creative);
        }
        ad.add("creatives", creatives);
        ad.addProperty("trackClickUrl", String.format(track, "click") + "&origin=__ORIGIN__");
        ad.addProperty("trackCloseUrl", String.format(track, "close"));
        ad.addProperty("trackErrorUrl", String.format(track, "error"));
        ad.addProperty("trackEventUrl", String.format(track, "event") + "&name=__EVENT__&extra=__EXTRA__");
        ad.addProperty("trackImpressionUrl", String.format(track, "impression"));
        ad.addProperty("trackLoadUrl", String.format(track, "load"));
        JsonObject externalPage = new JsonObject();
        externalPage.addProperty("url", base + "/creative/store.html");
        externalPage.addProperty("size", new File(data, "store.html").length());
        ad.add("externalPage", externalPage);
        ad.addProperty("storeId", placement.get("storeId").getAsString());
        return ad.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
