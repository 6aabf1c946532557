package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

object BannerDisplayedCallback {

    fun notify(placementName: String, tag: String) {
        // A throwing host callback is logged, tracked and recorded in Crashlytics instead of
        // reaching the caller.
        try {
            AdsManager.bannerDisplayedCallback?.invoke(placementName)
        } catch (e: Throwable) {
            AdsManager.logger.logThrowable(tag, e)
            AdsManager.eventTracker.trackEvent(eventName = "sk_exception", tag = tag, message = e.message)
            Firebase.crashlytics.recordException(e)
        }
    }

}
