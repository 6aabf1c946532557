/*
 * Passes a notification token to the registered token callback, if there is one, and reports any
 * throwable it raises to the logger, to the event tracker as sk_exception and to Crashlytics,
 * instead of letting it propagate.
 */
package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

internal class NotificationTokenNotifier(
    private val token: String,
    private val logTag: String,
) {
    suspend fun send() {
        try {
            val cb = NotificationPermissionHelper.tokenCallback
            // When no callback is registered, nothing is sent and nothing is reported.
            cb?.invoke(token)
        } catch (e: Throwable) {
            NotificationPermissionHelper.logger.logThrowable(logTag, e)
            NotificationPermissionHelper.eventTracker.track(
                "sk_exception",
                extra = logTag,
                extra2 = e.message,
            )
            // Touch the lazily created crash reporter before recording.
            ServiceLocator.errorReporter.value
            val firebaseCrash = Firebase.crashlytics
            firebaseCrash.recordException(e)
        }
    }
}
