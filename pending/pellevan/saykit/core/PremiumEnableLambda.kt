package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

/**
 * Turns premium on, persists it, hides the banner and records the change.
 */
class PremiumEnableLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Forces the storage service to resolve and fails fast if it is not StorageServiceImpl.
        ServiceLocator3.storageService.value as StorageServiceImpl
        synchronized(Storage) {
            Storage.premium = true
            Storage.saveStorage()
        }
        SayKitManager.hideBanner(false)
        TutorialTracker.trackEvent("premium_enabled")
    }
}
