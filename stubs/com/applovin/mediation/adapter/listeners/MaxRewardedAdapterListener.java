// Stand-in for the AppLovin MAX SDK (not served by any registry): what a mediation adapter tells
// the SDK about a rewarded ad.
package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.MaxReward;

import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * The real listener also has onRewardedAdDisplayFailed, which this stub leaves out.
 */
public interface MaxRewardedAdapterListener {
    void onRewardedAdLoaded();

    void onRewardedAdLoadFailed(MaxAdapterError error);

    void onRewardedAdDisplayed();

    void onRewardedAdClicked();

    void onUserRewarded(MaxReward reward);

    void onRewardedAdHidden();
}
