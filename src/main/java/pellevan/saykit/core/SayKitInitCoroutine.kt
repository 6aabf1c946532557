/*
 * Stores a config and an app key, and when invoked passes both to SayKitManager.initialize.
 */
package pellevan.saykit.core

import pellevan.saykit.SayKitConfig

internal class SayKitInitCoroutine(
    private val config: SayKitConfig,
    private val appKey: String,
) {
    suspend operator fun invoke() {
        SayKitManager.initialize(config, appKey)
    }
}
