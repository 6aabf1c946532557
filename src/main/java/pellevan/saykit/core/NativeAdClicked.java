package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

/**
 * Native banner event sent by NativeAdListener when the ad is clicked.
 */
public final class NativeAdClicked implements AdInfo {
    /**
     * Holds whatever ad the listener passed, null included; it is set once and never reassigned.
     */
    public final MaxAd ad;

    public NativeAdClicked(MaxAd ad) {
        this.ad = ad;
    }
}
