package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Runs the host's rewarded-displayed callback with the payload, reporting and swallowing any
 * exception it throws.
 */
class RewardedDisplayedNotifier(val payload: String, val tag: String) {
    fun send(): Unit? {
        return try {
            // Null when no callback is registered, so nothing is sent.
            AdsManager.rewardedDisplayedCallback?.invoke(payload)
        } catch(exception: Throwable) {
            AdsManager.logger.logException(tag, exception)
            AdsManager.eventTracker.track("sk_exception", tag = tag, message = exception.message)
            // Makes sure the crash reporter is initialized.
            ServiceLocator.crashReporter.value as CrashReporter
            Firebase.crashlytics.recordException(exception)
        }
    }
}
