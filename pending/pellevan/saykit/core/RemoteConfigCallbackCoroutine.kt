package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

class RemoteConfigCallbackCoroutine(
    private val source: String,
) {
    suspend operator fun invoke() {
        // Any Throwable from the update callback is caught so it never propagates to the caller; a
        // missing callback is skipped.
        try {
            RemoteConfigManager.updateCallback?.invoke()
        } catch (e: Throwable) {
            // Failures in the user callback are logged, tracked and sent to Crashlytics
            RemoteConfigManager.logger.logError(source, e)
            RemoteConfigManager.analytics.trackEvent(
                "sk_exception",
                tag = source,
                message = e.message,
            )
            Firebase.crashlytics.recordException(e)
        }
    }
}
