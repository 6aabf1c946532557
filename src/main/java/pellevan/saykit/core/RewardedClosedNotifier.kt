/*
 * Calls the rewarded-closed callback with the completion flag; if it throws, the throwable is
 * logged, tracked as sk_exception with tag and its message, and recorded.
 */
package pellevan.saykit.core

import pellevan.saykit.SayKitRewardedClosedCallback

class RewardedClosedNotifier(
    private val callback: SayKitRewardedClosedCallback?,
    private val completed: Boolean,
    private val tag: String
) {
    fun send(): Unit? {
        return try {
            // A null callback makes send return null with no side effects.
            callback?.invoke(completed)
        } catch(exception: Throwable) {
            AdsManager.logger.logThrowable(tag, exception)
            AdsManager.eventTracker.track("sk_exception", extra = tag, extra2 = exception.message)
            ServiceLocator.errorReporter.value.recordException(exception)
        }
    }
}
