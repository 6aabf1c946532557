/*
 * Decides when banners, interstitials and rewarded ads may load and show, and reports what happens
 * to analytics and to the host's callbacks. All state sits in fields of one singleton that its
 * methods share: timestamps in whole seconds from TimeUtils, fetch-request flags, the current
 * adState and per-group counters. runInitRoutine must run first, because it sets up adLoader and
 * turns enabledFlow on, and the show and banner checks return early until then. runWatchdogLoop is
 * a polling loop that turns the fetch flags into loader calls. shouldSkipAd applies the remote
 * place and group rules that showInterstitial and canShowInterstitial consult.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import pellevan.saykit.SayKitAdShownCallback
import pellevan.saykit.SayKitBannerDisplayedCallback
import pellevan.saykit.SayKitBannerRevenuePaidCallback
import pellevan.saykit.SayKitInterstitialClosedCallback
import pellevan.saykit.SayKitInterstitialDisplayedCallback
import pellevan.saykit.SayKitInterstitialRevenuePaidCallback
import pellevan.saykit.SayKitRewardedClosedCallback
import pellevan.saykit.SayKitRewardedDisplayedCallback
import pellevan.saykit.SayKitRewardedRevenuePaidCallback
import pellevan.shared.util.isEmpty
import pellevan.shared.util.trimOrNullIfBlank

import pellevan.saykit.core.AdsTimeUtils as TimeUtils
import pellevan.saykit.core.AdsTutorialTracker as TutorialTracker
import pellevan.saykit.core.CoroutineDispatchers as AppDispatchers
import pellevan.saykit.core.ForwardingTimeProvider as SayKitEventTracker
import pellevan.saykit.core.GameNameType as PlayingTimeSourceCase
import pellevan.saykit.core.ImpressionLogManager as ImpressionTracker
import pellevan.saykit.core.NamedStringType as PlayingTimeSourceCase3
import pellevan.saykit.core.NamedType as PlayingTimeSourceCase2
import pellevan.saykit.core.SdkLogger as SayKitLogger

/**
 * Service getters re-read ServiceLocator on every access, so each call sees whatever value the
 * locator currently holds.
 */
internal object AdsManager {
    @JvmStatic
    val dispatchers: AppDispatchers
        get() = ServiceLocator.dispatchers.value

    @JvmStatic
    val eventTracker: SayKitEventTracker
        get() = ServiceLocator.analytics.value

    val liveUpdatesManager: LiveUpdatesManager
        get() = ServiceLocator.liveUpdatesManager.value

    @JvmStatic
    val logger: SayKitLogger
        get() = ServiceLocator.logger.value

    val settingsProvider: RemoteConfigAccess
        get() = ServiceLocator.settingsProvider

    val appState: AppState
        get() = ServiceLocator.appState.value

    /**
     * The unchecked cast throws ClassCastException on access if the locator holds another banner
     * manager type.
     */
    val bannerController: AdBannerManager
        get() = ServiceLocator.adBannerManager.value as AdBannerManager

    /**
     * Seconds reading taken when runInitRoutine finishes; shouldSkipAd measures skip_after_start
     * and skip_after_first_app_start from it.
     */
    internal var initTime: Int = 0
    /**
     * Stays false until runInitRoutine has called adLoader.initialize; loadAutoBanner,
     * canShowInterstitial and showInterstitial return early while it is false.
     */
    @JvmField
    internal val enabledFlow =
        MutableStateFlow<Boolean>(false)
    internal val adLoader: MaxMediation = MaxMediation
    /**
     * Read by shouldSkipAd for both the server timeout and the group's skip_after_interstitial
     * interval.
     */
    internal var lastInterstitialShownAt: Int = 0
    /**
     * Set by runWatchdogLoop when it performs an interstitial fetch; it limits fetches to one per
     * second and is the age the watchdog compares against.
     */
    internal var lastInterstitialFetchTime: Int = 0
    @JvmField
    internal var lastRewardedFetchTime: Int = 0
    /**
     * Request flags consumed by runWatchdogLoop; init, a failed rewarded show and the watchdog set
     * them.
     */
    var interstitialFetchNeeded: Boolean = false
    @JvmField
    var rewardedFetchNeeded: Boolean = false
    /**
     * Chooses the branch trackActivityState reports when the app becomes active; showInterstitial
     * sets Interstitial and onRewardedShowFailed returns it to None.
     */
    internal var adState: AdType = AdType.None
    /**
     * showInterstitial refuses a new show while less than two seconds have passed since this
     * value.
     */
    var lastInterstitialShownTime: Int = 0
    /**
     * Read by shouldSkipAd for the server timeout and the skip_after_rewarded interval.
     */
    var lastRewardedShownTime: Int = 0
    var rewardedShowCount: Int = 0
    var interstitialShowCount: Int = 0
    @JvmField
    var rewardEarned: Boolean = false
    /**
     * Sent as the extra of the activity event when adState is Interstitial or Rewarded.
     */
    internal var interstitialPlace: String = ""
    internal var rewardedPlace: String = ""
    /**
     * Cleared at init and after a failed rewarded show.
     */
    var currentCreativeId: String = ""
    var currentAdType: String = ""
    /**
     * isInterstitialRewardPreferred compares the revenue of these two ads; showInterstitial also
     * logs the interstitial as JSON.
     */
    var lastInterstitialAd: MaxAd? = null
    @JvmField
    var lastRewardedAd: MaxAd? = null
    // The second the last rewarded show (or interstitial shown as a reward) was started.
    var lastShowTime: Int = 0
    // Clicks on the rewarded ad being shown; reset when a show starts.
    @JvmField
    var rewardedClickCount: Int = 0
    // The loaded rewarded ad as JSON and its network; empty after a failed load.
    @JvmField
    var rewardedAdInfo: String = ""
    @JvmField
    var rewardedNetworkName: String = ""
    /**
     * runInitRoutine calls loadAutoBanner at its end only while this is true.
     */
    var autoBannerEnabled: Boolean = true
    /**
     * Pause between runWatchdogLoop passes; 0.5 at start and after resetFetchDelay, and
     * incrementFetchDelay grows it up to maxDelay.
     */
    var fetchDelaySeconds: Double = 0.5
    /**
     * Backoff step that incrementFetchDelay doubles; resetFetchDelay sets it to 1, not to this
     * starting 2.
     */
    var lastDelayValue: Int = 2
    val maxDelay: Int = 10
    /**
     * Once true, incrementFetchDelay holds fetchDelaySeconds at maxDelay without doubling further,
     * until resetFetchDelay clears it.
     */
    var delayStable: Boolean = false
    /**
     * Time since app load that must pass before auto banners are launched, unless the config turns
     * the timeouts off.
     */
    val bannerTimeout = 10.seconds

