/*
 * Handles one interstitial showing by turning each mediation event into shared ads-manager state
 * changes, tracked events and user callbacks. A display failure and a hide both clear the stored
 * ad, reset the state, run the closed callback on the main dispatcher, flag a refetch and then
 * cancel the supplied scope. A successful display records its time, impression and revenue and
 * also flags a refetch, but leaves the scope running. Clicks are counted in a shared integer
 * reference so the hide branch can report the total. The private extensions at the end give the
 * tracker, logger, dispatcher and notifier calls the shorter names used here.
 */
package pellevan.saykit.core

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import pellevan.saykit.SayKitInterstitialClosedCallback
import pellevan.shared.util.orEmpty

import pellevan.saykit.core.AdClicked as AdClickEvent
import pellevan.saykit.core.AdDisplayFailed as AdDisplayFailedEvent
import pellevan.saykit.core.AdDisplayed as AdDisplayedEvent
import pellevan.saykit.core.AdHidden as AdHiddenEvent
import pellevan.saykit.core.AdType as AdState
import pellevan.saykit.core.AdsAnalyticsTracker as AnalyticsTracker
import pellevan.saykit.core.AdsTimeUtils as TimeUtils

/**
 * Holds the context of one showing: the shared click counter, the optional closed callback handed
 * to the closed notifier, the scope cancelled when the ad ends, and the placement logged with
 * impressions and the skip period.
 */
