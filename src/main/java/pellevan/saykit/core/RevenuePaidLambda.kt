/*
 * Calls the banner revenue callback, if one is set, with the ad unit id; any Throwable is logged,
 * tracked as sk_exception with the tag, and reported, never rethrown.
 */
package pellevan.saykit.core

class RevenuePaidLambda(
    private val adUnitId: String,
    private val tag: String
) {
    operator fun invoke() {
        try {
            AdsManager.bannerRevenuePaidCallback?.invoke(adUnitId)
        } catch (e: Throwable) {
            AdsManager.logger.logThrowable(tag, e)
            AdsManager.eventTracker.track("sk_exception", extra = tag, extra2 = e.message)
            ServiceLocator.errorReporter.value.recordException(e)
        }
    }
}
