package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Turns each ad event from the flow into an analytics event or a mediation callback; unknown types
 * are ignored. Collects both the banner events (AdEvent2) and the rewarded events (AdEventTag).
 */
public final class AdEventCollector implements FlowCollector {
    public static final AdEventCollector INSTANCE = new AdEventCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result;
        if (obj instanceof AdEventTag) {
            return emitRewarded((AdEventTag) obj, continuation);
        }
        AdEvent2 adEvent2 = (AdEvent2) obj;
        // A click on a banner logs banner_click with the ad as JSON and its placement id.
        if (adEvent2 instanceof MaxAdWithId) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            MaxAdWithId maxAdWithId = (MaxAdWithId) adEvent2;
            MaxAd maxAd = maxAdWithId.ad;
            String placementId = maxAdWithId.id;
            AdsManager adsManager = AdsManager.INSTANCE;
            String adJson = MaxMediation.buildAdJson(maxAd, false);
            AdsManager.getEventTracker().track("banner_click", 0, 0, 0, 0, adJson, placementId, null);
        } else if (adEvent2 instanceof BannerShownEvent) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            BannerShownEvent bannerShownEvent = (BannerShownEvent) adEvent2;
            // Stops when the mediation call suspends so the coroutine can resume later.
            result = AdEventCalls.onBannerDisplayed(bannerShownEvent, continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else if (adEvent2 instanceof AdClickedEvent) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            MaxAd maxAd = ((AdClickedEvent) adEvent2).ad;
            AdsManager adsManager = AdsManager.INSTANCE;
            String payload = MaxMediation.buildRevenueJson(maxAd);
            String message = "[AdsManager][callBannerRevenuePaidCallback] json=" + payload;
            AdsManager.getLogger().debug(message);
            // Runs the revenue callback on the default dispatcher and waits for it before the next
            // event is collected.
            result = AdEventCalls.bannerRevenuePaid(payload, message, continuation);
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                result = Unit.INSTANCE;
            }
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                result = Unit.INSTANCE;
            }
            // If the call suspended, the suspension marker is passed up; otherwise the method
            // falls through to Unit.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        else if (adEvent2 instanceof DoublePairA) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            DoublePairA pair = (DoublePairA) adEvent2;
            // The first int is 1 here and 0 for DoublePairB, which tells the two comparison cases
            // apart.
            AdsManager.getEventTracker().track("banner_compare", 1, 0, 0, 0, String.valueOf(pair.first), String.valueOf(pair.second), null);
        }
        else if (adEvent2 instanceof DoublePairB) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            DoublePairB pair = (DoublePairB) adEvent2;
            AdsManager.getEventTracker().track("banner_compare", 0, 0, 0, 0, String.valueOf(pair.first), String.valueOf(pair.second), null);
        }
        else if (adEvent2 instanceof AdLoadedEvent) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            String adJson = MaxMediation.buildAdJson(((AdLoadedEvent)adEvent2).ad, false);
            AdsManager.getEventTracker().track("native_banner_loaded", 0, 0, 0, 0, adJson, null, null);
        }
        else if (adEvent2 instanceof AdDisplayedEvent) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            String adJson = MaxMediation.buildAdJson(((AdDisplayedEvent)adEvent2).ad, false);
            AdsManager.getEventTracker().track("banner_loaded", 0, 0, 0, 0, adJson, null, null);
        }
        else if (adEvent2 instanceof RevenueEvent) {
            final MaxMediation instance = MaxMediation.INSTANCE;
            final ForwardingTimeProvider tracker = AdsManager.getEventTracker();
            final RevenueEvent revenueEvent = (RevenueEvent)adEvent2;
            // The first flag is sent as 1 or 0.
            final int isFirst = revenueEvent.isFirst ? 1 : 0;
            final String adJson = MaxMediation.buildAdJson(revenueEvent.ad, false);
            final MaxAd bidAd = revenueEvent.bidAd;
            // Sends both the shown ad and the bid ad as JSON text.
            tracker.track("native_banner_reload", isFirst, 0, 0, 0, adJson, MaxMediation.buildAdJson(bidAd, false), null);
        }
        else if (adEvent2 instanceof RevenueDetailEvent) {
            final MaxMediation instance = MaxMediation.INSTANCE;
            final ForwardingTimeProvider tracker = AdsManager.getEventTracker();
            final RevenueDetailEvent revenueDetailEvent = (RevenueDetailEvent)adEvent2;
            final int isFirst = revenueDetailEvent.isFirst ? 1 : 0;
            final String adJson = MaxMediation.buildAdJson(revenueDetailEvent.ad, false);
            final MaxAd bidAd = revenueDetailEvent.bidAd;
            tracker.track("banner_reload", isFirst, 0, 0, 0, adJson, MaxMediation.buildAdJson(bidAd, false), null);
        }
        // Every path that does not suspend ends here with Unit.
        return Unit.INSTANCE;
    }

    /**
     * Single shared collector that turns rewarded ad events into AdsManager state changes, logs and
     * callbacks.

     */
    private Object emitRewarded(AdEventTag event, Continuation<? super Unit> cont) {
        if (event instanceof ReceivedAdEvent) {
            MaxAd ad = ((ReceivedAdEvent) event).ad;
            String adInfo = MaxMediation.buildAdJson(ad, false);
            AdsManager.rewardEarned = true;
            AdsManager.getEventTracker().track("rewarded_received",
                    0, 0, 0, 0, adInfo, null, null);
        } else if (event instanceof RevenueAdEvent) {
            String json = MaxMediation.buildRevenueJson(((RevenueAdEvent) event).ad);
            String message = "[AdsManager][callRewardedRevenuePaidCallback] json=" + json;
            AdsManager.getLogger().debug(message);
            // The revenue-paid callback must run on the main dispatcher.
            Object obj = AdEventCalls.rewardedRevenuePaid(json, message, cont);
            return ((obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? obj : Unit.INSTANCE);
        } else if (event instanceof MaxErrorRecorded) {
            MaxError error = ((MaxErrorRecorded) event).error;
            MaxMediation.INSTANCE.describeError(error);
            // Clears the stored ad info before flagging the failure, so no stale description
            // survives a failed load.
            AdsManager.rewardedAdInfo = "";
            AdsManager.rewardedFetchNeeded = true;
            AdsManager.getLogger().debug("AdsManager.OnRewardedFailedEvent");
            AdsManager.incrementFetchDelay();
        } else if (event instanceof MaxAdLoaded) {
            MaxAd ad = ((MaxAdLoaded) event).ad;
            String adInfo = MaxMediation.buildAdJson(ad, false);
            String networkName = ad.getNetworkName();
            AdsManager.lastRewardedAd = ad;
            // Load time is the current time minus the load start, both truncated to int.
            int now = (int) TimeUtil.currentSeconds();
            TutorialTracker.trackEvent(now - AdsManager.lastRewardedFetchTime, 0, 0, 220, "rewarded_loaded", adInfo, null,
                    TutorialTracker.INSTANCE);
            AdsManager.getLogger().debug("AdsManager.OnRewardedLoadedEvent");
            AdsManager.resetFetchDelay();
            // Network name and ad info are stored only after the loaded handler has run.
            AdsManager.rewardedNetworkName = networkName;
            AdsManager.rewardedAdInfo = adInfo;
            int waterfallCheck = RemoteConfigManager.currentConfig.getRuntime().getWaterfall_check();
            // Waterfall tracking runs only for waterfall_check values 3, 4 or 5.
            if (waterfallCheck == 3 || waterfallCheck == 4 || waterfallCheck == 5) {
                MaxMediation.INSTANCE.reportWaterfall(ad, "sk_rewarded_waterfall");
            }
        } else if (event instanceof MaxAdFailed) {
            MaxAdFailed failed = (MaxAdFailed) event;
            Object obj = AdsManager.INSTANCE.onRewardedShowFailed(MaxMediation.INSTANCE.describeError(failed.error),
                    MaxMediation.buildAdJson(failed.ad, false), cont);
            Object obj2 = obj;
            return obj2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
        } else if (event instanceof MaxAdExpanded) {
            Object obj = MaxMediation.INSTANCE.onRewardedClosed(((MaxAdExpanded) event).ad, cont);
            return ((obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? obj : Unit.INSTANCE);
        } else if (event instanceof MaxAdDisplayed) {
            Object obj = MaxMediation.INSTANCE.onRewardedDisplayed(((MaxAdDisplayed) event).ad, cont);
            return ((obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? obj : Unit.INSTANCE);
        } else if (event instanceof MaxAdShown) {
            // Only increments the counter; this event does not suspend.
            AdsManager.rewardedClickCount++;
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
