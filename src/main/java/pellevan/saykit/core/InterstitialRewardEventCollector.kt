/*
 * Handles the ad events of one interstitial show and keeps AdsManager's shared state in step with
 * them. A failed display or a hide clears the pending ad, resets the state to None, calls the
 * closed callback with false or true, sets the fetch flag and cancels the given scope. A display
 * records the impression time, revenue, placement skip period and show count, then forwards the
 * display JSON; a revenue-paid event only forwards its JSON. Clicks are counted in a shared Ref
 * and reported when the ad is hidden. The private extensions below map the names used here onto
 * AdsManager, the event sink and the stats object.
 */
package pellevan.saykit.core

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import pellevan.saykit.SayKitRewardedClosedCallback
import pellevan.shared.util.orEmpty

import pellevan.saykit.core.AdType as InterstitialState
import pellevan.saykit.core.AdsAdInfoFormatter as AdInfoFormatter
import pellevan.saykit.core.AdsAnalyticsTracker as AnalyticsTracker
import pellevan.saykit.core.AdsTimeUtils as TimeHelper
import pellevan.saykit.core.MaxAdEvent as AdRevenuePaid
import pellevan.saykit.core.Metrics as AdWatchStats

/**
 * clickCount is a Ref, so the count is shared with whoever created the collector and persists
 * across emits; placement tags the impression and the skip period.
 */
internal class InterstitialRewardEventCollector(
    val clickCount: Ref.IntRef,
    val callback: SayKitRewardedClosedCallback?,
    val scope: CoroutineScope,
    val placement: String,
) : FlowCollector<AdEvent> {

    override suspend fun emit(value: AdEvent) {
        when (value) {
            is AdClicked -> {
                // Each click only bumps the counter; the total is reported once, on hide.
                clickCount.element++
            }
            is AdDisplayFailed -> {
                // The failed event may carry no ad, in which case adInfo is null and is logged as
                // a null second text.
                val adInfo = value.ad?.let { AdInfoFormatter.adInfo(it, true) }
                val errorInfo = AdInfoFormatter.errorInfo(value.error)
                // The pending ad and state are reset before the closed callback runs, so code
                // called from the callback sees no show in progress.
                AdsManager.pendingShow = null
                AdsManager.interstitialState = InterstitialState.None
                AdsManager.eventTracker.logEvent(
                    "interstitial_failed",
                    event_placement = errorInfo,
                    event_source = adInfo
                )
                AdsManager.callInterstitialClosedCallback(false, callback)
                AdsManager.interstitialCompleted = true
                // Cancelling comes last, so every earlier step, including the suspending callback,
                // has finished first.
                scope.cancel()
            }
            is AdDisplayed -> {
                val ad = value.ad
                // Revenue is narrowed from Double to Float before it is tracked and compared.
                val revenue = ad.revenue.toFloat()
                val adInfo = AdInfoFormatter.adInfo(ad, true)
                val json = AdInfoFormatter.displayJson(ad)
                // The timestamp is narrowed to Int and stored, and the same stored value is passed
                // to the impression revenue tracker with ad type "i".
                AdsManager.lastImpressionTime = TimeHelper.currentTimestamp().toInt()
                AdsManager.eventTracker.logEvent(
                    "interstitial_imp",
                    event_placement = adInfo,
                    event_source = placement
                )
                AdsManager.trackImpressionRevenue("i", AdsManager.lastImpressionTime, revenue)
                AdsManager.onPlacementShown(placement)
                AdsManager.interstitialShowCount++
                if (revenue > 0.0f) {
                    AnalyticsTracker.trackAdRevenue(ad.networkName, ad.adUnitId, ad.format.label, revenue)
                }
                val message = "[AdsManager][callInterstitialDisplayedCallback] json=$json"
                AdsManager.logger.debug(message)
                withContext(AdsManager.coroutineContexts.defaultDispatcher) {
                    AdsManager.sendInterstitialDisplayed(json)
                }
                // The fetch flag is set as soon as the ad is displayed, before it is hidden.
                AdsManager.interstitialCompleted = true
            }
            is AdHidden -> {
                val ad = value.ad
                val adInfo = AdInfoFormatter.adInfo(ad, true)
                AdsManager.pendingShow = null
                AdsManager.interstitialState = InterstitialState.None
                // Overwrites the impression time set on display with the close time.
                AdsManager.lastImpressionTime = TimeHelper.currentTimestamp().toInt()
                AdsManager.eventTracker.logEvent("rewarded_received", extraValue = 1, event_placement = adInfo)
                // The click event is sent only when there was at least one click, with the count
                // as its first number; for example, 2 clicks send 2.
                if (clickCount.element > 0) {
                    AdsManager.eventTracker.logEvent(
                        "interstitial_click",
                        params = clickCount.element,
                        event_placement = adInfo
                    )
                }
                // seconds between the show start and the close
                val watchTime = TimeHelper.currentTimestamp().toInt() - AdsManager.showStartTime
                // For example, a show start of 100 and a close at 130 give 30, which is logged and
                // added to the watch-time stats.
                AdsManager.eventTracker.logEvent("interstitial_close", params = watchTime, event_placement = adInfo)
                AdWatchStats.addWatchTime(watchTime)
                // The closed callback gets true here and false on a display failure.
                AdsManager.callInterstitialClosedCallback(true, callback)
                // The creative id is passed as an empty string when the ad has none.
                AdsManager.saveAdImpression(
                    "Interstitial",
                    ServiceLocator.currentDateTime.value.value,
                    ad.networkName,
                    ad.creativeId.orEmpty
                )
                AdsManager.interstitialCompleted = true
                scope.cancel()
            }
            is AdRevenuePaid -> {
                // Revenue-paid events do not change show state or cancel the scope; they only
                // forward the revenue JSON on the default dispatcher.
                val json = AdInfoFormatter.revenueJson(value.ad)
                val message = "[AdsManager][callInterstitialRevenuePaidCallback] json=$json"
                AdsManager.logger.debug(message)
                withContext(AdsManager.coroutineContexts.defaultDispatcher) {
                    AdsManager.sendInterstitialRevenuePaid(json)
                }
            }
            else -> Unit
        }
    }
}