    /**
     * The only placement status values shouldSkipAd accepts; any other status blocks the ad.
     */
    val statusOff: String = "off"
    val statusSkip: String = "skip"
    val statusAlways: String = "always"
    /**
     * In-memory per-group counter for force_impression_every; recordSkipPeriod sets it back to 0
     * for its group.
     */
    val impressionCountByGroup = mutableMapOf<String, Int>()
    /**
     * Stores when a group's counter was last raised, so that calls that come less than two seconds
     * apart raise the counter only once.
     */
    val lastImpressionTimeByGroup = mutableMapOf<String, Int>()
    /**
     * Keyed by "type_description" and holds the last time reportAdEventThrottled actually sent
     * that event.
     */
    val lastFailTimeByKey = mutableMapOf<String, Int>()
    private const val ADS_FAIL_THROTTLE_SECONDS = 15

    /**
     * Launches both banners once every gate passes. It never waits: if the banner timeout has not
     * passed yet it returns and does nothing, so a later call is needed.
     */
    fun loadAutoBanner() {
        if (!enabledFlow.value) return
        if (ServiceLocator.configProvider.config.disableBanner) return
        if (FlagConverter.toBoolean(settingsProvider.currentConfig.ads_settings.banner_disabled)) return
        if (appState.isPremium()) return
        if (!ServiceLocator.rateAppManager.stateFlow.value) return

        if (ServiceLocator.configProvider.config.disableAutoBannerTimeouts) {
            adLoader.launchBanner()
            adLoader.launchBanner2()
            return
        }

        val startTimer = ServiceLocator.appLoadTimer.value
        // Example: the app loaded 4 seconds ago, so elapsed is 4s, which is below 10s, and the
        // call returns with no banner.
        val elapsed = DurationValues.secondsSince(startTimer.startTime).seconds
        if (elapsed < bannerTimeout) return

        adLoader.launchBanner()
        adLoader.launchBanner2()
    }

    /**
     * True if any rewarded ad unit reports ready; an empty list gives false.
     */
    @JvmStatic
    fun isRewardedReady(): Boolean = adLoader.rewardedLoader.ads.any { it.isReady }

    @JvmStatic
    fun isInterstitialReady(): Boolean {
        // With interstitials disabled in the SDK config no unit counts as ready, so
        // showInterstitial stops at its ready check.
        if (ServiceLocator.configProvider.config.disableInterstitial) return false
        return adLoader.interstitialLoader.ads.any { it.isReady }
    }

