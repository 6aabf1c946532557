/*
 * Turns AppLovin MAX rewarded-ad callbacks into events sent through a coroutine producer channel
 * with RewardedAdLoader.sendEvent. When a load fails, it records the error through the analytics
 * service. If more ad units remain, it advances the loader's shared counter and starts loading the
 * next unit. After the last unit fails, it resets the counter to 0 and sends one error event.
 * Video start and video completion send nothing, and every other callback sends exactly one event.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

public final class RewardedAdChannelListener implements MaxRewardedAdListener {
    public final ProducerScope channelScope;
    public final RewardedAdLoader loader;
    /**
     * The size of this list limits how far the fallback goes; it is compared with loader.counter,
     * while the ads themselves are loaded from loader.rewardedAds.
     */
    public final List ads;

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        RewardedAdLoader.sendEvent(channelScope, new MaxAdShown(maxAd));
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        RewardedAdLoader.sendEvent(channelScope, new MaxAdFailed(maxAd, maxError));
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        RewardedAdLoader.sendEvent(channelScope, new MaxAdDisplayed(maxAd));
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        RewardedAdLoader.sendEvent(channelScope, new MaxAdExpanded(maxAd));
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        ((ForwardingTimeProvider) ServiceLocator.analytics.getValue()).track("rewarded_error", 0, 0, 0, 0, error.toString(), adUnitId);
        // Move on to the next ad unit; report the failure only after the last one has failed.
        if (loader.counter + 1 < ads.size()) {
            // With three units and counter at 0, one failure moves to index 1 and the next to
            // index 2; a failure at index 2 then fails the test 3 < 3 and goes to the else branch.
            RewardedAdLoader adLoader = loader;
            ++adLoader.counter;
            // If rewardedAds has fewer entries than ads, this check lets the counter advance
            // without loading anything, and no error event is sent for that failure.
            if (adLoader.counter < adLoader.rewardedAds.size()) {
                ((MaxRewardedAd) adLoader.rewardedAds.get(adLoader.counter)).loadAd();
            }
        } else {
            // Setting the counter back to 0 makes the next load cycle start again from the first
            // ad unit.
            loader.counter = 0;
            RewardedAdLoader.sendEvent(channelScope, new MaxErrorRecorded(error));
        }
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        RewardedAdLoader.sendEvent(channelScope, new MaxAdLoaded(maxAd));
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward reward) {
        RewardedAdLoader.sendEvent(channelScope, new ReceivedAdEvent(maxAd));
    }

    public RewardedAdChannelListener(ProducerScope channelScope, RewardedAdLoader loader, List ads) {
        this.channelScope = channelScope;
        this.loader = loader;
        this.ads = ads;
    }
}
