/*
 * Deletes saved remote config files that belong to the current app key but were written for a
 * different app version. Each deletion is logged. A thrown error is logged, tracked as
 * sk_exception and recorded, and the loop then moves on to the next file.
 */
package pellevan.saykit.core

import java.io.File

internal class RemoteConfigsCleaner(private val delegate: AppDependencies) : AppComponents by delegate {

    fun deleteStaleRemoteConfigs() {
        val key = SayKitManager.config.appKey
        val version = appInfo.version.name
        val files = files.rootDir.listFiles { dir, name ->
            isRemoteConfigFile(key, version, dir, name)
        } ?: emptyArray()

        for (file in files.asList()) {
            val log = buildString {
                append("[RemoteConfigsCleaner][delete] file=")
                append(file)
            }
            logger.debug(log)
            try {
                file.delete()
            } catch (e: Throwable) {
                logger.logThrowable(log, e)
                tracker.track("sk_exception", extra = log, extra2 = e.message)
                httpClient.recordException(e)
            }
        }
    }

    companion object {
        // Config files of this app key that were saved for another app version
        fun isRemoteConfigFile(key: String, version: String, dir: File, name: String): Boolean {
            // With key abc and version 1.2, config_abc_1.2.json is kept and config_abc_1.1.json
            // matches for deletion.
            return name.startsWith("config_${key}_") && !name.endsWith("_${version}.json")
        }
    }
}