// The names this collector reads the ads manager, event sink, clock and callbacks by
private fun ForwardingTimeProvider.logEvent(
    name: String,
    params: Int = 0,
    event_placement: String? = null,
    event_source: String? = null,
) = track(name, param1 = params, extra = event_placement, extra2 = event_source)
/**
 * Overload that sends one number and one text, with no second text.
 */
private fun ForwardingTimeProvider.logEvent(name: String, extraValue: Int, event_placement: String?) =
    track(name, param1 = extraValue, extra = event_placement)
/**
 * The pending show is AdsManager's lastInterstitialAd.
 */
private var AdsManager.pendingShow
    get() = lastInterstitialAd
    set(value) {
        lastInterstitialAd = value
    }
private var AdsManager.interstitialState
    get() = adState
    set(value) {
        adState = value
    }
// A finished show (failed, displayed or hidden) asks for the next fetch
private var AdsManager.interstitialCompleted
    get() = interstitialFetchNeeded
    set(value) {
        interstitialFetchNeeded = value
    }
private var AdsManager.lastImpressionTime
    get() = lastInterstitialShownAt
    set(value) {
        lastInterstitialShownAt = value
    }
private val AdsManager.showStartTime get() = lastInterstitialShownTime
private val AdsManager.coroutineContexts get() = dispatchers
/**
 * Calls getDefaultDispatcher on each access.
 */
private val CoroutineDispatchers.defaultDispatcher get() = getDefaultDispatcher()
private suspend fun AdsManager.callInterstitialClosedCallback(rewarded: Boolean, callback: SayKitRewardedClosedCallback?) =
    callRewardedClosedCallback(rewarded, callback)
private fun AdsManager.trackImpressionRevenue(adType: String, time: Int, revenue: Float) = trackAdImpression(adType, time, revenue)
private fun AdsManager.onPlacementShown(place: String) = recordSkipPeriod(place)
private suspend fun AdsManager.saveAdImpression(adType: String, time: String, network: String, creativeId: String) =
    callAdShownCallback(adType, time, network, creativeId)
/**
 * Builds a notifier from the JSON and its log message and invokes it at once.
 */
private fun AdsManager.sendInterstitialDisplayed(json: String) =
    InterstitialDisplayedNotifier(json, "[AdsManager][callInterstitialDisplayedCallback] json=$json")()
/**
 * Builds a notifier from the revenue JSON and its log message and sends it at once.
 */
private fun AdsManager.sendInterstitialRevenuePaid(json: String) =
    InterstitialRevenueNotifier(json, "[AdsManager][callInterstitialRevenuePaidCallback] json=$json").send()
/**
 * Adds the given seconds to the stats object's ad time.
 */
private fun AdWatchStats.addWatchTime(seconds: Int) = addAdSpent(seconds)
