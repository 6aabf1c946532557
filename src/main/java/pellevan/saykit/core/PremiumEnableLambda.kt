/*
 * Turns premium on by setting and saving the flag while holding the Storage lock, then hides the
 * banner and tracks the change.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

class PremiumEnableLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(Storage) {
            Storage.premium = true
            Storage.saveStorage()
        }
        SayKitManager.hideBanner(false)
        ServiceLocator.analytics.value.track("premium_enabled")
    }
}
