/*
 * Error callback for the app instance id lookup: it logs the throwable, tracks "sk_exception" with
 * the message, sends the error to Crashlytics, then tracks "firebase_client_id" without an id.
 */
package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

class AppInstanceIdErrorHandler(private val owner: ForwardingServices) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // The cast throws ClassCastException if the analytics value is not a
        // ForwardingTimeProvider.
        val tracker = ServiceLocator.analytics.value as ForwardingTimeProvider
        ServiceLocator.logger.value.logThrowable("[AppInstanceIdTracker]", t)
        tracker.track("sk_exception", extra = "[AppInstanceIdTracker]", extra2 = t.message)
        ServiceLocator.errorReporter.value
        Firebase.crashlytics.recordException(t)
        tracker.track("firebase_client_id")
    }
}
