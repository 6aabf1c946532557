/*
 * Turns premium off by clearing and saving the flag while holding the Storage lock, then shows the
 * banner and tracks the change.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

class PremiumDisableLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(Storage) {
            Storage.premium = false
            Storage.saveStorage()
        }
        SayKitManager.showBanner(false)
        ServiceLocator.analytics.value.track("premium_disabled")
    }
}
