/*
 * Rewarded show failure carrying the ad and its error; the constructor takes the ad first and the
 * error second.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxAdFailed implements AdEventTag {
    public final MaxError error;
    public final MaxAd ad;

    public MaxAdFailed(MaxAd ad, MaxError error) {
        this.error = error;
        this.ad = ad;
    }
}