    @JvmStatic
    fun trackActivityState(active: Boolean) {
        if (active) {
            when (adState) {
                AdType.None -> {
                    val source = ServiceLocator.playingTimeSource
                    source.state = PlayingTimeSourceCase(0)
                    source.dependencies.eventTracker.track("activity", param1 = 0, param2 = 0, extra = "Game")
                }
                AdType.Interstitial -> {
                    val source = ServiceLocator.playingTimeSource
                    val place = interstitialPlace
                    source.state = PlayingTimeSourceCase2(place)
                    source.dependencies.eventTracker.track("activity", param1 = 1, param2 = 0, extra = place)
                }
                AdType.Rewarded -> {
                    val source = ServiceLocator.playingTimeSource
                    val place = rewardedPlace
                    source.state = PlayingTimeSourceCase3(place)
                    source.dependencies.eventTracker.track("activity", param1 = 2, param2 = 0, extra = place)
                }
                else -> {}
            }
        } else {
            val source = ServiceLocator.playingTimeSource
            source.state = PlayingTimeSourceCase(3)
            source.dependencies.eventTracker.track("activity", param1 = 0, param2 = 1, extra = "Game")
        }
    }

    /**
     * Suspends, possibly for the rest of the banner timeout plus the wait for the rate-app state.
     * Callers must not expect it to return at once.
     */
    internal suspend fun runInitRoutine() {
        val config = ServiceLocator.configProvider.config
        val adsSettings = settingsProvider.currentConfig.ads_settings

        var nativeId: String? = null
        var bannerId: String? = null
        var interstitialId: String? = null
        var interstitialFallbackIds: List<String>? = null
        var rewardedId: String? = null
        var rewardedFallbackIds: List<String>? = null

        // With MAX enabled, each SDK-config id wins and the remote id fills in when it yields
        // null. The native id and the fallback lists come only from remote settings. Without MAX,
        // only the SDK-config ids are used and native stays null.
        if (FlagConverter.toBoolean(adsSettings.maxsdk_enabled)) {
            nativeId = adsSettings.maxsdk_native_id.trimOrNullIfBlank()
            bannerId = config.bannerAdUnitId.trimOrNullIfBlank()
            if (bannerId == null) bannerId = adsSettings.maxsdk_banner_id.trimOrNullIfBlank()
            interstitialId = config.interstitialAdUnitId.trimOrNullIfBlank()
            if (interstitialId == null) interstitialId = adsSettings.maxsdk_interstitial_id.trimOrNullIfBlank()
            interstitialFallbackIds = adsSettings.maxsdk_interstitial_ids
            rewardedFallbackIds = adsSettings.maxsdk_rewarded_ids
            rewardedId = config.rewardedAdUnitId.trimOrNullIfBlank()
            if (rewardedId == null) rewardedId = adsSettings.maxsdk_rewarded_id.trimOrNullIfBlank()
        } else {
            logger.warning("[AdsManager][initRoutine] maxsdk_enabled=false")
            eventTracker.track("sk_mediation_error")
            bannerId = config.bannerAdUnitId.trimOrNullIfBlank()
            interstitialId = config.interstitialAdUnitId.trimOrNullIfBlank()
            rewardedId = config.rewardedAdUnitId.trimOrNullIfBlank()
        }

        // Runs before enabledFlow turns true, so the show and banner checks pass only once the
        // loader has been set up.
        adLoader.initialize(nativeId, bannerId, interstitialId, interstitialFallbackIds, rewardedId, rewardedFallbackIds)

        initTime = TimeUtils.currentTimeSeconds().toInt()
        enabledFlow.value = true
        // Both flags are raised so that the first runWatchdogLoop pass requests an interstitial
        // and a rewarded ad.
        interstitialFetchNeeded = true
        currentCreativeId = ""
        rewardedFetchNeeded = true

        // This first banner skips the rate-app and timeout checks that loadAutoBanner applies, and
        // it launches only the first banner.
        if (!ServiceLocator.configProvider.config.disableBanner &&
            !FlagConverter.toBoolean(settingsProvider.currentConfig.ads_settings.banner_disabled) &&
            !appState.isPremium()) {
            adLoader.launchBanner()
        }

        if (config.disableAutoBanner) return

        // With timeouts enabled, wait until the banner timeout has passed since start and the rate-app state allows it
        if (!config.disableAutoBannerTimeouts) {
            val startTimer = ServiceLocator.appLoadTimer.value
            val elapsed = DurationValues.secondsSince(startTimer.startTime).seconds
            // Example: 3 seconds since load, so this delays 7 seconds; if 12 seconds have passed
            // there is no delay.
            if (elapsed < bannerTimeout) {
                val remaining = bannerTimeout - elapsed
                delay(remaining)
            }

            // first suspends until the rate-app flow holds true, and returns at once if it already
            // does.
            ServiceLocator.rateAppManager.stateFlow.first { it }
        }

        if (autoBannerEnabled) {
            // loadAutoBanner checks every gate again; after the wait above its timeout check
            // passes.
            loadAutoBanner()
        }
    }

    /**
     * Clears the rewarded ad, reports the failure, gives the host a closed callback with false and
     * asks the watchdog loop to fetch a replacement.
     */
    suspend fun onRewardedShowFailed(code: String?, message: String?) {
        lastRewardedAd = null
        TutorialTracker.trackEvent("rewarded_failed", extra = code, extra2 = message)
        DebugFlags.getLogger().debug("AdsManager.OnRewardedShowFailed")
        invokeRewardedClosed(false)
        currentCreativeId = ""
        rewardedFetchNeeded = true
        adState = AdType.None
    }

