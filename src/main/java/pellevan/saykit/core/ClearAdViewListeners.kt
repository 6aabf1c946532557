/*
 * When invoked, it detaches both the ad listener and the revenue listener from the wrapped
 * MaxAdView.
 */
package pellevan.saykit.core

import com.applovin.mediation.ads.MaxAdView

internal class ClearAdViewListeners(private val adView: MaxAdView) : () -> Unit {
    override fun invoke() {
        adView.setListener(null)
        adView.setRevenueListener(null)
    }
}
