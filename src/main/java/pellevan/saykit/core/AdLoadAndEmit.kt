/*
 * Loads a web banner through BannerLoader.loadWithRetry, with an AdLoadSuspend as the load step,
 * then publishes it: the loader goes into the shared reference and an AdDisplayedEvent for its ad
 * is emitted on the service's events.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk
import kotlin.jvm.internal.Ref

class AdLoadAndEmit(
    private val resultRef: Ref.ObjectRef<AdBannerWebLoader?>,
    private val service: AdBannerManager,
    private val sdk: AppLovinSdk,
    private val adFormat: MaxAdFormat,
    private val adUnitId: String,
) {
    suspend fun emit() {
        val adLoader = BannerLoader.loadWithRetry(
            service = service,
            loadAd = AdLoadSuspend(service, sdk, adFormat, adUnitId),
        )
        resultRef.element = adLoader
        service.events.emit(AdDisplayedEvent(adLoader.ad))
    }
}