    /**
     * The callback runs on the main dispatcher; when it is null, only the log line is written.
     */
    suspend fun callRewardedClosedCallback(rewarded: Boolean, callback: SayKitRewardedClosedCallback?) {
        val message = "[AdsManager][callRewardedClosedCallback] rewarded=$rewarded"
        logger.debug(message)
        withContext(dispatchers.callbackContext()) {
            callback?.onClosed(rewarded)
        }
    }

    var rewardedClosedCallback: SayKitRewardedClosedCallback? = null

    /**
     * Treats the stored callback as one-shot: it is read before delivery and cleared only after
     * the suspending call returns.
     */
    suspend fun invokeRewardedClosed(rewarded: Boolean) {
        val callback = rewardedClosedCallback
        callRewardedClosedCallback(rewarded, callback)
        rewardedClosedCallback = null
    }

    /**
     * Never returns normally; it ends only when its coroutine is cancelled, which the delay
     * allows. Each pass may flag a stale ad type, performs at most one fetch per type and then
     * sleeps.
     */
    suspend fun runWatchdogLoop() {
        while (true) {
            val now = TimeUtils.currentTimeSeconds().toInt()

            val wdIntercAge = SayKitManager.getRemoteConfig().ads_settings.watchdog_interstitial
            // A value of zero or less turns the interstitial watchdog off. Example: threshold 30,
            // last fetch at 100, now 131, so 31 > 30 and a fetch is flagged.
            if (wdIntercAge > 0) {
                if (!isInterstitialReady() && now - lastInterstitialFetchTime > wdIntercAge) {
                    TutorialTracker.trackEvent("interstitial_watchdog")
                    interstitialFetchNeeded = true
                }
            }

            val wdRewardedAge = SayKitManager.getRemoteConfig().ads_settings.watchdog_rewarded
            if (wdRewardedAge > 0) {
                if (!isRewardedReady() && now - lastRewardedFetchTime > wdRewardedAge) {
                    TutorialTracker.trackEvent("rewarded_watchdog")
                    rewardedFetchNeeded = true
                }
            }

            if (interstitialFetchNeeded && now - lastInterstitialFetchTime >= 1) {
                // For premium users the flag stays raised, so this check repeats on every pass
                // without fetching.
                if (!appState.isPremium()) {
                    // The time and flag update even when an ad is already ready, in which case the
                    // request is used up without a load.
                    lastInterstitialFetchTime = now
                    interstitialFetchNeeded = false
                    TutorialTracker.trackEvent("interstitial_fetch")
                    if (!isInterstitialReady() && !ServiceLocator.configProvider.config.disableInterstitial) {
                        adLoader.launchFirstAd()
                    }
                }
            }

            // Rewarded fetches have no premium check.
            if (rewardedFetchNeeded && now - lastRewardedFetchTime >= 1) {
                lastRewardedFetchTime = now
                rewardedFetchNeeded = false
                TutorialTracker.trackEvent("rewarded_fetch")
                if (!isRewardedReady()) {
                    adLoader.launchRewarded()
                }
            }

            // The pause is read on each pass, so incrementFetchDelay and resetFetchDelay take
            // effect from the next pass.
            delay(fetchDelaySeconds.seconds)
        }
    }

    /**
     * Records an impression against the place's group period and does nothing when the place or
     * group is unknown. Example: duration 600, no stored end, now 1000, so the end is set to 1600
     * and the count goes 0→1. A call at 1200 finds 1600 ≥ 1200 and raises the count to 2.
     */
    internal fun recordSkipPeriod(place: String) {
        val placeConfig = SayKitManager.getRemoteConfig().findAdsPlace(place) ?: return
        val groupConfig = SayKitManager.getRemoteConfig().findAdsGroup(placeConfig.group) ?: return

        val now = TimeUtils.currentTimeSeconds().toInt()
        impressionCountByGroup[groupConfig.group] = 0

        var periodEnd: Int
        var periodCount: Int

        // Reads both stored maps together under a lock on Storage.
        synchronized(Storage) {
            periodEnd = Storage.skipPeriodEnds()[groupConfig.group] ?: 0
            periodCount = Storage.skipPeriodCounts()[groupConfig.group] ?: 0
        }

        if (periodEnd < now) {
            periodCount = 0
            // The stored map is read-only and converted from Long, so it is copied into a mutable
            // map before the write.
            val updatedMap = Storage.skipPeriodEnds().toMutableMap()
            updatedMap[groupConfig.group] = now + groupConfig.skip_period_duration
            Storage.saveSkipPeriodEnds(updatedMap)
        }

        // An expired period has already reset the count to 0; the clamp that follows also turns a
        // negative stored count into 1.
        periodCount++
        if (periodCount < 1) periodCount = 1

        val countMap = Storage.skipPeriodCounts().toMutableMap()
        countMap[groupConfig.group] = periodCount
        Storage.saveSkipPeriodCounts(countMap)
    }

