/*
 * Ad event carrying one ad, typed as AdEventBase rather than AdEventTag.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class MaxAdRecorded implements AdEventBase {
    public final MaxAd ad;

    public MaxAdRecorded(MaxAd ad) {
        this.ad = ad;
    }
}
