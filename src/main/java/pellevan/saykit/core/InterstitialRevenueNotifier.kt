/*
 * Forwards payload to the interstitial revenue callback on AdsManager, and turns any throwable
 * from it into a log entry, an sk_exception event and an error report.
 */
package pellevan.saykit.core

class InterstitialRevenueNotifier(val payload: String, val tag: String) {
    /**
     * Yields null when no callback is registered.
     */
    fun send(): Unit? {
        return try {
            AdsManager.interstitialRevenuePaidCallback?.invoke(payload)
        } catch(exception: Throwable) {
            AdsManager.logger.logThrowable(tag, exception)
            AdsManager.eventTracker.track("sk_exception", extra = tag, extra2 = exception.message)
            ServiceLocator.errorReporter.value.recordException(exception)
        }
   }
}
