// Stand-in for the AppLovin MAX SDK (not served by any registry): what a mediation adapter tells
// the SDK about a bidding signal.
package com.applovin.mediation.adapter.listeners;

public interface MaxSignalCollectionListener {
    void onSignalCollected(String signal);

    void onSignalCollectionFailed(String errorMessage);
}
