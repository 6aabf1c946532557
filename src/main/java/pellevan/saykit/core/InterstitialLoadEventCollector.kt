/*
 * Reacts to each interstitial load result. A failure flags that another fetch is needed and
 * lengthens the fetch delay. A success stores the ad and its network, reports how long the load
 * took, resets the delay and may report the waterfall. Any other event is ignored.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

object InterstitialLoadEventCollector : FlowCollector<AdEvent> {
    override suspend fun emit(event: AdEvent) {
        when (event) {
            is AdErrorHolder -> {
                MaxMediation.describeError(event.error)
                AdsManager.interstitialFetchNeeded = true
                AdsManager.incrementFetchDelay()
            }

            is MaxAdHolder -> {
                val ad = event.ad
                val adJson = MaxMediation.buildAdJson(ad, false)
                val placeId = ad.networkName
                val revenue = ad.revenue

                AdsManager.lastInterstitialAd = ad

                // The reported value is now minus the fetch start; for example, a load at 112
                // after a fetch at 100 gives param1 12.
                val now = TimeUtil.currentSeconds().toInt()
                (ServiceLocator.analytics.value as ForwardingTimeProvider).track(
                    "interstitial_loaded",
                    param1 = now - AdsManager.lastInterstitialFetchTime,
                    extra = adJson,
                )

                AdsManager.resetFetchDelay()
                AdsManager.interstitialPlace = placeId

                val checkSgWaterfall = RemoteConfigManager.currentConfig.runtime.waterfall_check

                // The waterfall is reported only for waterfall_check values 2, 4 or 5, so 0, 1 or
                // 3 skip it.
                if (checkSgWaterfall == 2 || checkSgWaterfall == 4 || checkSgWaterfall == 5) {
                    MaxMediation.reportWaterfall(ad, "sk_interstitial_waterfall")
                }
            }

            else -> {}
        }
    }
}
