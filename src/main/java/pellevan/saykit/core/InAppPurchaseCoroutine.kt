package pellevan.saykit.core

import kotlinx.coroutines.launch
import pellevan.saykit.SayKitInAppProductCallback

/**
 * Reports an in-app purchase to live updates when they are enabled,
 * then launches the server check of [productId] with [callback].
 */
public fun inAppPurchase(productId: String, callback: SayKitInAppProductCallback?) {
    // The live update is launched on the secondary scope, so it does not hold up the server check
    // that follows.
    val liveUpdatesManager = ServiceLocator.liveUpdatesManager.value
    if (liveUpdatesManager.isEnabled) {
        with(liveUpdatesManager) {
            logger.debug("[LiveUpdates][Manager][inAppPurchase]")
            val event = IapType()
            scope.launch {
                liveUpdatesManager.onInAppPurchase(event)
            }
        }
    }
    // The server check runs even when live updates are disabled.
    ServiceLocator.appScope.value.launch {
        InAppManager.checkInAppOnServer(productId, callback)
    }
}
