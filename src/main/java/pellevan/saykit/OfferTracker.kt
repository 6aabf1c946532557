/*
 * Builds the tracking URL for an `offer` event from app, device, advertising and locale values
 * gathered from ServiceLocator, SayKitManager's config and the catalogue adapter's host, then
 * sends it away from the caller's dispatcher. track reads all values on the calling context first,
 * then hands the finished URL and the adapter to TrackRequestLambda inside the default dispatcher.
 */
package pellevan.saykit

import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import kotlin.time.Duration.Companion.seconds
import pellevan.saykit.core.LocalPrefsCache
import pellevan.saykit.core.SayKitManager
import pellevan.saykit.core.ServiceLocator
import pellevan.saykit.core.TrackRequestLambda
import pellevan.shared.util.asString

/**
 * Sends an `offer` event to the catalogue track endpoint, with [source] as the `source_type` param (if not null).
 */
internal class OfferTracker(
    private val source: String?,
) {
    suspend fun track() {
        val cataloger = ServiceLocator.sayCatalogueAdapter.value
        cataloger.host.logger.debug("[SayCatalogueManager][trackOffer] source=$source")

        val deps = cataloger.host

        // The install date is the formatted first start time, not a wall-clock date taken here.
        val installDate = deps.dateTimeFormatter.format(LocalPrefsCache.getInt("SAYKIT_FIRST_START_TIMESTAMP").seconds)

        // Every parameter except country and source_type is always added; those two are appended
        // only when their value is non-null, so a null source leaves source_type out entirely.
        val url = HttpUrl.Builder()
            .scheme("https")
            .host("catalog.example")
            .addPathSegment("api")
            .addPathSegment("v1")
            .addPathSegment("track")
            .addQueryParameter("app_version", deps.appInfo.version.name)
            .addQueryParameter("appkey", SayKitManager.config.appKey)
            .addQueryParameter("event", "offer")
            .addQueryParameter("idfa", ServiceLocator.advertisingIdLoader.value.advertisingId)
            .addQueryParameter("idfv", ServiceLocator.deviceIdProvider.value.deviceId)
            .addQueryParameter("install_date", installDate)
            .addQueryParameter("lang", deps.language.language.code)
            .addQueryParameter("saykit_version", ServiceLocator.sayKitVersion.value.versionCode.asString)
            .apply { deps.countryCode.countryCode?.let { addQueryParameter("country", it) } }
            .apply { source?.let { addQueryParameter("source_type", it) } }
            .build()

        // track suspends until TrackRequestLambda's invoke returns on the default dispatcher, with
        // this coroutine scope passed as its argument.
        withContext(ServiceLocator.dispatchers.value.defaultDispatcher) {
            TrackRequestLambda(cataloger, url).invoke(this)
        }
    }
}
