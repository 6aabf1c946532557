/*
 * Adapts SayPromo show callbacks to a MAX interstitial adapter listener, passing click, display
 * and hide straight through.
 */
package pellevan.saykit.core;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;

import pellevan.saypromo.SayPromoAdShowCallback;
import pellevan.saypromo.SayPromoAdShowError;

public final class InterstitialShowCallback implements SayPromoAdShowCallback {
    public final MaxInterstitialAdapterListener listener;

    public InterstitialShowCallback(MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        this.listener = maxInterstitialAdapterListener;
    }

    @Override
    public final void onClick() {
        this.listener.onInterstitialAdClicked();
    }

    @Override
    public final void onDisplayed() {
        this.listener.onInterstitialAdDisplayed();
    }

    @Override
    public final void onError(SayPromoAdShowError sayPromoAdShowError) {
        // A show error is passed on as a hide, not as a display failure, and the error details are
        // discarded, so the listener gets the same call as for a normal close.
        this.listener.onInterstitialAdHidden();
    }

    @Override
    public final void onHidden() {
        this.listener.onInterstitialAdHidden();
    }
}