    /**
     * Reads adShownCallback when it dispatches and, unlike the rewarded closed callback, never
     * clears it.
     */
    internal suspend fun callAdShownCallback(adType: String, time: String, network: String, creativeId: String) {
        val msg = "[AdsManager][callAdShownCallback] type=$adType, time=$time, network=$network, creativeId=$creativeId"
        logger.debug(msg)
        withContext(dispatchers.callbackContext()) {
            adShownCallback?.onAdShown(adType, time, network, creativeId)
        }
    }

    var adShownCallback: SayKitAdShownCallback? = null
    var bannerDisplayedCallback: SayKitBannerDisplayedCallback? = null
    var bannerRevenuePaidCallback: SayKitBannerRevenuePaidCallback? = null
    var interstitialDisplayedCallback: SayKitInterstitialDisplayedCallback? = null
    var interstitialRevenuePaidCallback: SayKitInterstitialRevenuePaidCallback? = null
    var rewardedDisplayedCallback: SayKitRewardedDisplayedCallback? = null
    var rewardedRevenuePaidCallback: SayKitRewardedRevenuePaidCallback? = null

    /**
     * Sends the impression to up to three places. With purchase revenue on and revenue > 0,
     * session mode adds to a persisted sum (0.02 + 0.005 → 0.025); otherwise a USD purchase is
     * sent at once. The impression manager and live-updates event run on their own scopes when
     * enabled.
     */
    internal fun trackAdImpression(adType: String, place: Int, revenue: Float) {
        if (SayKitManager.getRemoteConfig().runtime.disable_fb_purchase_manager != 1) {
            if (SayKitManager.getRemoteConfig().runtime.fb_purchase_ads_revenue == 1 && revenue > 0) {
                if (SayKitManager.getRemoteConfig().runtime.fb_purchase_ads_revenue_session > 0) {
                    val accumulated = FbPurchaseRevenueTracker.lastCpmSum + revenue
                    FbPurchaseRevenueTracker.lastCpmSum = accumulated
                    LocalPrefsCache.putFloat("SAYKIT_FB_PURCHASE_CPM_SUM", accumulated)
                } else {
                    AnalyticsTracker.trackFacebookPurchase(revenue, "USD")
                }
            }
        }

        val bidInfo = BidInfo(adType, place)
        if (SayKitManager.getRemoteConfig().runtime.disable_imp_manager == 0) {
            ServiceLocator.impressionScope.launch {
                ImpressionTracker.trackRevenue(bidInfo, revenue)
            }
        }

        val lu = liveUpdatesManager
        if (!lu.isEnabled) return
        lu.dependencies.logger.debug("[LiveUpdates][Manager][adImpression]")
        val event = ImpressionSkipType()
        lu.dependencies.scope.launch {
            lu.handleEvent(event)
        }
    }

    /**
     * A reading of zero or less passes. Example: limit 200, free 300 MiB passes and free 150 MiB
     * blocks the show and sends 150 in the event.
     */
    fun canShowInterstitialByMemory(): Boolean {
        if (SayKitManager.getRemoteConfig().runtime.ads_free_memory_check_enabled != 1) return true
        val ram = ServiceLocator.systemInfo.value.calculateRam()
        // Divides by 1048576, that is 1024 × 1024, to convert bytes to whole MiB.
        val freeMb = (ram.free / 1048576).toInt()
        if (freeMb <= 0 || freeMb > SayKitManager.getRemoteConfig().runtime.ads_free_memory_count) return true
        TutorialTracker.trackEvent("interstitial_memory_skip", param1 = freeMb)
        return false
    }

    @JvmStatic
    fun canShowInterstitial(place: String?, minDurationSeconds: Int): Boolean {
        if (!enabledFlow.value) return false

        var effectivePlace: String
        // A null or blank place is replaced by a fixed name. That name is looked up like any place
        // and gets the fallback rules if it is not configured.
        if (place == null) {
            effectivePlace = "ad_interstitial_null"
        } else {
            effectivePlace = place.trim()
            if (effectivePlace.isEmpty()) {
                effectivePlace = "ad_interstitial_empty"
            }
        }

        if (appState.isPremium()) return false
        if (shouldSkipAd(effectivePlace, rewarded = false, minDurationSeconds = minDurationSeconds)) return false
        if (!canShowInterstitialByMemory()) return false
        return isInterstitialReady()
    }

