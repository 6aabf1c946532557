/*
 * Passes adUnitId to AdsManager's displayed callback, which is read at call time and skipped when
 * null. A throwable is logged, tracked as sk_exception and recorded instead of propagating.
 */
package pellevan.saykit.core

internal class InterstitialDisplayedNotifier(
    private val adUnitId: String,
    private val tag: String
) : () -> Unit {
    override fun invoke() {
        try {
            AdsManager.interstitialDisplayedCallback?.invoke(adUnitId)
        } catch (e: Throwable) {
            AdsManager.logger.logThrowable(tag, e)
            AdsManager.eventTracker.track("sk_exception", extra = tag, extra2 = e.message)
            ServiceLocator.errorReporter.value.recordException(e)
        }
    }
}
