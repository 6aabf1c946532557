/*
 * Ad event carrying one MAX ad.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class MaxAdEvent implements AdEvent {
    public final MaxAd ad;
    public MaxAdEvent(MaxAd ad) {
        this.ad = ad;
    }
}
