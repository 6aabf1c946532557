/*
 * Ad event holding a MaxAd, typed as AdEventMarker and therefore also as AdEventBase.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class ImpressionAdEvent implements AdEventMarker {
    public final MaxAd ad;

    public ImpressionAdEvent(MaxAd ad) {
        this.ad = ad;
    }
}
