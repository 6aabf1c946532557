package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Reports caught exceptions of the SDK.
 */
class ErrorReporter internal constructor(private val deps: Lazy<AppDependencies>) {
    /**
     * Logs the exception, sends it as an sk_exception event (class name as extra, message as
     * extra2) and hands it to Crashlytics as a non-fatal.
     */
    fun recordException(t: Throwable) {
        try {
            ServiceLocator.logger.value.logThrowable("[ErrorReporter]", t)
            ServiceLocator.analytics.value.track(
                "sk_exception",
                extra = t.javaClass.name,
                extra2 = t.message?.take(3000),
            )
            Firebase.crashlytics.recordException(t)
        } catch (e: Throwable) {
            // Reporting never throws
        }
    }
}
