/*
 * Picks the banner format by device type: tablets, as AppLovin detects them from the application,
 * get LEADER, and all other devices get BANNER.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdkUtils

internal object TabletAdFormatProvider : () -> MaxAdFormat {
    override fun invoke(): MaxAdFormat {
        val isTablet = AppLovinSdkUtils.isTablet(ServiceLocator.application)
        return if (isTablet) MaxAdFormat.LEADER else MaxAdFormat.BANNER
    }
}
