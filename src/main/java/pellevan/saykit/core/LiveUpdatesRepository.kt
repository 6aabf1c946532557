/*
 * Fetches the live-updates payload over HTTP and keeps the live-updates state as JSON in
 * conversions.json under the file store's root. fetchResponse builds a GET request from SDK,
 * device and playing-time values, runs it through HttpClient and parses the body as a
 * RemoteConfigPayload. Each failure is logged and ends in null or a silent return, so callers only
 * see absent data. File access first waits for the initializer's migration, because
 * MigrationManager copies legacy data into this same file.
 */
package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.reflect.TypeToken
import okhttp3.HttpUrl
import okhttp3.Request
import pellevan.saykit.util.NetworkError
import pellevan.shared.util.asString
import java.io.File
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LiveUpdatesRepository internal constructor(
    private val deps: AppDependencies,
) {
    /**
     * Read from ServiceLocator on every access rather than captured at construction.
     */
    private val logger: SdkLogger get() = ServiceLocator.logger.value
    /**
     * Resolved once, on first use, so the file store must be ready before the first read or write.
     */
    private val conversionsFile: File by lazy { File(ServiceLocator.fileStore.value.rootDir, "conversions.json") }

    /**
     * Reports a failure to three places: the SDK log, an sk_exception analytics event carrying the
     * place and message, and Crashlytics.
     */
    private fun logError(place: String, e: Throwable) {
        logger.logThrowable(place, e)
        ServiceLocator.analytics.value.track("sk_exception", extra = place, extra2 = e.message)
        Firebase.crashlytics.recordException(e)
    }

    fun fetchResponse(priceInfo: PriceInfo): RemoteConfigPayload? {
        val url = HttpUrl.Builder().apply {
            scheme("https")
            host("live.pellevan.io")
            addPathSegment("live")
            addPathSegment("ping")

            addQueryParameter("appKey", SayKitManager.config.appKey)
            addQueryParameter("idfa", ServiceLocator.advertisingIdLoader.value.advertisingId)
            addQueryParameter("idfv", ServiceLocator.deviceIdProvider.value.deviceId)
            addQueryParameter("installTs", ImpressionLogManager.impressionData.firstStartTimestamp.toDuration(DurationUnit.SECONDS).inWholeSeconds.asString)
            addQueryParameter("kind", priceInfo.name)
            addQueryParameter("ptime", ServiceLocator.playingTimeTracker.value.getPlayingTime().inWholeSeconds.asString)
            addQueryParameter("saykit", 2024043000.asString)
            addQueryParameter("segment", SayKitManager.remoteConfig.runtime.segment.asString)
            addQueryParameter("ts", ServiceLocator.currentDuration.value.value.inWholeSeconds.asString)
            addQueryParameter("version", ServiceLocator.appInfo.value.version.name)

            // The two price parameters are added only when the price info carries a price;
            // otherwise the query omits them.
            priceInfo.price?.let {
                addQueryParameter("int_cpm", it.amount.asString)
                addQueryParameter("int_network", it.currency)
            }
        }.build()

        logger.debug("[LiveUpdates][Repository][loadResponse] url=$url")

        val json = try {
            val timeout = 5.toDuration(DurationUnit.SECONDS).inWholeSeconds
            val request = Request.Builder()
                .url(url)
                .get()
                .build()


            val response = HttpClient.execute(request, timeout)
            response.use { it.readUtf8() }
        } catch (e: NetworkError) {
            logError("[LiveUpdates][Repository][loadFromNetwork]", e)
            null
        } catch (e: Throwable) {
            logger.logThrowable("[LiveUpdates][Repository][loadFromNetwork]", e)
            null
        } ?: return null

        logger.debug("[LiveUpdates][Repository][loadResponse] json=$json")

        var remoteConfig: RemoteConfigPayload? = null
        // A parse failure is reported and leaves remoteConfig null, which is returned.
        try {
            remoteConfig = GsonProvider2().fromJson(json, object : TypeToken<RemoteConfigPayload>() {}.type)
        } catch (e: Throwable) {
            logError("[LiveUpdates][Repository][deserializeResponse]", e)
        }
        return remoteConfig
    }

    internal suspend fun readFromFile(): String? {
        // Waiting here ensures that a legacy file copied into conversions.json by the migration is
        // already in place.
        ServiceLocator.initializer.value.awaitMigration()
        return try {
            conversionsFile.takeIf { it.exists() }?.readText()
        } catch (e: Throwable) {
            logError("[LiveUpdates][Repository][readFromFile]", e)
            null
        }
    }

    /**
     * Returns null when the file is absent, unreadable or does not parse as RemoteConfig.
     */
    internal suspend fun readData(): RemoteConfig? {
        val json = readFromFile() ?: return null
        logger.debug("[LiveUpdates][Repository][readData] json=$json")
        var data: RemoteConfig? = null
        try {
            data = GsonProvider2().fromJson(json, object : TypeToken<RemoteConfig>() {}.type)
        } catch (e: Throwable) {
            logError("[LiveUpdates][Repository][deserializeData]", e)
        }
        return data
    }

    /**
     * Saves the live-updates state as JSON in conversions.json.
     */
    internal suspend fun writeData(data: RemoteConfig) {
        val json = GsonProvider2().toJson(data)
        logger.debug("[LiveUpdates][Repository][writeData] json=$json")
        writeToFile(json)
    }

    /**
     * Write errors are reported but not rethrown, so callers cannot tell a failed save from a
     * successful one.
     */
    suspend fun writeToFile(text: String) {
        ServiceLocator.initializer.value.awaitMigration()
        try {
            FileWriter.writeFile(conversionsFile, text)
        } catch (e: Throwable) {
            logError("[LiveUpdates][Repository][writeToFile]", e)
        }
    }
}
