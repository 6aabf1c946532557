/*
 * Clears the listener and the revenue listener on each ad so closed channels no longer get
 * callbacks.
 */
package pellevan.saykit.core

import com.applovin.mediation.ads.MaxRewardedAd

class RewardedAdListenerReset(private val ads: List<MaxRewardedAd>) : () -> Unit {
    override fun invoke() {
        for (ad in ads) {
            ad.setListener(null)
            ad.setRevenueListener(null)
        }
    }
}
