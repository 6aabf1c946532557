/*
 * Shows the first ready interstitial ad unit; if none is ready, nothing is shown.
 */
package pellevan.saykit.core

import com.applovin.mediation.ads.MaxInterstitialAd

object InterstitialShower {
    fun show() {
        val ads = MaxMediation.interstitialLoader.adUnits
        ads.firstOrNull({ it.isReady })?.showAd()
    }
}
