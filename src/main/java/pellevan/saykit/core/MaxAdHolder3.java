/*
 * Holds one MaxAd in a final field, typed as MaxAdInfo.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class MaxAdHolder3 implements MaxAdInfo {
    public final MaxAd ad;

    public MaxAdHolder3(MaxAd maxAd) {
        this.ad = maxAd;
    }
}
