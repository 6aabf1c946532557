/*
 * Renders a banner for a given activity through the type-level renderBanner; the no-activity
 * variant passes null here instead.
 */
package pellevan.saykit.core

import android.app.Activity
import android.view.View
import com.applovin.mediation.MaxAdFormat

internal fun AdBannerManager.showBanner(
    adFormat: MaxAdFormat,
    container: View,
    activity: Activity,
) = AdBannerManager.renderBanner(
    this,
    adFormat,
    container,
    activity,
)