    /**
     * Returns true once the show has been launched; callback arrives later, after
     * awaitInterstitialClosed returns for this place.
     */
    fun showInterstitial(place: String?, callback: SayKitInterstitialClosedCallback?, minDurationSeconds: Int): Boolean {
        if (!enabledFlow.value) return false

        var effectivePlace: String
        if (place == null) {
            effectivePlace = "ad_interstitial_null"
        } else {
            effectivePlace = place.trim()
            if (effectivePlace.isEmpty()) {
                effectivePlace = "ad_interstitial_empty"
            }
        }

        if (appState.isPremium()) return false
        if (shouldSkipAd(effectivePlace, rewarded = false, minDurationSeconds = minDurationSeconds)) return false
        if (!canShowInterstitialByMemory()) return false
        if (!isInterstitialReady()) {
            reportAdEventThrottled(effectivePlace, "interstitial_not_loaded", null)
            return false
        }

        val now = TimeUtils.currentTimeSeconds().toInt()
        // Example: last shown at 100 and now 101, so the difference of 1 ≤ 1 and the show is
        // refused.
        if (now - lastInterstitialShownTime <= 1) return false

        // With adState set, trackActivityState takes the Interstitial branch while this show runs.
        adState = AdType.Interstitial
        lastInterstitialShownTime = TimeUtils.currentTimeSeconds().toInt()

        val ad = lastInterstitialAd
        reportAdEventThrottled(effectivePlace, "interstitial_tag", ad?.toLogString())

        // Local counter captured by the coroutine so that callback fires at most once.
        var closeCount = 0
        ServiceLocator.interstitialScope.launch {
            adLoader.awaitInterstitialClosed(effectivePlace)
            // The closed callback is delivered only once
            if (closeCount++ == 0) {
                callback?.onClosed()
            }
        }

        if (!ServiceLocator.configProvider.config.disableInterstitial) {
            adLoader.launchInterstitialShower()
        }
        return true
    }

    // Suspends until the interstitial shown in place of a rewarded ad is hidden or fails to
    // show; the grant goes to callback.
    suspend fun awaitInterstitialReward(place: String, callback: SayKitRewardedClosedCallback?) {
        // coroutineScope returns only after the launched collector and its join complete.
        coroutineScope {
            // The collector cancels its own scope when the show ends, which ends this wait.
            launch { RewardedClosedLambda(Ref.IntRef(), callback, place).invoke(this) }.join()
        }
    }

    /**
     * Launches only the second banner.
     */
    fun showBanner() {
        adLoader.launchBanner2()
    }

