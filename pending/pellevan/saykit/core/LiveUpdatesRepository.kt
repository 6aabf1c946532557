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

/**
 * Reads and writes conversions.json under the storage root, and fetches live remote config over
 * HTTPS; every failure is logged and turned into null or a no-op, so no method here throws.
 */
internal class LiveUpdatesRepository(
    private val deps: AppDependencies,
) : LiveUpdatesDependencies by deps {
    private val conversionsFile: File = File(storageDirs.rootDir, "conversions.json")

    /**
     * Reports one failure to the local log, the event sink and Crashlytics together.
     */
    private fun logError(place: String, e: Throwable) {
        logger.logThrowable(place, e)
        eventSink.logEvent(SayKitEvent.Error(place, e))
        Firebase.crashlytics.recordException(e)
    }

    /**
     * Returns null when the request fails or the body is null, and also null when the body cannot
     * be parsed as the payload type.
     */
    fun fetchResponse(priceInfo: PriceInfo): RemoteConfigPayload? {
        val services = deviceInfo.services
        val url = HttpUrl.Builder().apply {
            scheme("https")
            host("live.pellevan.io")
            addPathSegment("live")
            addPathSegment("ping")

            addQueryParameter("appKey", ConsentPopupConfig.settings.appKey)
            addQueryParameter("idfa", services.prefs.idfa)
            addQueryParameter("idfv", services.network.idfv)
            addQueryParameter("installTs", ImpressionLogManager.impressionData.firstStartTimestamp.toDuration(DurationUnit.SECONDS).inWholeSeconds.asString)
            addQueryParameter("kind", priceInfo.name)
            addQueryParameter("ptime", services.sessions.playingTime.inWholeSeconds.asString)
            addQueryParameter("saykit", 2024043000.asString)
            addQueryParameter("segment", RemoteConfigHolder.config.runtime.segment.asString)
            addQueryParameter("ts", services.currentDuration.value.inWholeSeconds.asString)
            addQueryParameter("version", services.appInfo.version.name)

            // The price pair is sent only when the price is known; otherwise the int_cpm and
            // int_network parameters are left out of the query.
            priceInfo.price?.let {
                addQueryParameter("int_cpm", it.amount.asString)
                addQueryParameter("int_network", it.currency)
            }
        }.build()

        logger.debug("[LiveUpdates][Repository][loadResponse] url=$url")

        val json = try {
            // Converting 5 seconds to a duration and back yields the plain value 5, which is
            // passed to the client as the request timeout.
            val timeout = 5.toDuration(DurationUnit.SECONDS).inWholeSeconds
            val request = Request.Builder()
                .url(url)
                .get()
                .build()


            val response = httpClient.execute(request, timeout)
            response.readString()
        } catch (e: NetworkError) {
            logError("[LiveUpdates][Repository][loadFromNetwork]", e)
            null
        } catch (e: Throwable) {
            logger.logThrowable("[LiveUpdates][Repository][loadFromNetwork]", e)
            null
        } ?: return null

        logger.debug("[LiveUpdates][Repository][loadResponse] json=$json")

        var remoteConfig: RemoteConfigPayload? = null
        try {
            remoteConfig = jsonProvider.gson.fromJson(json, object : TypeToken<RemoteConfigPayload>() {}.type)
        } catch (e: Throwable) {
            logError("[LiveUpdates][Repository][deserializeResponse]", e)
        }
        return remoteConfig
    }

    private suspend fun readFromFile(): String? {
        // Waits for storage migration so the file is read only after the old files have been
        // copied to their new location.
        initializer.awaitMigration()
        return try {
            with(fileStore) { conversionsFile.readFileOrNull() }
        } catch (e: Throwable) {
            logError("[LiveUpdates][Repository][readFromFile]", e)
            null
        }
    }

    /**
     * Returns null when the file is absent, cannot be read, or cannot be parsed.
     */
    suspend fun readData(): RemoteConfig? {
        val json = readFromFile() ?: return null
        logger.debug("[LiveUpdates][Repository][readData] json=$json")
        var data: RemoteConfig? = null
        try {
            data = jsonProvider.gson.fromJson(json, object : TypeToken<RemoteConfig>() {}.type)
        } catch (e: Throwable) {
            logError("[LiveUpdates][Repository][deserializeData]", e)
        }
        return data
    }

    suspend fun writeToFile(text: String) {
        // Waits for migration so a write is never overwritten by a later copy of an older file.
        initializer.awaitMigration()
        try {
            with(fileStore) { conversionsFile.writeFile(text) }
        } catch (e: Throwable) {
            logError("[LiveUpdates][Repository][writeToFile]", e)
        }
    }
}
