/*
 * Invoked as the awaitClose handler, this removes the ad and revenue listeners from every given
 * interstitial.
 */
package pellevan.saykit.core

import com.applovin.mediation.ads.MaxInterstitialAd

class InterstitialAdsCleanup(
    private val ads: List<MaxInterstitialAd>
): () -> Unit {
    override fun invoke() {
        for(ad in ads) {
            ad.setListener(null)
            ad.setRevenueListener(null)
        }
    }
}
