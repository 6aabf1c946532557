/*
 * Packages one loadBanner call on service.webLoader with a fixed SDK, format and ad unit id as a
 * suspend function object whose result may be null.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk

internal class AdLoadSuspend(
    private val service: AdBannerManager,
    private val sdk: AppLovinSdk,
    private val adFormat: MaxAdFormat,
    private val adUnitId: String,
) : suspend () -> AdBannerWebLoader? {
    override suspend fun invoke() = service.webLoader.loadBanner(
        sdk = sdk,
        format = adFormat,
        maxAdId = adUnitId,
    )
}
