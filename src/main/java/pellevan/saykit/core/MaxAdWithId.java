/*
 * AdEvent2 that pairs a MaxAd with a string id. Both fields are final and set once.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class MaxAdWithId implements AdEvent2 {
    public final MaxAd ad;
    public final String id;

    public MaxAdWithId(MaxAd maxAd, String str) {
        this.ad = maxAd;
        this.id = str;
    }
}
