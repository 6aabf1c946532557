/*
 * Ad event holding a MaxAd, typed as AdEventTag rather than AdEventBase.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class ReceivedAdEvent implements AdEventTag {
    public final MaxAd ad;

    public ReceivedAdEvent(MaxAd ad) {
        this.ad = ad;
    }
}
