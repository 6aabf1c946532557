/*
 * Takes a throwable, logs it and records a "crash" analytics event; if that step throws, the new
 * error is logged and sent to Crashlytics instead.
 */
package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

internal class CrashReportHandler(
    private val owner: ForwardingCoreComponents,
) : (Throwable) -> Unit {
    override operator fun invoke(ex: Throwable) {
        try {
            ServiceLocator.logger.value.logThrowable("[CrashTracker]", ex)

            val eventSink = ServiceLocator.analytics.value
            // Both strings are cut to 3000 characters, and a null message becomes empty.
            val message = ex.localizedMessage?.take(3000) ?: ""
            val stacktrace = ex.stackTraceToString().take(3000)
            EventUtils.logEvent(eventSink, "crash", isSystem = true, isDebug = true, stringValue1 = message, stringValue2 = stacktrace)
        } catch (ex: Throwable) {
            // Errors in this fallback are swallowed, so the handler itself never throws.
            try {
                ServiceLocator.logger.value.logThrowable("[CrashTracker]", ex)
                Firebase.crashlytics.recordException(ex)
            } catch (ex: Throwable) {
                // Do nothing
            }
        }
    }
}
