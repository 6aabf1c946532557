package pellevan.saykit.core

import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import pellevan.shared.util.asString

internal class CatalogueInitTask {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        val manager = ServiceLocator.sayCatalogueManager()
        val disableCatalogueCacheValue = RemoteConfigManager.currentConfig.runtime.disable_say_catalogue_cache
        val disableCatalogueCache = disableCatalogueCacheValue.toSK()
        manager.dependencies.scheduler.trackEvent("sk_catalogue_cache", value = disableCatalogueCacheValue)
        val urlAssembler = manager.dependencies.urlAssembler
        val deps = urlAssembler.dependencies
        val installDate = deps.dateTimeFormatter.format(deps.installInfo.installDate)
        val builder = HttpUrl.Builder()
        builder.scheme("https")
        builder.host("listing.example")
        // Random nine-digit value in 100000000..899999999 so each request URL differs.
        builder.addQueryParameter("_", Random.nextInt(100000000, 900000000).asString)
        builder.addQueryParameter("appkey", SayKitManager.config.appKey)
        builder.addQueryParameter("device_id", deps.deviceIdProvider.deviceId)
        builder.addQueryParameter("device_name", deps.deviceNameProvider.deviceName)
        // The flag is sent as "1" or "0", matching the value passed to loadCatalogue.
        builder.addQueryParameter("disable_say_catalogue_cache", (if (disableCatalogueCache) 1 else 0).asString)
        val freeMemory = deps.memoryInfo.platform.systemInfo.calculateRam().free
        // Memory values are reported in megabytes
        val megabyte = 1048576L
        // Bytes are divided down to whole megabytes; 3221225472 free bytes becomes "3072".
        builder.addQueryParameter("free_memory", (freeMemory / megabyte).toInt().asString)
        builder.addQueryParameter("hash", RemoteConfigManager.currentConfig.runtime.hash)
        builder.addQueryParameter("idfa", deps.advertisingIdProvider.advertisingId)
        builder.addQueryParameter("install_date", installDate)
        builder.addQueryParameter("lng", Locale.getDefault().language)
        builder.addQueryParameter("saykit", 2024043000.asString)
        builder.addQueryParameter(
            "total_memory",
            (deps.memoryInfo.platform.systemInfo.calculateRam().total / megabyte).toInt().asString,
        )
        builder.addQueryParameter("version", deps.appInfo.version.name)
        val country = deps.countryCode.get()
        // Country is optional; the parameter is left out entirely when no code is available.
        if (country != null) {
            builder.addQueryParameter("country", country)
        }
        val url = builder.build()
        manager.dependencies.logger.d("[SayCatalogueManager][init] url=$url")
        // Catalogue loading runs on the computation context, not the caller's.
        withContext(manager.dependencies.coroutineContexts.computation()) {
            manager.loadCatalogue(url, disableCatalogueCache)
        }
    }
}
