/*
 * Rewarded ad event carrying an ad; AdEventCollector only increments AdsManager.rewardedClickCount
 * for it.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class MaxAdShown implements AdEventTag {
    public final MaxAd ad;

    public MaxAdShown(MaxAd ad) {
        this.ad = ad;
    }
}
