/*
 * Ad event carrying one MAX ad.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class MaxAdHolder implements AdEvent {
    public final MaxAd ad;
    public MaxAdHolder(MaxAd ad) {
        this.ad = ad;
    }
}
