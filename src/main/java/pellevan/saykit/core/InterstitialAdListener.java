/*
 * Bridges MAX interstitial callbacks into a coroutine producer. Each display, click, hide and load
 * callback becomes an event sent through InterstitialAdFlow. A load failure is tracked first, then
 * the listener walks the ad-unit list through the InterstitialAdManager's shared index and asks
 * the next unit to load. Only when the last unit fails is the index reset to 0 and an error event
 * emitted.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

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
        InterstitialAdFlow.sendEvent(this.producer, new AdClicked());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        InterstitialAdFlow.sendEvent(this.producer, new AdDisplayFailed(ad, error));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        InterstitialAdFlow.sendEvent(this.producer, new AdDisplayed(ad));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        InterstitialAdFlow.sendEvent(this.producer, new AdHidden(ad));
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        ((ForwardingTimeProvider) ServiceLocator.analytics.getValue()).track("interstitial_error", 0, 0, 0, 0, error.toString(), adUnitId, null);
        // Try the next ad unit; once all have failed, start over and report the error.
        if (this.loader.getCurrentIndex() + 1 < this.ads.size()) {
            // Example with three units: failures at index 0 and 1 move to 1 and 2 and load that
            // unit; a failure at 2 fails 3 < 3, so the index resets and the error is emitted.
            InterstitialAdManager interstitialAdManager = this.loader;
            interstitialAdManager.setCurrentIndex(interstitialAdManager.getCurrentIndex() + 1);
            // This second check uses the manager's own ad-unit list instead of ads; when the index
            // falls outside it, the method returns without loading or emitting anything.
            if (interstitialAdManager.getCurrentIndex() < interstitialAdManager.getAdUnits().size()) {
                ((MaxInterstitialAd) interstitialAdManager.getAdUnits().get(interstitialAdManager.getCurrentIndex())).loadAd();
                return;
            }
            return;
        }
        // Resetting lets the next load cycle start again from the first unit.
        this.loader.setCurrentIndex(0);
        InterstitialAdFlow.sendEvent(this.producer, new AdErrorHolder(error));
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        InterstitialAdFlow.sendEvent(this.producer, new MaxAdHolder(ad));
    }
}
