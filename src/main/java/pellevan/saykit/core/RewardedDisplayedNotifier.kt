/*
 * Passes payload to AdsManager's rewarded-displayed callback; any throwable is logged under tag,
 * tracked as sk_exception with its message, and sent to the error reporter.
 */
package pellevan.saykit.core

class RewardedDisplayedNotifier(val payload: String, val tag: String) {
    fun send(): Unit? {
        return try {
            AdsManager.rewardedDisplayedCallback?.invoke(payload)
        } catch(exception: Throwable) {
            AdsManager.logger.logThrowable(tag, exception)
            AdsManager.eventTracker.track("sk_exception", extra = tag, extra2 = exception.message)
            ServiceLocator.errorReporter.value.recordException(exception)
        }
    }
}
