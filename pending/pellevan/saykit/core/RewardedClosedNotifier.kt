package pellevan.saykit.core

import pellevan.saykit.SayKitRewardedClosedCallback
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Runs the host's rewarded-closed callback with the completion flag, reporting and swallowing
 * anything it throws.
 */
class RewardedClosedNotifier(
    private val callback: SayKitRewardedClosedCallback?,
    private val completed: Boolean,
    private val tag: String
) {
    fun send(): Unit? {
        return try {
            // A null callback makes this return null without invoking anything.
            callback?.invoke(completed)
        } catch(exception: Throwable) {
            AdsManager.logger.logException(tag, exception)
            AdsManager.eventTracker.track("sk_exception", tag = tag, message = exception.message)
            // Makes sure the crash reporter is initialized.
            ServiceLocator.crashReporter.value as CrashReporter
            // Returns the Crashlytics call's result, so callers get null or Unit depending on the
            // path.
            Firebase.crashlytics.recordException(exception)
        }
    }
}
