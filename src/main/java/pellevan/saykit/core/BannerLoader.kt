/*
 * Keeps one banner view on screen by racing two ad sources, a native ad and a web banner. Each
 * source keeps a single cached ad, and a new load starts in the background as soon as that ad is
 * taken. loadInScope reads the ad settings once and then loops: it waits for the caches, picks the
 * ad with the higher revenue and sends its view into the producer channel. It then forwards that
 * ad's revenue and click events and waits for either the refresh timeout or a visibility change.
 * The ad shown before is released only after the next one is chosen, and each load retries with a
 * backoff until it gets an ad.
 */
package pellevan.saykit.core

import android.view.View
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk
import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import pellevan.saykit.core.DoublePairA as NativeWonEvent
import pellevan.saykit.core.DoublePairB as BannerWonEvent

/**
 * The format, SDK and placement are passed unchanged to every web banner load, and the format is
 * also passed to every native load.
 */
internal class BannerLoader(
    private val manager: AdBannerManager,
    private val format: MaxAdFormat,
    private val sdk: AppLovinSdk,
    private val placement: String?
) {

    /**
     * Never returns normally, because the outer loop only ends when the scope is cancelled. Every
     * load, tracker and release job is launched in the same scope, so it is cancelled with it.
     * Views go out through scope.send, which suspends until the channel accepts them.
     */
    suspend fun loadInScope(scope: ProducerScope<View>) {
        with(manager) {
            // Settings are read once here, so a config change reaches this loop only on a later
            // call of loadInScope.
            val adsSettings = deps.remoteConfig.currentConfig.ads_settings
            val nativeMaxRetry = adsSettings.native_attempts
            val attempts = adsSettings.banner_attempts
            // A negative cost margin is treated as zero, which turns off the margin check in
            // chooseAd.
            val costEpsilon = maxOf(adsSettings.native_max_cost, 0)

            // Each timeout below is raised to minRefreshTimeout when it is configured lower, with
            // a warning logged and tracked. For example, a configured 3 becomes 10 seconds.
            var nativeTimeout = adsSettings.native_refresh_timeout.seconds
            if (nativeTimeout < minRefreshTimeout) {
                val message = "[AdBannerManager][getNativeMaxRefreshTimeout] timeout=$nativeTimeout"
                deps.logger.warning(message)
                deps.tracker.trackEvent("sk_warning", text = message)
                nativeTimeout = minRefreshTimeout
            }

            var nativeMinRefreshTime = adsSettings.native_refresh_min_timeout.seconds
            if (nativeMinRefreshTime < minRefreshTimeout) {
                val message = "[AdBannerManager][getNativeMinRefreshTimeout] timeout=$nativeMinRefreshTime"
                deps.logger.warning(message)
                deps.tracker.trackEvent("sk_warning", text = message)
                nativeMinRefreshTime = minRefreshTimeout
            }

            var webRefreshTimeout = adsSettings.banner_refresh_timeout.seconds
            if (webRefreshTimeout < minRefreshTimeout) {
                val message = "[AdBannerManager][getWebRefreshTimeout] timeout=$webRefreshTimeout"
                deps.logger.warning(message)
                deps.tracker.trackEvent("sk_warning", text = message)
                webRefreshTimeout = minRefreshTimeout
            }

            // Number of times in a row the cached ad of each kind lost the choice
            var nativeRetry = 0
            var webRetry = 0

            // Each cache holds at most one loaded ad of its kind. chooseAd empties a slot when it
            // takes the ad, and a launched load fills it again later. Both slots are written from
            // coroutines launched in scope.
            var nativeCachedAd: NativeAdBannerLoader? = null
            var bannerCachedAd: AdBannerWebLoader? = null

            // The first loads start at once and run at the same time, and each one retries inside
            // load until it gets an ad.
            scope.launch {
                nativeCachedAd = load { loadNativeAd(format) }
            }

            scope.launch {
                bannerCachedAd = load { loadBannerAd(sdk, format, placement) }
            }

            // Picks the better of the cached ads and starts loading a replacement for it
            suspend fun chooseAd(): Triple<MaxAdWrapper, Duration, Int>? {
                val native = nativeCachedAd
                val banner = bannerCachedAd
                // With one cache empty, whichever ad is present is shown without a revenue
                // comparison and without a won event.
                if (native == null || banner == null) {
                    if (native != null) {
                        deps.logger.debug("[AdBannerManager][choose] type=native, network=${native.ad.networkName}, revenue=${native.ad.revenue}")
                        nativeCachedAd = null
                        nativeRetry = 0
                        scope.launch {
                            nativeCachedAd = load { loadNativeAd(format) }
                        }
                        return Triple(native, nativeTimeout, nativeRetry)
                    }
                    if (banner != null) {
                        deps.logger.debug("[AdBannerManager][choose] type=banner, network=${banner.ad.networkName}, revenue=${banner.ad.revenue}")
                        bannerCachedAd = null
                        webRetry = 0
                        scope.launch {
                            bannerCachedAd = load { loadBannerAd(sdk, format, placement) }
                        }
                        return Triple(banner, webRefreshTimeout, webRetry)
                    }
                    // Returns null when both caches are empty, and awaitChoice then pauses and
                    // tries again.
                    return null
                }
                val nativeRevenue = native.ad.revenue
                val bannerRevenue = banner.ad.revenue
                // Ties go to the banner, because only a strictly higher native revenue lets the
                // native ad win.
                if (!(nativeRevenue > bannerRevenue)) {
                    deps.logger.debug("[AdBannerManager][choose] type=banner, network=${banner.ad.networkName}, revenue=$bannerRevenue")
                    emitEvent(events, BannerWonEvent(nativeRevenue, bannerRevenue))
                    bannerCachedAd = null
                    webRetry = 0
                    scope.launch {
                        bannerCachedAd = load { loadBannerAd(sdk, format, placement) }
                    }
                    // Each banner win counts a loss for the cached native ad. After nativeMaxRetry
                    // losses in a row, the idle native ad is destroyed on the main dispatcher and
                    // replaced through reloadNativeAd, and a setting of 0 or less turns this off.
                    // With native_attempts 3, the third banner win in a row discards the native
                    // ad.
                    if (nativeMaxRetry > 0 && ++nativeRetry >= nativeMaxRetry) {
                        nativeCachedAd = null
                        deps.logger.debug("[AdBannerManager][reloadNative]")
                        scope.launch(deps.coroutineContexts.main) { native.destroy() }
                        nativeRetry = 0
                        scope.launch {
                            nativeCachedAd = load { reloadNativeAd(native, format) }
                        }
                    }
                    return Triple(banner, webRefreshTimeout, webRetry)
                }
                deps.logger.debug("[AdBannerManager][choose] type=native, network=${native.ad.networkName}, revenue=$nativeRevenue")
                emitEvent(events, NativeWonEvent(nativeRevenue, bannerRevenue))
                nativeCachedAd = null
                nativeRetry = 0
                scope.launch {
                    nativeCachedAd = load { loadNativeAd(format) }
                }
                // Mirrors the native case: after banner_attempts native wins in a row, the cached
                // banner is destroyed and reloaded through reloadBannerAd.
                if (attempts > 0 && ++webRetry >= attempts) {
                    bannerCachedAd = null
                    deps.logger.debug("[AdBannerManager][reloadWeb]")
                    scope.launch(deps.coroutineContexts.main) { banner.destroy() }
                    webRetry = 0
                    scope.launch {
                        bannerCachedAd = load { reloadBannerAd(banner, sdk, format, placement) }
                    }
                }
                // With a positive margin, the native ad keeps the full nativeTimeout only when it
                // beats the banner by more than costEpsilon percent; otherwise it is refreshed
                // after the shorter minimum. With costEpsilon 20 and a banner revenue of 1.0, a
                // native revenue of 1.25 exceeds 1.2 and gets nativeTimeout, while 1.1 gets
                // nativeMinRefreshTime.
                if (costEpsilon > 0) {
                    // A native ad that beats the banner by a wide margin stays for the longer timeout
                    if (nativeRevenue > (costEpsilon / 100.0 + 1) * bannerRevenue) {
                        return Triple(native, nativeTimeout, nativeRetry)
                    }
                    return Triple(native, nativeMinRefreshTime, nativeRetry)
                }
                return Triple(native, nativeTimeout, nativeRetry)
            }

            // A wait ends when the kind has a cached ad, when its next load event comes, or after
            // minRefreshTimeout, so a kind that never loads does not hold back the other.
            suspend fun awaitNativeReady() {
                if (nativeCachedAd == null) {
                    // In this class, AdLoadedEvent is emitted only by loadNativeAd. A timeout
                    // yields null, which is ignored.
                    withTimeoutOrNull(minRefreshTimeout) { events.first { it is AdLoadedEvent } }
                }
            }

            suspend fun awaitBannerReady() {
                if (bannerCachedAd == null) {
                    // Here AdDisplayedEvent marks a loaded web banner, since loadBannerAd emits
                    // it, and not a banner that has been shown.
                    withTimeoutOrNull(minRefreshTimeout) { events.first { it is AdDisplayedEvent } }
                }
            }

            suspend fun awaitChoice(): Triple<MaxAdWrapper, Duration, Int> {
                while (true) {
                    // The two waits run at the same time, so one round lasts at most
                    // minRefreshTimeout even when both caches stay empty.
                    awaitAll(
                        scope.async { awaitNativeReady() },
                        scope.async { awaitBannerReady() }
                    )
                    val chosen = chooseAd()
                    if (chosen != null) {
                        return chosen
                    }
                    // The one-second pause keeps the loop from spinning when both waits time out
                    // and nothing is cached.
                    delay(1.seconds)
                }
            }

            var releaseJob: Job? = null
            while (true) {
                val (chosenAd, refreshTimeout, retry) = awaitChoice()
                // Releases the ad shown before: its trackers are cancelled and it is destroyed
                // only now that a replacement is chosen, so the old view stays up while the caches
                // fill. The job is null on the first pass.
                releaseJob?.start()
                scope.send(chosenAd.view)
                emitEvent(events, BannerShownEvent(refreshTimeout, retry, chosenAd.ad, chosenAd.type))
                val revenueJob = scope.launch { trackRevenue(chosenAd) }
                val clickJob = scope.launch { trackClicks(chosenAd) }
                // Started once the next ad has been chosen
                releaseJob = scope.launch(start = CoroutineStart.LAZY) {
                    revenueJob.cancel()
                    clickJob.cancel()
                    releaseAd(chosenAd)
                }
                // Whichever comes first ends the display: the refresh timeout or a new value of
                // isVisible. The first value isVisible delivers is dropped, so only a later one
                // counts, and first() then cancels the other flow.
                merge(
                    flow {
                        delay(refreshTimeout)
                        emit(Unit)
                    },
                    flow {
                        isVisible.drop(1).first()
                        emit(Unit)
                    }
                ).first()
            }
        }
    }

    // Loads a native ad and reports it as loaded
    private suspend fun loadNativeAd(format: MaxAdFormat): NativeAdBannerLoader? =
        manager.nativeLoader.load(format)?.also { manager.events.emit(AdLoadedEvent(it.ad)) }

    // Loads a web banner and reports it as loaded
    private suspend fun loadBannerAd(sdk: AppLovinSdk, format: MaxAdFormat, placement: String?): AdBannerWebLoader? =
        manager.webLoader.loadBanner(sdk, format, placement)?.also { manager.events.emit(AdDisplayedEvent(it.ad)) }

    // Loads a replacement native ad and reports whether it earns more than the one it replaces
    private suspend fun reloadNativeAd(previous: NativeAdBannerLoader, format: MaxAdFormat): NativeAdBannerLoader? =
        loadNativeAd(format)?.also {
            // The flag is true only when the new ad earns strictly more than the discarded one. It
            // is emitted after the AdLoadedEvent that loadNativeAd sends.
            manager.events.emit(RevenueEvent(it.ad.revenue > previous.ad.revenue, it.ad, previous.ad))
        }

    // Loads a replacement web banner and reports whether it earns more than the one it replaces
    private suspend fun reloadBannerAd(previous: AdBannerWebLoader, sdk: AppLovinSdk, format: MaxAdFormat, placement: String?): AdBannerWebLoader? =
        loadBannerAd(sdk, format, placement)?.also {
            // The flag is true only when the new banner earns strictly more than the discarded
            // one. It follows the AdDisplayedEvent that loadBannerAd sends.
            manager.events.emit(RevenueDetailEvent(it.ad.revenue > previous.ad.revenue, it.ad, previous.ad))
        }

    // Forwards the shown ad's revenue events to the banner events until cancelled
    private suspend fun trackRevenue(ad: MaxAdWrapper) = BannerRevenueForwarder(ad, manager).run()

    // Forwards the shown ad's click events to the banner events until cancelled
    private suspend fun trackClicks(ad: MaxAdWrapper) = BannerClickForwarder(ad, manager).run()

    // The view belongs to the UI, so it is destroyed on the main dispatcher
    private suspend fun releaseAd(ad: MaxAdWrapper) = withContext(manager.coroutineContexts.mainDispatcher) {
        ad.destroy()
    }

    // Retries with exponential backoff (2, 4, 8, 16 s) until an ad is loaded
    private suspend fun <T : MaxAdWrapper> load(block: suspend () -> T?): T {
        var attempt = 0
        while (true) {
            val loaded = block()
            if (loaded != null) {
                manager.deps.logger.debug("[AdBannerManager][load] type=${loaded.type}, network=${loaded.ad.networkName}, revenue=${loaded.ad.revenue}")
                return loaded
            }
            // Capping attempt at 4 holds 2^attempt at 16, so every failure after the fourth waits
            // 16 seconds. Only cancellation ends a load that keeps returning null.
            attempt = minOf(4, attempt + 1)
            delay(2.0.pow(attempt).toInt().seconds)
        }
    }

    companion object {
        // Lowest refresh timeout a configured value may have; also the longest wait for a load
        private val minRefreshTimeout = 10.seconds
    }
}

// The banner manager is its own dependency set here: its logger, dispatchers, the event sink and the config
private val AdBannerManager.deps get() = this
/**
 * Reads the analytics service from ServiceLocator on each access.
 */
private val AdBannerManager.tracker get() = ServiceLocator.analytics.value
/**
 * The locator value is cast to RemoteConfigAccess on each access, and a value of another type
 * would make the cast throw.
 */
private val AdBannerManager.remoteConfig get() = ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess
/**
 * Calls the static getCurrentConfig on each access, so the receiver itself is not used.
 */
private val RemoteConfigAccess.currentConfig get() = RemoteConfigAccess.getCurrentConfig()
private val CoroutineDispatchers.main get() = getMainDispatcher()
private fun SdkLogger.warning(message: String) = warn(message)
/**
 * The text is passed to track as its extra argument.
 */
private fun ForwardingTimeProvider.trackEvent(name: String, text: String?) = track(name, extra = text)
/**
 * Depending on how the flow was created, emit may suspend, so chooseAd can pause while it sends
 * its won events.
 */
private suspend fun emitEvent(events: kotlinx.coroutines.flow.MutableSharedFlow<Any>, event: Any) = events.emit(event)
