/*
 * Adapts SayPromo load results to a MAX rewarded adapter listener. Success calls
 * onRewardedAdLoaded, and an error calls onRewardedAdLoadFailed.
 */
package pellevan.saykit.core;

import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapters.SayGamesMediationAdapter;

import pellevan.saypromo.SayPromoAdLoadCallback;
import pellevan.saypromo.SayPromoAdLoadError;

public final class RewardedLoadCallback implements SayPromoAdLoadCallback {
    public final MaxRewardedAdapterListener listener;
    public final SayGamesMediationAdapter adapter;

    public RewardedLoadCallback(MaxRewardedAdapterListener maxRewardedAdapterListener, SayGamesMediationAdapter pelleVanMediationAdapter) {
        this.listener = maxRewardedAdapterListener;
        this.adapter = pelleVanMediationAdapter;
    }

    @Override
    public final void onError(SayPromoAdLoadError sayPromoAdLoadError) {
        // SayGamesMediationAdapter.a converts the SayPromo error using the stored adapter
        // instance, which this class keeps only for this conversion.
        this.listener.onRewardedAdLoadFailed(SayGamesMediationAdapter.a(this.adapter, sayPromoAdLoadError));
    }

    @Override
    public final void onSuccess() {
        this.listener.onRewardedAdLoaded();
    }
}
