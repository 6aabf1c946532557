package pellevan.saykit.core

import pellevan.saykit.SayKitInitState

internal class SayKitInitStateNotifier(
    private val state: SayKitInitState,
    private val message: String,
) {
    /**
     * A throwing callback is logged, reported and swallowed, so it never breaks initialization.
     */
    suspend fun run() {
        try {
            // Does nothing when no callback is set.
            SayKitCore.initStateCallback?.invoke(state)
        } catch (t: Throwable) {
            ServiceLocator.logger.logThrowable(message, t)
            SayKitCore.analytics.logEvent("sk_exception", details = message, extra = t.message)
            ServiceLocator.crashReporter.report(t)
        }
    }
}
