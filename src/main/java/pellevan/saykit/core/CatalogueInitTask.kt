/*
 * Builds an HTTPS catalogue listing URL and loads the catalogue from it. The query carries app,
 * device, memory, locale and remote config values. The cache flag that is sent in the URL is also
 * passed to the loader, and the load runs on the default dispatcher.
 */
package pellevan.saykit.core

import java.util.Locale
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.util.asString

internal class CatalogueInitTask {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        val manager = ServiceLocator.sayCatalogueAdapter.value
        val disableCatalogueCacheValue = SayKitManager.remoteConfig.runtime.disable_say_catalogue_cache
        // The raw remote value is tracked in analytics, while the URL and the loader get its
        // boolean form.
        val disableCatalogueCache = FlagConverter.toBoolean(disableCatalogueCacheValue)
        ServiceLocator.analytics.value.track("sk_catalogue_cache", param1 = disableCatalogueCacheValue)
        // The install date is the SDK's first start.
        val installDate = DateTimeFormatter().format(LocalPrefsCache.getInt("SAYKIT_FIRST_START_TIMESTAMP").seconds)
        val builder = HttpUrl.Builder()
        builder.scheme("https")
        builder.host("listing.example")
        // Adds a random value so each request URL differs. The upper bound is exclusive, so values
        // run from 100000000 to 899999999.
        builder.addQueryParameter("_", Random.nextInt(100000000, 900000000).asString)
        builder.addQueryParameter("appkey", SayKitManager.config.appKey)
        builder.addQueryParameter("device_id", ServiceLocator.deviceIdProvider.value.deviceId)
        builder.addQueryParameter("device_name", ServiceLocator.deviceInfo.value.deviceName)
        // The boolean is sent as 1 or 0.
        builder.addQueryParameter("disable_say_catalogue_cache", (if (disableCatalogueCache) 1 else 0).asString)
        val freeMemory = ServiceLocator.systemInfo.value.calculateRam().free
        // Memory values are reported in megabytes
        val megabyte = 1048576L
        // Integer division drops the remainder, so 536870912 free bytes are sent as 512 and
        // 1572863 bytes as 1.
        builder.addQueryParameter("free_memory", (freeMemory / megabyte).toInt().asString)
        builder.addQueryParameter("hash", SayKitManager.remoteConfig.runtime.hash)
        builder.addQueryParameter("idfa", ServiceLocator.advertisingIdLoader.value.advertisingId)
        builder.addQueryParameter("install_date", installDate)
        builder.addQueryParameter("lng", Locale.getDefault().language)
        builder.addQueryParameter("saykit", 2024043000.asString)
        // The RAM figures are read a second time here, just for the total.
        builder.addQueryParameter(
            "total_memory",
            (ServiceLocator.systemInfo.value.calculateRam().total / megabyte).toInt().asString,
        )
        builder.addQueryParameter("version", ServiceLocator.appInfo.value.version.name)
        val country = ServiceLocator.countryCodeHolder.value.countryCode
        // With no country code known, the parameter is left out rather than sent empty.
        if (country != null) {
            builder.addQueryParameter("country", country)
        }
        val url = builder.build()
        ServiceLocator.logger.value.debug("[SayCatalogueManager][init] url=$url")
        // The task suspends until the catalogue load finishes on the default dispatcher.
        withContext(ServiceLocator.dispatchers.value.getDefaultDispatcher()) {
            manager.loadCatalogue(url, disableCatalogueCache)
        }
    }
}
