package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Reports caught exceptions of the SDK to Crashlytics; its callers log them and send the
 * sk_exception event themselves.
 */
class ErrorReporter internal constructor(private val deps: Lazy<AppDependencies>) {
    /**
     * Records a non-fatal report; the throwable is not rethrown, so the caller carries on.
     */
    fun recordException(t: Throwable) = Firebase.crashlytics.recordException(t)
}
