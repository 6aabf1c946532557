/*
 * Adapts promo ad load results to an AppLovin MAX interstitial adapter listener. Success reports
 * the ad as loaded. On an error, the adapter and the error go through a static adapter helper, and
 * that helper's return value is reported to the listener as a load failure.
 */
package pellevan.saykit.core;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapters.SayGamesMediationAdapter;

import pellevan.saypromo.SayPromoAdLoadCallback;
import pellevan.saypromo.SayPromoAdLoadError;

public final class InterstitialLoadCallback implements SayPromoAdLoadCallback {
    public final MaxInterstitialAdapterListener listener;
    public final SayGamesMediationAdapter adapter;

    public InterstitialLoadCallback(MaxInterstitialAdapterListener maxInterstitialAdapterListener, SayGamesMediationAdapter pelleVanMediationAdapter) {
        this.listener = maxInterstitialAdapterListener;
        this.adapter = pelleVanMediationAdapter;
    }

    @Override
    public final void onError(SayPromoAdLoadError sayPromoAdLoadError) {
        this.listener.onInterstitialAdLoadFailed(SayGamesMediationAdapter.a(this.adapter, sayPromoAdLoadError));
    }

    @Override
    public final void onSuccess() {
        this.listener.onInterstitialAdLoaded();
    }
}
