package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Relays interstitial callbacks into a channel and walks a list of ad units on load failure.
 */
public final class InterstitialAdListener implements MaxAdListener {
    public final ProducerScope producer;
    public final InterstitialAdManager loader;
    public final List ads;

    public InterstitialAdListener(ProducerScope producer, InterstitialAdManager loader, List ads) {
        this.producer = producer;
        this.loader = loader;
        this.ads = ads;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        this.producer.trySend_JP2dKIU(new AdClicked());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        this.producer.trySend_JP2dKIU(new AdDisplayFailed(ad, error));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        this.producer.trySend_JP2dKIU(new AdDisplayed(ad));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        this.producer.trySend_JP2dKIU(new AdHidden(ad));
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Every failure is tracked, including ones that are retried on the next unit.
        TutorialTracker.trackEvent(0, 0, 0, 158, "interstitial_error", error.toString(), adUnitId, TutorialTracker.INSTANCE);
        // Try the next ad unit; once all have failed, start over and report the error.
        if (this.loader.nextIndex + 1 < this.ads.size()) {
            InterstitialAdManager interstitialAdManager = this.loader;
            // Checks against the manager's own list, which may differ from the list held here.
            if (++interstitialAdManager.nextIndex < interstitialAdManager.ads.size()) {
                ((MaxInterstitialAd) interstitialAdManager.ads.get(interstitialAdManager.nextIndex)).loadAd();
                return;
            }
            return;
        }
        // Reset so the next load round starts again from the first unit.
        this.loader.nextIndex = 0;
        this.producer.trySend_JP2dKIU(new AdErrorHolder(error));
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        this.producer.trySend_JP2dKIU(new AdLoaded(ad));
    }
}
