/*
 * Rewarded load event carrying the loaded ad, which AdEventCollector stores and tracks as
 * rewarded_loaded.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class MaxAdLoaded implements AdEventTag {
    public final MaxAd ad;

    public MaxAdLoaded(MaxAd ad) {
        this.ad = ad;
    }
}
