package pellevan.saykit.core

import kotlinx.coroutines.withContext

/**
 * The suspend steps of [AdEventCollector] that Java cannot write itself: the banner display
 * handling (its timeout is a Duration) and the host revenue callbacks run on another dispatcher.
 */
internal object AdEventCalls {
    @JvmStatic
    suspend fun onBannerDisplayed(event: BannerShownEvent) {
        MaxMediation.onBannerDisplayed(event.timestamp, event.index, event.ad, event.adUnitId)
    }

    // Runs the banner revenue callback on the default dispatcher and waits for it.
    @JvmStatic
    suspend fun bannerRevenuePaid(payload: String, message: String) {
        withContext(AdsManager.dispatchers.getDefaultDispatcher()) {
            // The trailing call runs the lambda; building it alone would send nothing.
            RevenuePaidLambda(payload, message)()
        }
    }

    // The rewarded revenue-paid callback must run on the main dispatcher.
    @JvmStatic
    suspend fun rewardedRevenuePaid(json: String, message: String) {
        withContext(AdsManager.dispatchers.getMainDispatcher()) {
            // A throwing host callback is logged, tracked and reported instead of reaching the
            // collector.
            try {
                // With no callback registered the call is skipped and nothing is logged.
                AdsManager.rewardedRevenuePaidCallback?.invoke(json)
            } catch (e: Throwable) {
                // Catching Throwable, not just Exception, keeps host errors from reaching the
                // collector; each one is logged, tracked and recorded.
                AdsManager.logger.logThrowable(message, e)
                AdsManager.eventTracker.track("sk_exception", extra = message, extra2 = e.message)
                ServiceLocator.errorReporter.value.recordException(e)
            }
        }
    }
}
