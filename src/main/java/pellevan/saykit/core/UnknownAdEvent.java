/*
 * Ad event holding a MaxAd, typed directly as AdEventBase.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class UnknownAdEvent implements AdEventBase {
    public final MaxAd ad;

    public UnknownAdEvent(MaxAd ad) {
        this.ad = ad;
    }
}
