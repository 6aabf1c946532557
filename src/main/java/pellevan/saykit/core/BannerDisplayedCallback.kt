/*
 * Invokes the optional banner-displayed callback for a placement; anything it throws is logged,
 * tracked as an sk_exception event and recorded to Crashlytics instead of propagating.
 */
package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

object BannerDisplayedCallback {

    fun notify(placementName: String, tag: String) {
        try {
            AdsManager.bannerDisplayedCallback?.invoke(placementName)
        } catch (e: Throwable) {
            ServiceLocator.logger.value.logThrowable(tag, e)
            ServiceLocator.analytics.value.track("sk_exception", extra = e.message, tag = tag)
            Firebase.crashlytics.recordException(e)
        }
    }

}
