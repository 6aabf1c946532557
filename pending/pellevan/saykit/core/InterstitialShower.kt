package pellevan.saykit.core

import com.applovin.mediation.ads.MaxInterstitialAd

object InterstitialShower {
    fun show() {
        val ads = MaxMediation.revenueTracker.ads
        (ads.firstOrNull({ it.isReady }) as MaxInterstitialAd?)?.showAd()
    }
}
