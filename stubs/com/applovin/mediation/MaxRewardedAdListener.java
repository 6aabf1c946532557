// Stand-in for the AppLovin MAX SDK (not served by any registry): the listener of a rewarded ad.
// onRewardedVideoStarted/Completed are here because the code overrides them.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);
}
