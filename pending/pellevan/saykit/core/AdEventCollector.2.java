package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Single shared collector that turns rewarded ad events into AdsManager state changes, logs and
 * callbacks.
 */
public final class AdEventCollector implements FlowCollector<AdEventTag> {
    public static final AdEventCollector INSTANCE = new AdEventCollector();

    @Override
    public Object emit(AdEventTag event, Continuation<? super Unit> cont) {
        if (event instanceof ReceivedAdEvent) {
            MaxAd ad = ((ReceivedAdEvent) event).ad;
            String adInfo = RewardedAdHandler.describeAd(ad, false);
            AdsManager.rewardedReceived = true;
            EventUtils.logEvent(AdsManager.getScheduler(), "rewarded_received", false, false, null, null,
                    0, 0, 0, 0, adInfo, null, null, 3454);
        } else if (event instanceof RevenueAdEvent) {
            String json = RewardedAdHandler.revenueJson(((RevenueAdEvent) event).ad);
            String message = Strings.concat("[AdsManager][callRewardedRevenuePaidCallback] json=", json);
            AdsManager.getLog().debug(message);
            // The revenue-paid callback must run on the main dispatcher.
            Object obj = BuildersKt.withContext(AdsManager.getCoroutineContexts().getMain(),
                    new RevenuePaidCallback(json, message, null), cont);
            return ((obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? obj : Unit.INSTANCE);
        } else if (event instanceof MaxErrorRecorded) {
            MaxError error = ((MaxErrorRecorded) event).error;
            RewardedAdHandler.describeError(error);
            // Clears the stored ad info before flagging the failure, so no stale description
            // survives a failed load.
            AdsManager.rewardedAdInfo = "";
            AdsManager.rewardedLoadFailed = true;
            LogAccess.getLog().debug("AdsManager.OnRewardedFailedEvent");
            AdsManager.handleRewardedLoadFailed();
        } else if (event instanceof MaxAdDisplayed) {
            MaxAd ad = ((MaxAdDisplayed) event).ad;
            String adInfo = RewardedAdHandler.describeAd(ad, false);
            String networkName = ad.getNetworkName();
            AdsManager.rewardedAd = ad;
            // Load time is the current time minus the load start, both truncated to int.
            int now = (int) TimeAccess.now();
            AdEventTracker.track(now - AdsManager.rewardedLoadStartTime, 0, 0, 220, "rewarded_loaded", adInfo, null,
                    AdEventTracker.INSTANCE);
            LogAccess.getLog().debug("AdsManager.OnRewardedLoadedEvent");
            AdsManager.handleRewardedLoaded();
            // Network name and ad info are stored only after the loaded handler has run.
            AdsManager.rewardedNetworkName = networkName;
            AdsManager.rewardedAdInfo = adInfo;
            int waterfallCheck = RemoteConfigStore.config.getRuntime().getWaterfall_check();
            // Waterfall tracking runs only for waterfall_check values 3, 4 or 5.
            if (waterfallCheck == 3 || waterfallCheck == 4 || waterfallCheck == 5) {
                RewardedAdHandler.trackWaterfall(ad, "sk_rewarded_waterfall");
            }
        } else if (event instanceof MaxAdFailed) {
            MaxAdFailed failed = (MaxAdFailed) event;
            Object obj = AdsManager.INSTANCE.onRewardedAdFailed(RewardedAdHandler.describeError(failed.error),
                    RewardedAdHandler.describeAd(failed.ad, false), cont);
            Object obj2 = obj;
            return obj2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
        } else if (event instanceof MaxAdExpanded) {
            Object obj = RewardedAdHandler.onAdHidden(RewardedAdHandler.INSTANCE, ((MaxAdExpanded) event).ad, cont);
            return ((obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? obj : Unit.INSTANCE);
        } else if (event instanceof MaxAdLoaded) {
            Object obj = RewardedAdHandler.onAdShown(RewardedAdHandler.INSTANCE, ((MaxAdLoaded) event).ad, cont);
            return ((obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? obj : Unit.INSTANCE);
        } else if (event instanceof MaxAdShown) {
            // Only increments the counter; this event does not suspend.
            AdsManager.rewardedClickCount++;
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
