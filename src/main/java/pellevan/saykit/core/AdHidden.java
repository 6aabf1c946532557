/*
 * Wraps the MaxAd reported when an interstitial closes, as an AdEvent.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

/**
 * The interstitial was closed.
 */
public final class AdHidden implements AdEvent {
    public final MaxAd ad;
    public AdHidden(MaxAd ad) {
        this.ad = ad;
    }
}
