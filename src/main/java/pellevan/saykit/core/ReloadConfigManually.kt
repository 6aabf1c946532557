/*
 * Asks the config migration endpoint whether the remote config should be reloaded, and reloads it
 * if so. It builds a query URL from ids, the app key and version data, then posts the source as
 * JSON. It parses the reply into a ReloadConfigHolder, and when the reload flag is 1 it updates
 * the config and runs the remote config callback.
 */
package pellevan.saykit.core

import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import okhttp3.HttpUrl.Companion.toHttpUrl
import pellevan.shared.common.AppInfo

internal class ReloadConfigManually(
    private val source: String
) {
    suspend operator fun invoke() {
        val migrateUrl = RemoteConfigManager.migrateUrl
        val userAdvertisingId = ServiceLocator.advertisingIdLoader.value.advertisingId
        val deviceId = (ServiceLocator.deviceIdProvider.value as DeviceIdProvider).deviceId
        val appKey = SayKitManager.config.appKey
        val appInfo: AppInfo = ServiceLocator.appInfo.value
        val data = ImpressionLogManager.impressionData

        // ts is the current time in seconds cut to Int; installTs is the impression data's first
        // start timestamp.
        val setupReloadConfig = "${migrateUrl}?idfa=${userAdvertisingId}&idfv=${deviceId}&appKey=${appKey}&version=${appInfo.version.name}&ts=${TimeUtil.currentSeconds().toInt()}&installTs=${data.firstStartTimestamp}&saykit=${ServiceLocator.sayKitVersion.value.versionCode}&config_version=${ServiceLocator.appVersionProvider.value.versionName}"

        // the source is written as an escaped JSON string literal
        val jsonBody = "{\"source\": ${JsonPrimitive(source)}}"

        // This is tracked before the request, so it is sent even when the request or parsing
        // fails.
        ServiceLocator.analytics.value.track("config_migration", extra = source)

        var reloadConfigResponse: ReloadConfigHolder? = null

        // A null reply ends the call with no reload.
        val httpResponseText = RemoteConfigManager.postJsonToNetwork(
            setupReloadConfig.toHttpUrl(),
            jsonBody
        )

        if (httpResponseText != null) {
            try {
                DebugFlags.getLogger().debug("SayKit: ReloadConfigManually: ${httpResponseText}")
                // Parse errors, including a null result, are only logged, which leaves the
                // response null so no reload happens.
                reloadConfigResponse = GsonProvider.gson.fromJson<ReloadConfigHolder?>(
                    httpResponseText, object : TypeToken<ReloadConfigHolder>() {}.type
                ) ?: throw IllegalArgumentException("Failed to deserialize json")

            } catch (throwable: Throwable) {
                DebugFlags.getLogger().debug("SayKit: ReloadConfigManually error: ${throwable.message}")
            }

            if (reloadConfigResponse != null && reloadConfigResponse.reloadConfig == 1) {
                DebugFlags.getLogger().debug("SayKit: ReloadConfigManually: Reload Config")
                // The config is updated before the callback runs, so the callback follows the
                // finished update.
                RemoteConfigManager.updateConfig()
                RemoteConfigCallbackCoroutine.callRemoteConfigUpdatedCallback()
            }
        }
    }
}