internal class InterstitialEventCollector(
    private val clickCount: Ref.IntRef,
    private val closedCallback: SayKitInterstitialClosedCallback?,
    private val scope: CoroutineScope,
    private val placement: String,
) : FlowCollector<AdEvent> {
    suspend fun handleEvent(event: AdEvent) {
        // The first matching branch wins, so a type checked here before one of its own supertypes
        // is the only branch that case can reach.
        when (event) {
            is AdDisplayFailedEvent -> {
                val errorJson = MaxMediation.describeError(event.error)
                // The failed ad may be null, and then the logged event carries null details.
                val adJson = event.ad?.let(MaxAdUtils::toJson)

                AdsManager.lastInterstitialAd = null
                AdsManager.adState = AdState.None

                AdsManager.eventTracker.logEvent(
                    name = "interstitial_failed",
                    info = errorJson,
                    details = adJson,
                )

                val logMessage = "[AdsManager][callInterstitialClosedCallback]"
                AdsManager.logger.log(logMessage)
                // withContext suspends until the callback has run on the main dispatcher, so the
                // refetch flag and the cancellation below always come after it.
                withContext(AdsManager.dispatchers.main) {
                    AdsManager.callInterstitialClosedCallback(
                        callback = closedCallback,
                        logMessage = logMessage,
                    )
                }

                AdsManager.interstitialFetchNeeded = true
                // Cancelling comes last because, if this coroutine runs in that scope, any later
                // withContext would throw CancellationException instead of delivering the
                // callback.
                scope.cancel()
            }
            is AdDisplayedEvent -> {
                val ad = event.ad
                // Revenue is narrowed to Float for every tracking call below.
                val revenue = ad.revenue.toFloat()
                val adJson = MaxAdUtils.toJson(ad)
                val json = MaxMediation.buildAdEventJson(ad)

                // Stored in whole seconds, truncated to Int; the same value is passed as the
                // impression time below.
                AdsManager.lastInterstitialShownAt = TimeUtils.getCurrentTimeSec().toInt()

                AdsManager.eventTracker.logEvent(
                    name = "interstitial_imp",
                    info = adJson,
                    details = placement,
                )

                AdsManager.trackAdImpression(
                    adType = "i",
                    impressionTime = AdsManager.lastInterstitialShownAt,
                    revenue = revenue,
                )

                AdsManager.logPeriod(placement)
                AdsManager.liveUpdatesManager.onInterstitialShown()

                // Only positive revenue reaches the analytics tracker; for example, 0.0 skips it
                // while 0.002 is reported with its network, unit and format.
                if (revenue > 0f) {
                    AnalyticsTracker.trackAdImpression(
                        adPlatform = ad.networkName,
                        unitName = ad.adUnitId,
                        adFormat = ad.format.label,
                        revenue = revenue,
                    )
                }

                val logMessage = "[AdsManager][callInterstitialDisplayedCallback] json=$json"
                AdsManager.logger.log(logMessage)

                withContext(AdsManager.dispatchers.main) {
                    AdsManager.callOnInterstitialDisplayedCallback(
                        json = json,
                        logMessage = logMessage,
                    )
                }

                // Unlike the failure and hide branches, this one does not cancel the scope, so
                // later events from the same showing are still handled.
                AdsManager.interstitialFetchNeeded = true
            }
            is MaxAdEvent -> {
                val ad = event.ad
                val json = MaxMediation.buildRevenueJson(
                    ad = ad,
                )

                val message = "[AdsManager][callInterstitialRevenuePaidCallback] json=$json"
                AdsManager.logger.log(message)

                withContext(AdsManager.dispatchers.main) {
                    AdsManager.callOnInterstitialRevenuePaidCallback(
                        json = json,
                        logMessage = message,
                    )
                }
            }
            is AdClickEvent -> {
                // Clicks accumulate in the shared reference, and the hide branch reads the total.
                clickCount.element++
            }
            is AdHiddenEvent -> {
                val ad = event.ad
                val adJson = MaxAdUtils.toJson(ad)

                AdsManager.lastInterstitialAd = null
                AdsManager.adState = AdState.None
                // Overwrites the stored display time with the hide time, in seconds.
                AdsManager.lastInterstitialShownAt = TimeUtils.getCurrentTimeSec().toInt()

                // No event is logged for zero clicks; for example, two clicks log
                // interstitial_click with value 2.
                if (clickCount.element > 0) {
                    AdsManager.eventTracker.logEvent(
                        name = "interstitial_click",
                        value = clickCount.element,
                        info = adJson,
                    )
                }

                // The duration in seconds is now minus lastInterstitialShownTime; for example, now
                // 1000 and a stored 940 give 60, which is also passed to the level tracker.
                val showDuration = TimeUtils.getCurrentTimeSec().toInt() - AdsManager.lastInterstitialShownTime
                AdsManager.eventTracker.logEvent(
                    name = "interstitial_close",
                    value = showDuration,
                    info = adJson,
                )

                LevelTracker.updateInterstitialQueryDuration(interstitialDuration = showDuration)

                val logMessage = "[AdsManager][callInterstitialClosedCallback]"
                AdsManager.logger.log(logMessage)
                withContext(AdsManager.dispatchers.main) {
                    AdsManager.callInterstitialClosedCallback(
                        callback = closedCallback,
                        logMessage = logMessage,
                    )
                }

                // Reports the shown ad with the locator's current date-time and its network; the
                // creative id is passed through orEmpty.
                AdsManager.callAdShownCallback(
                    "Interstitial",
                    ServiceLocator.currentDateTime.value.value,
                    ad.networkName,
                    ad.creativeId.orEmpty,
                )

                AdsManager.interstitialFetchNeeded = true
                // A hide ends the showing the same way a failure does: the refetch is flagged,
                // then the scope is cancelled.
                scope.cancel()
            }
        }
    }

    /**
     * Delegating emit lets this object be passed directly to Flow.collect.
     */
    override suspend fun emit(value: AdEvent) = handleEvent(value)
}

// The names this collector reads the ads manager, event sink, logger and callbacks by
private fun ForwardingTimeProvider.logEvent(name: String, value: Int = 0, info: String? = null, details: String? = null) =
    track(name, param1 = value, extra = info, extra2 = details)
private fun SdkLogger.log(message: String) = debug(message)
private val CoroutineDispatchers.main get() = getMainDispatcher()
/**
 * Each callback helper builds a notifier for the given values and runs it right away; the revenue
 * helper calls send instead of invoke.
 */
private fun AdsManager.callInterstitialClosedCallback(callback: SayKitInterstitialClosedCallback?, logMessage: String) =
    InterstitialClosedNotifier(callback, logMessage)()
private fun AdsManager.callOnInterstitialDisplayedCallback(json: String, logMessage: String) =
    InterstitialDisplayedNotifier(json, logMessage)()
private fun AdsManager.callOnInterstitialRevenuePaidCallback(json: String, logMessage: String) =
    InterstitialRevenueNotifier(json, logMessage).send()
private fun AdsManager.trackAdImpression(adType: String, impressionTime: Int, revenue: Float) =
    trackAdImpression(adType, impressionTime, revenue)
/**
 * The placement is passed on to recordSkipPeriod.
 */
private fun AdsManager.logPeriod(place: String) = recordSkipPeriod(place)
