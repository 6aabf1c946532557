package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Forwards each listener callback to the channel as an event; trySend never suspends, so a full or
 * closed channel drops the event.
 */
public final class RewardedAdChannelListener implements MaxRewardedAdListener {
    public final ProducerScope channelScope;
    public final RewardedAdLoader loader;
    public final List ads;

    /**
     * A click is reported as MaxAdShown; the event names differ from the callbacks, so match on
     * the mapping shown here.
     */
    @Override
    public final void onAdClicked(MaxAd maxAd) {
        channelScope.trySend_JP2dKIU(new MaxAdShown(maxAd));
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        channelScope.trySend_JP2dKIU(new MaxAdFailed(maxAd, maxError));
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        channelScope.trySend_JP2dKIU(new MaxAdLoaded(maxAd));
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        channelScope.trySend_JP2dKIU(new MaxAdExpanded(maxAd));
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        TutorialTracker.track(0, 0, 0, 158, "rewarded_error", error.toString(), adUnitId, TutorialTracker.INSTANCE);
        // Move on to the next ad unit; report the failure only after the last one has failed.
        if (loader.counter + 1 < ads.size()) {
            RewardedAdLoader adLoader = loader;
            ++adLoader.counter;
            // The retry goes to rewardedAds while the bound above uses ads, so a shorter
            // rewardedAds list skips the load without reporting.
            if (adLoader.counter < adLoader.rewardedAds.size()) {
                ((MaxRewardedAd) adLoader.rewardedAds.get(adLoader.counter)).loadAd();
            }
        } else {
            loader.counter = 0;
            channelScope.trySend_JP2dKIU(new MaxErrorRecorded(error));
        }
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        channelScope.trySend_JP2dKIU(new MaxAdDisplayed(maxAd));
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward reward) {
        channelScope.trySend_JP2dKIU(new ReceivedAdEvent(maxAd));
    }

    public RewardedAdChannelListener(ProducerScope channelScope, RewardedAdLoader loader, List ads) {
        this.channelScope = channelScope;
        this.loader = loader;
        this.ads = ads;
    }
}
