/*
 * Initializes the interstitial loader from MaxMediation settings, then resets the index and starts
 * loading the first ad unit.
 */
package pellevan.saykit.core

internal object LoadFirstAdRoutine {
    suspend fun run() {
        val mgr = MaxMediation
        val manager = mgr.interstitialLoader
        val sdk = MaxMediation.sdk
        val interstitialAdId = MaxMediation.interstitialSlotId
        val b2bAdUnitIds = MaxMediation.b2bAdUnitIds
        manager.initIfNeeded(sdk, interstitialAdId, b2bAdUnitIds)
        val loadedManager = MaxMediation.interstitialLoader
        loadedManager.currentIndex = 0
        // Guards the empty list, for example when a null SDK stopped initialization.
        if (loadedManager.adUnits.size > 0) {
            loadedManager.adUnits[loadedManager.currentIndex].loadAd()
        }
    }
}
