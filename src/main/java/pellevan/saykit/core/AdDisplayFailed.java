package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/**
 * The interstitial failed to show; the ad can be null.
 */
public final class AdDisplayFailed implements AdEvent {
    /**
     * May be null; InterstitialRewardEventCollector then logs the failure without any ad info.
     */
    public final MaxAd ad;
    public final MaxError error;
    public AdDisplayFailed(MaxAd ad, MaxError error) {
        this.ad = ad;
        this.error = error;
    }
}
