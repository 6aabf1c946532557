package pellevan.saykit.core

import com.applovin.mediation.ads.MaxRewardedAd

object RewardedAdShower {
    fun show() {
        val ads = MaxMediation.configStore.ads
        (ads.firstOrNull({ it.isReady }) as MaxRewardedAd?)?.showAd()
    }
}
