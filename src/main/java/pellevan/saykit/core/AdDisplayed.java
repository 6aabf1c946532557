/*
 * Wraps the MaxAd reported when an interstitial is shown, as an AdEvent.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

/**
 * The interstitial was shown.
 */
public final class AdDisplayed implements AdEvent {
    public final MaxAd ad;
    public AdDisplayed(MaxAd ad) {
        this.ad = ad;
    }
}
