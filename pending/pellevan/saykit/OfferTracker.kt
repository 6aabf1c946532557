package pellevan.saykit

import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import pellevan.saykit.core.ServiceLocator
import pellevan.shared.util.asString

/**
 * Sends an `offer` event to the catalogue track endpoint, with [source] as the `source_type` param (if not null).
 */
internal class OfferTracker(
    private val source: String?,
) {
    suspend fun track() {
        val cataloger = ServiceLocator.sayCatalogue.value
        cataloger.host.logger.debug("[SayCatalogueManager][trackOffer] source=$source")

        val tracking = cataloger.host.adStore

        // The install date is the formatted firstStartDuration from premiumStatus(), not a
        // wall-clock date taken here.
        val installDate = tracking.registry.dateTimeFormatter.format(tracking.registry.premiumStatus().firstStartDuration)

        val url = HttpUrl.Builder()
            .scheme("https")
            .host("catalog.example")
            .addPathSegment("api")
            .addPathSegment("v1")
            .addPathSegment("track")
            .addQueryParameter("app_version", tracking.registry.appInfo.version.name)
            .addQueryParameter("appkey", tracking.registry.configHolder().config.appKey)
            .addQueryParameter("event", "offer")
            .addQueryParameter("idfa", tracking.registry.advertisingId().value)
            .addQueryParameter("idfv", tracking.registry.deviceId().value)
            .addQueryParameter("install_date", installDate)
            .addQueryParameter("lang", tracking.registry.localizedSettings().lang)
            .addQueryParameter("saykit_version", tracking.registry.sdkInfo().versionCode.asString)
            .apply { tracking.registry.countryCode.countryCode?.let { addQueryParameter("country", it) } }
            .apply { source?.let { addQueryParameter("source_type", it) } }
            .build()

        // The URL is built on the caller's context; only the request itself runs on the IO
        // context.
        withContext(cataloger.host.coroutineContexts.io) {
            cataloger.TrackRequest(url).invoke()
        }
    }
}
