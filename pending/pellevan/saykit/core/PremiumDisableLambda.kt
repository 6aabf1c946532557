package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

/**
 * Turns premium off, persists it, shows the banner again and records the change.
 */
class PremiumDisableLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Forces the storage service to resolve and fails fast if it is not StorageServiceImpl.
        ServiceLocator3.storageService.value as StorageServiceImpl
        synchronized(Storage) {
            Storage.premium = false
            Storage.saveStorage()
        }
        SayKitManager.showBanner(false)
        TutorialTracker.trackEvent("premium_disabled")
    }
}
