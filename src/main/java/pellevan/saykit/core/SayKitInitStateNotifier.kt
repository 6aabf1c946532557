/*
 * Hands an init state to the optional SayKitManager callback. If the callback throws, the error is
 * logged, tracked as sk_exception with the given message, and recorded instead of being rethrown.
 */
package pellevan.saykit.core

import pellevan.saykit.SayKitInitState

internal class SayKitInitStateNotifier(
    private val state: SayKitInitState,
    private val message: String,
) {
    suspend fun run() {
        try {
            SayKitManager.initStateCallback?.invoke(state)
        } catch (t: Throwable) {
            ServiceLocator.logger.value.logThrowable(message, t)
            SayKitManager.analytics.track("sk_exception", extra = message, extra2 = t.message)
            ServiceLocator.errorReporter.value.recordException(t)
        }
    }
}
