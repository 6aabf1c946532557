package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Runs the host's interstitial revenue callback, reporting any exception it throws so a failing
 * callback never propagates to the ad code.
 */
class InterstitialRevenueNotifier(val payload: String, val tag: String) {
    fun send(): Unit? {
        return try {
            // Returns null when no callback is registered.
            AdsManager.interstitialRevenuePaidCallback?.invoke(payload)
        } catch(exception: Throwable) {
            AdsManager.logger.logException(tag, exception)
            AdsManager.eventTracker.track("sk_exception", tag = tag, message = exception.message)
            // Makes sure the crash reporter is initialized.
            ServiceLocator.crashReporter.value as CrashReporter
            // The catch result is also the return value, not Unit.
            Firebase.crashlytics.recordException(exception)
        }
   }
}
