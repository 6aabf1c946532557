/*
 * Turns AppLovin interstitial callbacks for a list of ads into AdEvent values sent through a
 * producer channel. run gives every ad an InterstitialAdListener and a revenue listener that wraps
 * each revenue ad in MaxAdEvent. It then suspends in awaitClose until the channel closes or the
 * collector cancels, and InterstitialAdsCleanup removes those listeners at that point.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class InterstitialAdFlow(
    private val ads: List<MaxInterstitialAd>,
    private val loader: InterstitialAdManager
) {

    suspend fun run(producerScope: ProducerScope<AdEvent>) {
        for (ad in ads) {
            // Each listener receives the whole ad list and the manager, not only its own ad.
            ad.setListener(InterstitialAdListener(producerScope, loader, ads))
            ad.setRevenueListener {
                sendAd(producerScope, it)
            }
        }

        producerScope.awaitClose(InterstitialAdsCleanup(ads))
    }

    companion object {

        fun sendAd(producerScope: ProducerScope<AdEvent>, ad: MaxAd) {
            producerScope.trySend(MaxAdEvent(ad))
        }

        /** For the Java listener, which cannot call the mangled trySend; a closed channel drops it. */
        @JvmStatic
        fun sendEvent(producerScope: ProducerScope<AdEvent>, event: AdEvent) {
            producerScope.trySend(event)
        }
    }
}
