/*
 * Relays promo token results to an AppLovin MAX signal collection listener. A token is passed on
 * as the collected signal, and an error message is reported as a collection failure.
 */
package pellevan.saykit.core;

import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;

import pellevan.saypromo.SayPromoTokenCallback;

public final class SignalCollectionCallback implements SayPromoTokenCallback {
    public final MaxSignalCollectionListener listener;

    public SignalCollectionCallback(MaxSignalCollectionListener maxSignalCollectionListener) {
        this.listener = maxSignalCollectionListener;
    }

    @Override
    public final void onError(String str) {
        this.listener.onSignalCollectionFailed(str);
    }

    @Override
    public final void onSuccess(String str) {
        this.listener.onSignalCollected(str);
    }
}
