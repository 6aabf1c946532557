/*
 * Same shape as ReceivedAdEvent: a MaxAd held under the AdEventTag type.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class RevenueAdEvent implements AdEventTag {
    public final MaxAd ad;

    public RevenueAdEvent(MaxAd ad) {
        this.ad = ad;
    }
}
