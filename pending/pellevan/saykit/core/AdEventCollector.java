package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Turns each ad event from the flow into an analytics event or a mediation callback; unknown types
 * are ignored.
 */
public final class AdEventCollector implements FlowCollector {
    public static final AdEventCollector INSTANCE = new AdEventCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result;
        AdEvent2 adEvent2 = (AdEvent2) obj;
        // A click on a banner logs banner_click with the ad as JSON and its placement id.
        if (adEvent2 instanceof MaxAdWithId) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            MaxAdWithId maxAdWithId = (MaxAdWithId) adEvent2;
            MaxAd maxAd = maxAdWithId.ad;
            String placementId = maxAdWithId.placementId;
            AdsManager adsManager = AdsManager.INSTANCE;
            String adJson = MaxMediation.adToJson(maxAd, false);
            EventUtils.logEvent$default(AdsManager.getScheduler(), "banner_click", false, false, null, null, 0, 0, 0, 0, adJson, placementId, null, 2558);
        } else if (adEvent2 instanceof BannerRevenueEvent) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            BannerRevenueEvent bannerRevenueEvent = (BannerRevenueEvent) adEvent2;
            // Stops when the mediation call suspends so the coroutine can resume later.
            result = MaxMediation.onBannerDisplayed(maxMediation, bannerRevenueEvent.timestamp, bannerRevenueEvent.index, bannerRevenueEvent.ad, bannerRevenueEvent.adUnitId, continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else if (adEvent2 instanceof AdClickedEvent) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            MaxAd maxAd = ((AdClickedEvent) adEvent2).ad;
            AdsManager adsManager = AdsManager.INSTANCE;
            String payload = MaxMediation.buildMaxRevenuePayload(maxAd);
            String message = TextUtil.concat("[AdsManager][callBannerRevenuePaidCallback] json=", payload);
            AdsManager.getLog().debug(message);
            // Runs the revenue callback on the default dispatcher and waits for it before the next
            // event is collected.
            result = BuildersKt.withContext(AdsManager.getCoroutineContexts().getDefault(), new RevenuePaidCallbackBlock(payload, message, null), continuation);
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
            EventUtils.logEvent$default(MaxMediation.getScheduler(), "banner_compare", false, false, null, null, 1, 0, 0, 0, String.valueOf(pair.first), String.valueOf(pair.second), null, 2526);
        }
        else if (adEvent2 instanceof DoublePairB) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            DoublePairB pair = (DoublePairB) adEvent2;
            EventUtils.logEvent$default(MaxMediation.getScheduler(), "banner_compare", false, false, null, null, 0, 0, 0, 0, String.valueOf(pair.first), String.valueOf(pair.second), null, 2526);
        }
        else if (adEvent2 instanceof AdLoadedEvent) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            String adJson = MaxMediation.adToJson(((AdLoadedEvent)adEvent2).ad, false);
            EventUtils.logEvent$default(MaxMediation.getScheduler(), "native_banner_loaded", false, false, null, null, 0, 0, 0, 0, adJson, null, null, 3582);
        }
        else if (adEvent2 instanceof AdDisplayedEvent) {
            MaxMediation maxMediation = MaxMediation.INSTANCE;
            String adJson = MaxMediation.adToJson(((AdDisplayedEvent)adEvent2).ad, false);
            EventUtils.logEvent$default(MaxMediation.getScheduler(), "banner_loaded", false, false, null, null, 0, 0, 0, 0, adJson, null, null, 3582);
        }
        else if (adEvent2 instanceof RevenueEvent) {
            final MaxMediation instance = MaxMediation.INSTANCE;
            final ForwardingTimeProvider tracker = MaxMediation.getScheduler();
            final RevenueEvent revenueEvent = (RevenueEvent)adEvent2;
            // The first flag is sent as 1 or 0.
            final int isFirst = revenueEvent.isFirst ? 1 : 0;
            final String adJson = MaxMediation.adToJson(revenueEvent.ad, false);
            final MaxAd bidAd = revenueEvent.bidAd;
            // Sends both the shown ad and the bid ad as JSON text.
            EventUtils.logEvent$default(tracker, "native_banner_reload", false, false, null, null, isFirst, 0, 0, 0, adJson, MaxMediation.adToJson(bidAd, false), null, 2526);
        }
        else if (adEvent2 instanceof RevenueDetailEvent) {
            final MaxMediation instance = MaxMediation.INSTANCE;
            final ForwardingTimeProvider tracker = MaxMediation.getScheduler();
            final RevenueDetailEvent revenueDetailEvent = (RevenueDetailEvent)adEvent2;
            final int isFirst = revenueDetailEvent.isFirst ? 1 : 0;
            final String adJson = MaxMediation.adToJson(revenueDetailEvent.ad, false);
            final MaxAd bidAd = revenueDetailEvent.bidAd;
            EventUtils.logEvent$default(tracker, "banner_reload", false, false, null, null, isFirst, 0, 0, 0, adJson, MaxMediation.adToJson(bidAd, false), null, 2526);
        }
        // Every path that does not suspend ends here with Unit.
        return Unit.INSTANCE;
    }
}