    @JvmStatic
    fun shouldSkipAd(place: String, rewarded: Boolean, minDurationSeconds: Int): Boolean {
        // While the remote runtime status is not 1, no rule blocks any ad.
        if (!settingsProvider.isEnabled) return false

        var placeConfig = SayKitManager.getRemoteConfig().findAdsPlace(place)
        if (placeConfig == null) {
            reportAdEventThrottled(place, "ads_place_not_found", null)
            // An unknown place becomes "always" for rewarded ads. For interstitials it becomes
            // "skip" in group "default", and the ad is blocked if that group is missing.
            val fallback = PlacementInfo()
            if (rewarded) {
                fallback.type = "rewarded"
                fallback.status = statusAlways
            } else {
                fallback.type = "interstitial"
                fallback.status = statusSkip
            }
            fallback.place = place
            fallback.group = "default"
            placeConfig = fallback
        }

        val status = placeConfig.status

        if (status == statusOff) {
            reportAdEventThrottled(place, "ads_off", null)
            return true
        }
        if (status == statusAlways) return false
        if (status != statusSkip) return true

        val lu = liveUpdatesManager
        val skipPeriod: TimeRange2
        // The limits are read under the live-updates lock.
        synchronized(lu.lock) {
            skipPeriod = lu.limits
        }

        val startMs = skipPeriod.startMillis
        val endMs = skipPeriod.endMillis
        // Server-provided limits replace the group rules when any of them is set
        if (endMs.isPositive() || startMs.isPositive()) {
            val currentTime = ServiceLocator.currentDuration.value
            // Example: endMs is 60s and the last interstitial was 30s ago, so the ad is skipped
            // with "timeout".
            if (endMs > Duration.ZERO) {
                val sinceInterstitial = currentTime - lastInterstitialShownAt.seconds
                val sinceRewarded = currentTime - lastRewardedShownTime.seconds
                if (sinceInterstitial < endMs || sinceRewarded < endMs) {
                    eventTracker.track("interstitial_server_skip", param1 = endMs.inWholeSeconds.toInt(), extra = "timeout")
                    return true
                }
            }

            if (startMs > Duration.ZERO) {
                // Example: startMs is 300s and the playing time is 200s, so the ad is skipped with
                // "min_ptime".
                if (ServiceLocator.playingTimeTracker.playingTime() < startMs) {
                    eventTracker.track("interstitial_server_skip", param1 = startMs.inWholeSeconds.toInt(), extra = "min_ptime")
                    return true
                }
            }

            // When server limits are set, passing them allows the show without any group rule
            // being checked.
            return false
        }

        val groupConfig = SayKitManager.getRemoteConfig().findAdsGroup(placeConfig.group)
        if (groupConfig == null) {
            reportAdEventThrottled(placeConfig.group, "ads_group_not_found", null)
            return true
        }

        val sdkConfig = ServiceLocator.configProvider.config
        val remoteConfig = settingsProvider.currentConfig

        // Smart users skip while their playing time is below the delay and their session count is
        // within the maximum. Example: delay 120, 90s played, session 2 of max 3, so the ad is
        // skipped.
        if (sdkConfig.enableSmartInterstitials &&
            remoteConfig.runtime.disable_smart == 0) {
            if (groupConfig.smart == 1 &&
                appState.isSmartUser()) {
                val adsSettings = remoteConfig.ads_settings
                if (ServiceLocator.playingTimeTracker.playingTime().inWholeSeconds < adsSettings.smart_interstitial_delay &&
                    TutorialTracker.sessionCount <= adsSettings.smart_interstitial_max_sessions) {
                    reportAdEventThrottled(placeConfig.group, "ads_skip_smart", "")
                    return true
                }
            }
        }

        val now = TimeUtils.currentTimeSeconds().toInt()
        val elapsed = now - initTime
        val skipAfterStart: Int

        // In the first session, until the first interstitial is recorded, the longer first-start
        // delay applies if it is set.
        if (TutorialTracker.sessionCount <= 1 &&
            groupConfig.skip_after_first_app_start > 0 &&
            TutorialTracker.firstInterstitialShown != 1) {
            DebugFlags.getLogger().debug("AdsManager.GetSkipAfterStart: skip_after_first_app_start.")
            skipAfterStart = groupConfig.skip_after_first_app_start
        } else {
            skipAfterStart = groupConfig.skip_after_start
        }

        // minDurationSeconds shortens the wait. Example: skip_after_start 60, min 10, elapsed 50 ≤
        // 50 skips; elapsed 51 passes.
        if (elapsed <= skipAfterStart - minDurationSeconds) {
            reportAdEventThrottled(place, "ads_skip_start", null)
            return true
        }

        // Set and persisted the first time the start check passes, even if a later rule blocks the
        // ad or the call came from canShowInterstitial.
        if (TutorialTracker.firstInterstitialShown != 1) {
            TutorialTracker.firstInterstitialShown = 1
            LocalPrefsCache.putInt(TutorialTracker.firstInterstitialShownKey, TutorialTracker.firstInterstitialShown)

            if (TutorialTracker.sessionCount <= 1 && groupConfig.skip_after_first_app_start > 0) {
                TutorialTracker.trackEvent(
                    "sk_first_inter_shown",
                    param1 = groupConfig.skip_after_first_app_start,
                    param2 = TutorialTracker.sessionCount
                )
            }
        }

        // Example with force_impression_every 3: calls counted 1 and 2 continue to the interval
        // rules, and count 3 forces a show past them. The counter rises only when more than one
        // second has passed since its last rise.
        if (groupConfig.force_impression_every > 0) {
            var counter = impressionCountByGroup[groupConfig.group] ?: 0
            val lastTime = lastImpressionTimeByGroup[groupConfig.group] ?: 0
            if (now - lastTime > 1) {
                val incremented = counter + 1
                impressionCountByGroup[groupConfig.group] = incremented
                lastImpressionTimeByGroup[groupConfig.group] = now
                counter = incremented
            }
            if (counter % groupConfig.force_impression_every == 0) {
                reportAdEventThrottled(place, "ads_force_impression", null)
                return false
            }
        }

        // Both the interstitial and the rewarded interval, each less minDurationSeconds, must have
        // passed; then an active period that has reached its limit still blocks. Example: limit 2,
        // count 2, end ≥ now, so "ads_skip_period".
        if (now - lastInterstitialShownAt > groupConfig.skip_after_interstitial - minDurationSeconds &&
            now - lastRewardedShownTime > groupConfig.skip_after_rewarded - minDurationSeconds) {
            if (groupConfig.skip_period_duration > 0) {
                val periodEnd = Storage.skipPeriodEnds()[groupConfig.group] ?: 0
                val periodCount = Storage.skipPeriodCounts()[groupConfig.group] ?: 0
                if (periodEnd >= now && periodCount >= groupConfig.skip_period_limit) {
                    reportAdEventThrottled(place, "ads_skip_period", null)
                    return true
                }
            }
            return false
        }

        // Reached while still inside an interval.
        reportAdEventThrottled(place, "ads_skip", null)
        return true
    }

    @JvmStatic
    fun resetFetchDelay() {
        fetchDelaySeconds = 0.5
        delayStable = false
        lastDelayValue = 1
        DebugFlags.getLogger().debug("AdsManager CleanDelayValue $fetchDelaySeconds")
    }

