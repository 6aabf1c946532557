/*
 * Renders a banner without an activity by passing null to renderBanner in its place.
 */
package pellevan.saykit.core

import android.view.View
import com.applovin.mediation.MaxAdFormat

internal fun AdBannerManager.showBannerNoActivity(
    adFormat: MaxAdFormat,
    container: View,
) = AdBannerManager.renderBanner(
    this,
    adFormat,
    container,
    null,
)
