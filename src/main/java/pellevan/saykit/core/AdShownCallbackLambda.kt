/*
 * Forwards an ad-shown notice to the registered callback, and turns any throw into a log entry, an
 * sk_exception event and an error report.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

class AdShownCallbackLambda(
    val adUnitId: String,
    val adFormat: String,
    val adNetwork: String,
    val creativeId: String,
    val tag: String,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return try {
            // With no callback set, the call is skipped and null is returned.
            AdsManager.adShownCallback?.invoke(adUnitId, adFormat, adNetwork, creativeId)
        } catch (e: Throwable) {
            AdsManager.logger.logThrowable(tag, e)
            AdsManager.eventTracker.track(
                "sk_exception",
                extra = tag,
                extra2 = e.message,
            )
            ServiceLocator.errorReporter.value.recordException(e)
            Unit
        }
    }
}
