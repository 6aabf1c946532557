/*
 * Shows the first rewarded ad that is ready; if none is ready, nothing is shown.
 */
package pellevan.saykit.core

import com.applovin.mediation.ads.MaxRewardedAd

object RewardedAdShower {
    fun show() {
        val ads = MaxMediation.rewardedLoader.rewardedAds
        ads.firstOrNull({ it.isReady })?.showAd()
    }
}
