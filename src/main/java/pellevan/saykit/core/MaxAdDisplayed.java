/*
 * Rewarded ad event carrying an ad; AdEventCollector passes it to onRewardedDisplayed.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class MaxAdDisplayed implements AdEventTag {
    public final MaxAd ad;

    public MaxAdDisplayed(MaxAd ad) {
        this.ad = ad;
    }
}
