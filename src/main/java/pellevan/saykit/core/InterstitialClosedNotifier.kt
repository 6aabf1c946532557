/*
 * Runs the optional interstitial-closed callback, and a null callback does nothing. Any throwable
 * it raises is logged under tag, tracked as sk_exception and recorded, never rethrown.
 */
package pellevan.saykit.core

import pellevan.saykit.SayKitInterstitialClosedCallback

internal class InterstitialClosedNotifier(
    private val callback: SayKitInterstitialClosedCallback?,
    private val tag: String
) : () -> Unit {
    override fun invoke() {
        try {
            callback?.invoke()
        } catch (e: Throwable) {
            AdsManager.logger.logThrowable(tag, e)
            AdsManager.eventTracker.track("sk_exception", extra = tag, extra2 = e.message)
            ServiceLocator.errorReporter.value.recordException(e)
        }
    }
}
