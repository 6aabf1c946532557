/*
 * Runs the AdsManager rewarded-revenue callback with the stored payload and returns null when no
 * callback is set. Anything it throws is logged under tag, tracked as sk_exception and recorded,
 * then swallowed, so Unit is returned.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

internal class RewardedRevenueCallbackLambda(private val payload: String, private val tag: String)
    : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return try {
            AdsManager.rewardedRevenuePaidCallback?.invoke(payload)
        } catch (e: Throwable) {
            AdsManager.logger.logThrowable(tag, e)
            AdsManager.eventTracker.trackEvent("sk_exception", location = tag, args = e.message)
            ServiceLocator.errorReporter.value.recordException(e)
        }
    }
}

private fun ForwardingTimeProvider.trackEvent(name: String, location: String?, args: String?) =
    track(name, extra = location, extra2 = args)
