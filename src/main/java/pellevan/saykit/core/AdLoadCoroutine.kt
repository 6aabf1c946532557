/*
 * Forwards a banner load request for the given SDK, format and ad unit to the manager's web
 * loader.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk

internal suspend fun AdBannerManager.loadBannerWeb(
    appLovinSdk: AppLovinSdk,
    format: MaxAdFormat,
    adUnitId: String,
) = webLoader.loadBanner(appLovinSdk, format, adUnitId)
