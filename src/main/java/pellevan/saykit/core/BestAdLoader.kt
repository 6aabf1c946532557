/*
 * Loads a banner through loadWithRetry, stores it in the caller's reference, reports it as
 * displayed, then emits a revenue event comparing it with the previous ad.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk
import kotlin.jvm.internal.Ref

private suspend fun AdBannerManager.bestAd(
    previousAd: AdBannerWebLoader,
    ad: Ref.ObjectRef<AdBannerWebLoader>,
    appLovinSdk: AppLovinSdk,
    format: MaxAdFormat,
    adUnitId: String,
) {
    val bestAd = loadWithRetry(this) {
        webLoader.loadBanner(appLovinSdk, format, adUnitId)
    }
    ad.element = bestAd

    events.emit(AdDisplayedEvent(bestAd.ad))

    // True only when the new ad earns strictly more, so equal revenue counts as not better.
    val hasBestAdRevenue = bestAd.ad.revenue > previousAd.ad.revenue
    events.emit(
        RevenueDetailEvent(
            hasBestAdRevenue,
            bestAd.ad,
            previousAd.ad,
        ),
    )
}
