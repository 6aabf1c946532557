/*
 * Loads one ad of the given format with retries and stores it in the shared reference. It then
 * emits a loaded event and a revenue comparison against otherAd.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat
import kotlin.jvm.internal.Ref

internal class InterstitialRevenueCheck(
    private val adRef: Ref.ObjectRef<LoadedAd>,
    private val scopeHolder: AdBannerManager,
    private val otherAd: LoadedAd,
    private val adFormat: MaxAdFormat
) {
    suspend fun run() {
        val ad = BannerLoader.loadWithRetry(
            logComponents = scopeHolder,
            adLoadBlock = AdLoadAction(
                controller = scopeHolder,
                format = adFormat
            )
        )
        adRef.element = ad
        scopeHolder.events.emitEvent(AdLoadedEvent(ad.ad))
        // The flag is true only when the new revenue is strictly higher, so 0.5 against 0.5 gives
        // false.
        scopeHolder.events.emitEvent(RevenueEvent(ad.ad.revenue > otherAd.ad.revenue, ad.ad, otherAd.ad))
    }
}
