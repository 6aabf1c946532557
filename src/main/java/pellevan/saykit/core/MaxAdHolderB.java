/*
 * Holds one MaxAd in a final field, typed directly as AdInfo.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class MaxAdHolderB implements AdInfo {
    public final MaxAd ad;

    public MaxAdHolderB(MaxAd maxAd) {
        this.ad = maxAd;
    }
}
