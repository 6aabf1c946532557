/*
 * Rewarded ad event carrying an ad; AdEventCollector passes it to onRewardedClosed.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class MaxAdExpanded implements AdEventTag {
    public final MaxAd ad;

    public MaxAdExpanded(MaxAd ad) {
        this.ad = ad;
    }
}
