// Stand-in for the AppLovin MAX SDK (not served by any registry): what a mediation adapter tells
// the SDK about an interstitial.
package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * The real listener also has onInterstitialAdDisplayFailed, which this stub leaves out.
 */
public interface MaxInterstitialAdapterListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFailed(MaxAdapterError error);

    void onInterstitialAdDisplayed();

    void onInterstitialAdClicked();

    void onInterstitialAdHidden();
}
