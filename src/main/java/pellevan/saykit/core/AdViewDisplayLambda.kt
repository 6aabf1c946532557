/*
 * Shows a banner view through the banner manager, always on the main dispatcher because Android
 * views are touched only on the main thread.
 */
package pellevan.saykit.core

import android.app.Activity
import android.view.View
import com.applovin.mediation.MaxAdFormat
import kotlinx.coroutines.withContext

class AdViewDisplayLambda(
    val manager: AdBannerManager,
    val adFormat: MaxAdFormat,
) : suspend (Boolean, Activity?, View) -> Unit {

    override suspend fun invoke(showAd: Boolean, currentActivity: Activity?, adView: View) {
        // A false showAd or a null activity both fall to the no-activity path.
        if (showAd && currentActivity != null) {
            withContext(
                manager.coroutineContexts.mainDispatcher,
            ) { manager.showBanner(adFormat, adView, currentActivity) }

        } else {
            withContext(
                manager.coroutineContexts.mainDispatcher,
            ) { manager.showBannerNoActivity(adFormat, adView) }
        }
    }
}