    @JvmStatic
    fun incrementFetchDelay() {
        try {
            if (delayStable) {
                fetchDelaySeconds = maxDelay.toDouble()
            } else {
                lastDelayValue = lastDelayValue shl 1
                val multiplier = (lastDelayValue - 1) * 0.5 / 2
                if (multiplier < maxDelay) {
                    fetchDelaySeconds = multiplier
                } else {
                    fetchDelaySeconds = maxDelay.toDouble()
                    delayStable = true
                }
            }
            DebugFlags.getLogger().debug("AdsManager IncrementDelayValue $fetchDelaySeconds")
        } catch (e: Throwable) {
            DebugFlags.getLogger().debug("AdsManager.IncrementDelayValue error ${e.message}")
            resetFetchDelay()
        }
    }

    // Reports the same place/event pair at most once per throttle period
    fun reportAdEventThrottled(type: String?, description: String, extra: String?) {
        // A null type becomes "null" in the key. Example: sent at 100, dropped at 110, sent again
        // at 115 because 15 is not below 15.
        val key = type + "_" + description
        val lastTime = lastFailTimeByKey[key]
        val now = TimeUtils.currentTimeSeconds().toInt()
        if (lastTime != null && now - lastTime < ADS_FAIL_THROTTLE_SECONDS) return
        // Only sent events update the time, so the window counts from the last event actually
        // sent.
        lastFailTimeByKey[key] = TimeUtils.currentTimeSeconds().toInt()
        TutorialTracker.trackEvent(description, extra = type, extra2 = extra)
    }

    @JvmStatic
    fun isInterstitialRewardPreferred(): Boolean {
        if (!FlagConverter.toBoolean(settingsProvider.currentConfig.ads_settings.interstitial_reward_enabled)) return false
        val inter = lastInterstitialAd ?: return false
        val reward = lastRewardedAd ?: return true
        return inter.revenue > reward.revenue
    }
}

// The names the ads code reads the hub, config, storage, callbacks and clock by
private val ServiceLocator.settingsProvider: RemoteConfigAccess get() = remoteConfigAccess.value as RemoteConfigAccess
/**
 * Ignores the locator and always returns SayKitManager.
 */
private val ServiceLocator.configProvider get() = SayKitManager
private val ServiceLocator.playingTimeSource get() = processInfo.value
/**
 * Calls the static getter on each access, so every read sees the latest remote config.
 */
private val RemoteConfigAccess.currentConfig get() = RemoteConfigAccess.getCurrentConfig()
// The remote place rules apply only while the runtime status is 1
private val RemoteConfigAccess.isEnabled get() = currentConfig.runtime.status == 1
private fun SayKitManager.getRemoteConfig() = remoteConfig
private val Lazy<RateAppManager>.stateFlow get() = value.stateFlow
private fun Lazy<PlayingTimeTracker>.playingTime() = value.getPlayingTime()
private fun Lazy<kotlinx.coroutines.CoroutineScope>.launch(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) =
    value.launch(block = block)
/**
 * Stored Long values are narrowed with toInt; values outside the Int range keep only their low 32
 * bits.
 */
private fun Storage.skipPeriodEnds(): Map<String, Int> = adsGroupPeriodEnds.orEmpty().mapValues { it.value.toInt() }
private fun Storage.saveSkipPeriodEnds(map: Map<String, Int>) {
    adsGroupPeriodEnds = map.mapValues { it.value.toLong() }.toMutableMap()
}
private fun Storage.skipPeriodCounts(): Map<String, Int> = adsGroupPeriodImpressions.orEmpty()
private fun Storage.saveSkipPeriodCounts(map: Map<String, Int>) {
    adsGroupPeriodImpressions = map.toMutableMap()
}
/**
 * Every host callback above is delivered through the main dispatcher.
 */
private fun AppDispatchers.callbackContext() = getMainDispatcher()
private fun SayKitRewardedClosedCallback.onClosed(rewarded: Boolean) = invoke(rewarded)
private fun SayKitInterstitialClosedCallback.onClosed() = invoke()
private fun SayKitAdShownCallback.onAdShown(adType: String, time: String, network: String, creativeId: String) =
    invoke(adType, time, network, creativeId)
private fun SayKitLogger.warning(message: String) = warn(message)
private fun MaxAd.toLogString() = MaxAdUtils.toJson(this)
// Live updates reach the logger and scope through the manager itself
private val LiveUpdatesManager.dependencies get() = this
/**
 * Forwards to the holder's info field, which trackActivityState overwrites on each change.
 */
private var ProcessInfoHolder.state: NamedType2
    get() = info
    set(value) {
        info = value
    }
private val ProcessInfoHolder.dependencies get() = this
private val ProcessInfoHolder.eventTracker get() = scheduler
private val RewardedAdLoader.ads get() = rewardedAds
private val InterstitialAdManager.ads get() = adUnits
/**
 * Subtracts from the current duration's value, which gives the time elapsed since the last show in
 * shouldSkipAd.
 */
private operator fun pellevan.shared.platform.CurrentDuration.minus(other: Duration) = value - other
