package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

/**
 * Native banner event sent by NativeAdListener when an ad has loaded.
 */
public final class NativeAdLoaded implements AdInfo {
    /**
     * The loaded ad, fixed at construction; NativeAdLoadFailed carries none.
     */
    public final MaxAd ad;

    public NativeAdLoaded(MaxAd ad) {
        this.ad = ad;
    }
}
