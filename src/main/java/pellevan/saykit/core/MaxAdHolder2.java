/*
 * AdInfo wrapper that holds one AppLovin MaxAd in a final field.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class MaxAdHolder2 implements AdInfo {
    public final MaxAd ad;

    public MaxAdHolder2(MaxAd maxAd) {
        this.ad = maxAd;
    }
}
