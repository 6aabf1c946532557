/*
 * Sends debug events for a placement request. It builds a URL of app, device, locale and timing
 * query parameters and adds it to the shared request queue. Both enqueue and sendDebugEvent use
 * the queue from the wrapped ReportingComponent, and the four interface getters simply forward to
 * it. A per-repository atomic counter numbers each sent event.
 */
package pellevan.saypromo.ui;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.time.Duration;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

import pellevan.saypromo.HttpClientHolder;
import pellevan.saypromo.SayPromo;
import pellevan.shared.common.TimeDiffer;
import pellevan.shared.util.AnyKt;
import pellevan.shared.util.StringKt;

public final class PlacementRepository implements ReportingComponent {

    public final ReportingComponent reportingComponent;

    /**
     * Incremented only when an event is actually sent, so the first sent event has sequence 1 and
     * disabled calls leave no gaps.
     */
    public final AtomicLong counter = new AtomicLong(0L);

    /**
     * The HttpClientHolder is stored as a ReportingComponent, so it must implement that interface.
     */
    public PlacementRepository(@NotNull HttpClientHolder reportingComponent) {
        this.reportingComponent = reportingComponent;
    }

    @NotNull
    @Override
    public RequestQueue getRequestQueue() {
        return reportingComponent.getRequestQueue();
    }

    @NotNull
    @Override
    public TimeDiffer getTimeDiffer() {
        return reportingComponent.getTimeDiffer();
    }

    @NotNull
    @Override
    public StateMachine getStateMachine() {
        return reportingComponent.getStateMachine();
    }

    @NotNull
    @Override
    public IdStorage getIdStorage() {
        return reportingComponent.getIdStorage();
    }

    public final void enqueue(@NotNull HttpUrl url) {
        RequestQueue queue = reportingComponent.getRequestQueue();
        // enqueue locks the queue, so concurrent adds do not interleave.
        queue.enqueue(url);
    }

    /**
     * Does nothing unless the IdStorage enabled flag is set; otherwise it enqueues exactly one
     * URL.
     */
    public final void sendDebugEvent(@NotNull PlacementRequest request, @NotNull final String event, @NotNull final String message) {
        IdStorage idStorage = reportingComponent.getIdStorage();
        boolean enabled;
        // The flag is read while holding the IdStorage monitor, so writers must lock the same
        // object for the read to see their update.
        synchronized (idStorage) {
            enabled = idStorage.enabled;
        }
        if (!enabled) return;

        // The counter is incremented before the URL is built, so concurrent senders get distinct
        // sequence numbers even if their URLs reach the queue in a different order.
        long sequence = counter.incrementAndGet();
        // Elapsed time since the request's timestamp, as an encoded Duration; it is converted to
        // whole milliseconds below, for example 1.5 seconds gives difftime 1500.
        long difftime = reportingComponent.getTimeDiffer().getDiff_wmV0flA(request.getTimestamp());
        StateMachine stateMachine = reportingComponent.getStateMachine();

        long inWholeMilliseconds_impl = Durations.inWholeMilliseconds(difftime);
        String productId = request.id;
        final String str1 = message;
        final String id = productId;
        String placement = request.placement;

        // The time parameter is the current clock value formatted by the provider's
        // DateTimeFormatter.
        final String time = stateMachine.provider.getDateTimeFormatter().format_LRDsOJo(stateMachine.provider.getCurrentDuration().getValue_UwyO8pc());

        // Locale is sent as the language, followed by "_" and the country when one is set.
        Locale locale = Locale.getDefault();
        String country = StringKt.trimOrNullIfBlank(locale.getCountry());

        // getDeviceInfo must return an EventTracker, or the casts throw ClassCastException. Null
        // strings are written through getOrEmpty, so each parameter is still present in the URL.
        // An example locale is language "en" with country "US" giving "en_US", and "en" alone when
        // the country is blank.
        HttpUrl url = new HttpUrl.Builder().scheme("https")
                .host("api.ads-sdk.example").addPathSegment("ad").addPathSegment("debug").addQueryParameter("bundle",
                        StringKt.getOrEmpty(stateMachine.provider.getAppInfo().getPackageName()))
                .addQueryParameter("device", StringKt.getOrEmpty(((EventTracker) stateMachine.provider.getDeviceInfo()).deviceModel))
                .addQueryParameter("idfa", StringKt.getOrEmpty(stateMachine.provider.getAdvertisingIdManager().getValue()))
                .addQueryParameter("idfv", StringKt.getOrEmpty(stateMachine.provider.getDeviceIdManager().getValue()))
                .addQueryParameter("locale", StringKt.getOrEmpty(country == null ? locale.getLanguage() : locale.getLanguage() + "_" + country))
                .addQueryParameter("os", StringKt.getOrEmpty(((EventTracker) stateMachine.provider.getDeviceInfo()).osName))
                .addQueryParameter("place", StringKt.getOrEmpty(placement))
                .addQueryParameter("sdk_version", AnyKt.getAsString(SayPromo.Version.getCode()))
                .addQueryParameter("version", AnyKt.getAsString(20)).addQueryParameter("appVersion",
                        StringKt.getOrEmpty(stateMachine.provider.getAppInfo().getVersion().getName()))
                .addQueryParameter("difftime", AnyKt.getAsString(inWholeMilliseconds_impl))
                .addQueryParameter("event", StringKt.getOrEmpty(event)).addQueryParameter("id", StringKt.getOrEmpty(id))
                .addQueryParameter("os_build", StringKt.getOrEmpty(((EventTracker) stateMachine.provider.getDeviceInfo()).deviceId))
                .addQueryParameter("os_version", AnyKt.getAsString(Integer.valueOf(((EventTracker) stateMachine.provider.getDeviceInfo()).sdkVersion)))
                .addQueryParameter("sequence", AnyKt.getAsString(sequence))
                .addQueryParameter("str1", StringKt.getOrEmpty(str1))
                .addQueryParameter("time", StringKt.getOrEmpty(time))
                .build();

        // Added to the same queue that enqueue uses.
        reportingComponent.getRequestQueue().enqueue(url);
    }

}
