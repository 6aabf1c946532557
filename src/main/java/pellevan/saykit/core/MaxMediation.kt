/*
 * Drives AppLovin MAX mediation: initialize configures and starts the SDK from remote config, then
 * launches coroutines that collect banner, interstitial and rewarded events, while the launch and
 * show methods hand loading and showing to the shared scope. The display and close handlers turn a
 * MaxAd into JSON, log impressions and waterfalls, update the rewarded state kept in AdsManager
 * and fire app callbacks on the main dispatcher. Services come from ServiceLocator through the
 * private extensions at the end, and each of those getters resolves again on every access.
 * initialize must finish before anything reads sdk.
 */
package pellevan.saykit.core

import android.app.Application
import android.os.Bundle

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxNetworkResponseInfo
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.util.Locale

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import pellevan.saykit.ShowMediationDebuggerCoroutine
import pellevan.shared.common.CurrentDateTime
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.util.trimOrNullIfBlank
import pellevan.shared.util.getOrEmpty

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashlyticsReporter
import pellevan.saykit.SayKitConfig as ConsentSettings
import pellevan.saykit.core.AdType as AdState
import pellevan.saykit.core.AdsRevenueTracker as RevenueTracker
import pellevan.saykit.core.AdsTutorialTracker as TutorialTracker
import pellevan.saykit.core.AdsWaterfallSerializer as WaterfallSerializer
import pellevan.saykit.core.DeviceIdProvider as UserIdProvider
import pellevan.saykit.core.RemoteConfigAccess as AdsRuntime
import pellevan.saykit.core.SdkInitListener as InitializationListener
import pellevan.saykit.core.Storage as ConsentLock
import pellevan.saykit.core.TimeUtil.currentSeconds

internal object MaxMediation {
    /**
     * These getters resolve through ServiceLocator on every read, so no reference is cached in
     * this object.
     */
    internal val application: Application
        get() = ServiceLocator.application
    val scope: CoroutineScope
        get() = ServiceLocator.coroutineScope.value as CoroutineScope
    private val dataStore: DataStore
        get() = ServiceLocator.dataStore.value as DataStore
    private val adsRuntime: AdsRuntime
        get() = ServiceLocator.adsRuntime.value as AdsRuntime

    /** Banner format of this device, read by the banner code and PlatformManager. */
    @JvmField
    val bannerAdFormat: Lazy<MaxAdFormat> = lazy(TabletAdFormatProvider)

    /** The one interstitial manager: its ad units, their events and the unit index. */
    val interstitialLoader: InterstitialAdManager by lazy {
        // The lambda's result is cast, so a result of any other type fails on first access of
        // interstitialLoader.
        CreateInterstitialAdManagerLambda() as InterstitialAdManager
    }

    /** The one rewarded loader: its ad units, their events and the unit index. */
    val rewardedLoader: RewardedAdLoader by lazy {
        RewardedAdLoader(ServiceLocator.appDependencies.value)
    }

    // Forces the service locator to be initialized together with this object.
    init {
        ServiceLocator
    }

    /**
     * initSource and initTag are set at the very start of initialize, before any other step can
     * fail.
     */
    var initSource: String? = null
    var initTag: String? = null

    /**
     * Assigned inside initialize just after the instance is created; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sdk: AppLovinSdk

    /**
     * Interstitial and rewarded ad unit lists; initialize replaces one only when given a non-empty
     * list or a single id, otherwise the previous value stays.
     */
    var b2bAdUnitIds: MutableList<String>? = null
    var b2bRewardedAdUnitIds: MutableList<String>? = null
    /**
     * Amazon APS slot ids, trimmed, or null when blank; they are cleared only when APS is enabled
     * but has no app id.
     */
    var bannerLeaderSlotId: String? = null
    var bannerSlotId: String? = null
    var interstitialSlotId: String? = null
    var rewardedSlotId: String? = null

    /**
     * Steps run in a fixed order: the settings must be complete before getInstance receives them,
     * and the user id is set before initializeSdk runs.
     */
    suspend fun initialize(
        source: String?,
        tag: String?,
        adUnitId: String?,
        b2bAdUnitIds: List<String>?,
        rewardedAdUnitId: String?,
        b2bRewardedAdUnitIds: List<String>?,
    ) {
        initSource = source
        initTag = tag

        // A non-empty list wins over the single id, so with both given the single id is ignored.
        if (!b2bAdUnitIds.isNullOrEmpty()) {
            this.b2bAdUnitIds = b2bAdUnitIds as MutableList<String>
        } else if (adUnitId != null) {
            val ids = ArrayList<String>()
            this.b2bAdUnitIds = ids
            ids.add(adUnitId)
        }
        if (!b2bRewardedAdUnitIds.isNullOrEmpty()) {
            this.b2bRewardedAdUnitIds = b2bRewardedAdUnitIds as MutableList<String>
        } else if (rewardedAdUnitId != null) {
            val ids = ArrayList<String>()
            this.b2bRewardedAdUnitIds = ids
            ids.add(rewardedAdUnitId)
        }

        // Tags crash reports with the mediation name and the MAX SDK version.
        val crashlyticsReporter = ServiceLocator.crashlyticsReporter.value as CrashlyticsReporter
        crashlyticsReporter.setCustomKey("mediation", "maxsdk")
        crashlyticsReporter.setCustomKey("maxsdk_version", AppLovinSdk.VERSION)

        // The config is read once here; the consent step further down reads the current config
        // again.
        val config = adsRuntime.remoteConfig
        val adsSettings = config.ads_settings
        val runtime = config.runtime

        // With APS enabled and an app id present, the registration calls run before the MAX SDK is
        // created.
        if (adsSettings.amazon_aps_enabled.parseBoolean()) {
            val amazonApsAppId = adsSettings.amazon_aps_app_id.trimOrNullIfBlank()

            if (amazonApsAppId == null) {
                bannerLeaderSlotId = null
                bannerSlotId = null
                interstitialSlotId = null
                rewardedSlotId = null
            } else {
                AdRegistration.getInstance(amazonApsAppId, application)
                AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX));
                AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"));
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);

                bannerLeaderSlotId = adsSettings.amazon_aps_banner_leader_slot_id.trimOrNullIfBlank()
                bannerSlotId = adsSettings.amazon_aps_banner_slot_id.trimOrNullIfBlank()
                interstitialSlotId = adsSettings.amazon_aps_inter_slot_id.trimOrNullIfBlank()
                rewardedSlotId = adsSettings.amazon_aps_rewarded_slot_id.trimOrNullIfBlank()
            }
        }

        val settings = AppLovinSdkSettings(application)

        // The parser turns disabled_networks into the extra parameter value stored under the key
        // named in runtime config.
        val disabledAdaptersString =
            (ServiceLocator.disabledAdaptersParser.value as DisabledAdaptersParser)
                .parse(adsSettings.disabled_networks)
        settings.setExtraParameter(runtime.max_disable_adapter_key, disabledAdaptersString)

        // Quotes and comma-joins each id, e.g. [a, b] gives "a", "b"; a null list gives null.
        val disableCacheAdUnitIdsString = this.b2bAdUnitIds?.joinToString("\", \"", "\"", "\"")
        val disableCacheRewardedAdUnitIdsString =
            this.b2bRewardedAdUnitIds?.joinToString("\", \"", "\"", "\"")
        // 1 sends the interstitial ids, 2 the rewarded ids, 3 both; any other value sends nothing.
        // With 3, a null list is left out.
        when (runtime.disable_max_cache) {
            1 ->
                settings.setExtraParameter(
                    "disable_b2b_ad_unit_ids",
                    disableCacheAdUnitIdsString,
                )

            2 ->
                settings.setExtraParameter(
                    "disable_b2b_ad_unit_ids",
                    disableCacheRewardedAdUnitIdsString,
                )

            3 ->
                settings.setExtraParameter(
                    "disable_b2b_ad_unit_ids",
                    listOfNotNull(disableCacheAdUnitIdsString, disableCacheRewardedAdUnitIdsString).joinToString(", "),
                )
        }

        // Settings passed here carry the extra parameters set above, so later changes to them
        // would not take part in this call.
        val sdk =
            AppLovinSdk.getInstance(adsSettings.maxsdk_key, settings, application).also {
                this.sdk = it
            }

        sdk.setMediationProvider("max")

        // The device id becomes the MAX user identifier before initialization starts.
        val deviceId = (ServiceLocator.userIdProvider.value as UserIdProvider).deviceId
        sdk.setUserIdentifier(deviceId)

        // Suspends on a continuation handed to the init listener; the country and consent steps
        // run only after it resumes with the configuration.
        val sdkConfig =
            suspendCancellableCoroutine<AppLovinSdkConfiguration> { cont ->
                sdk.initializeSdk(InitializationListener(cont))
            }

        (ServiceLocator.countryCodeHolder.value as CountryCodeProvider).cachedCountry =
            sdkConfig.countryCode.trimOrNullIfBlank()

        // The flag is read under the Storage lock.
        val consentWasGranted =
            synchronized(ConsentLock) {
                ConsentLock.consentWasGranted
            }
        // The consent flag is only passed on when the AdMob consent UI is off or a custom GDPR popup is used.
        if (consentWasGranted) {
            val consentUiAdmob = adsRuntime.remoteConfig.runtime.consent_ui_admob.parseBoolean()
            val useCustomGdprConsentPopup =
                (ServiceLocator.consentSettings.value as ConsentSettings).useCustomGdprConsentPopup
            if (!consentUiAdmob || useCustomGdprConsentPopup) {
                AppLovinPrivacySettings.setHasUserConsent(true, application)
            }
        } else {
            val consentUiAdmob = adsRuntime.remoteConfig.runtime.consent_ui_admob.parseBoolean()
            val useCustomGdprConsentPopup =
                (ServiceLocator.consentSettings.value as ConsentSettings).useCustomGdprConsentPopup
            if (!consentUiAdmob || useCustomGdprConsentPopup) {
                AppLovinPrivacySettings.setHasUserConsent(false, application)
            }
        }

        // When on, debug_mediation opens the mediation debugger and enables the creative debugger
        // and verbose logging.
        if (runtime.debug_mediation.parseBoolean()) {
            sdk.showMediationDebugger()
            sdk.settings.creativeDebuggerEnabled = true
            sdk.settings.setVerboseLogging(true)
        }

        // The three collectors run as separate coroutines on the shared scope, so initialize
        // returns without waiting for any of them.
        scope.launch {
            BannerEventCollector().run()
        }
        scope.launch {
            AdEventCollectLambda()(this)
        }
        scope.launch {
            // Rewarded events: load, show, reward and revenue handling.
            rewardedLoader.events.collect(AdEventCollector.INSTANCE)
        }
    }

    /** Loads the banner units and starts the banner loop. */
    fun launchBanner() {
        scope.launch { InitBannerLambda()() }
    }

    /** Makes the banner visible. */
    fun launchBanner2() {
        showBannerAndMarkVisible()
    }

    /** Builds the interstitial units if needed and loads the first one. */
    fun launchFirstAd() {
        scope.launch { LoadFirstAdRoutine.run() }
    }

    /** Builds the rewarded units if needed and loads the first one. */
    fun launchRewarded() {
        scope.launch { RewardedAdLoadCoroutine() }
    }

    /** Shows the first ready interstitial, on the main thread. */
    fun launchInterstitialShower() {
        scope.launch { showInterstitial() }
    }

    /**
     * Switching to the main dispatcher before showing applies to both interstitials and rewarded
     * ads.
     */
    suspend fun showInterstitial() {
        withContext(ServiceLocator.dispatchers.value.getMainDispatcher()) {
            InterstitialShower.show()
        }
    }

    suspend fun showRewarded() {
        withContext(ServiceLocator.dispatchers.value.getMainDispatcher()) {
            RewardedAdShower.show()
        }
    }

    suspend fun showMediationDebugger() {
        ShowMediationDebuggerCoroutine()()
    }

    /**
     * Suspends until the interstitial shown for [place] is hidden or fails to display; the
     * collector handles that show's events and cancels its own scope when the show ends.
     */
    suspend fun awaitInterstitialClosed(place: String) {
        // The new Job is a child of the caller's Job, so cancelling the caller also cancels the
        // show scope, while the collector cancelling the show scope leaves the caller running.
        val showScope = CoroutineScope(coroutineContext + Job(coroutineContext[Job]))
        // Each show gets a fresh counter, so no count carries over between shows.
        val collector = InterstitialEventCollector(Ref.IntRef(), null, showScope, place)
        showScope.launch {
            // join returns once showScope is cancelled, which ends the collect.
            interstitialLoader.events.collect { collector.emit(it as AdEvent) }
        }.join()
    }

    /**
     * Returns an empty string for a null ad.
     */
    @JvmStatic
    fun buildAdJson(
        ad: MaxAd?,
        rewarded: Boolean = false,
    ): String =
        if (ad != null) {
            JsonObject().apply {
                // cpm is revenue times 100,000, rounded: a revenue of 0.0123 gives 1230.
                addProperty("cpm", (ad.revenue * 100_000).roundToInt())
                addProperty("max_adunit", ad.adUnitId)
                addProperty("max_creative_id", ad.creativeId)
                // Lowercasing uses Locale.ROOT, so the result does not depend on the device
                // locale.
                addProperty("network_name", ad.networkName?.lowercase(Locale.ROOT))
                if (rewarded) {
                    addProperty("rewarded", 1)
                }
            }.toString()
        } else {
            ""
        }

    /**
     * Unlike buildAdJson, this keeps the raw revenue as Amount and adds the network placement as
     * SubID.
     */
    @JvmStatic
    fun buildRevenueJson(ad: MaxAd) =
        JsonObject().apply {
            addProperty("Amount", ad.revenue)
            addProperty("ID", ad.adUnitId)
            addProperty("SubID", ad.networkPlacement)
        }.toString()

    /**
     * Same fields as buildAdJson, but cpm holds the raw revenue, with no scaling, and no rewarded
     * flag is added.
     */
    fun buildAdEventJson(ad: MaxAd) =
        JsonObject().apply {
            addProperty("cpm", ad.revenue)
            addProperty("max_adunit", ad.adUnitId)
            addProperty("max_creative_id", ad.creativeId)
            addProperty("network_name", ad.networkName?.lowercase(Locale.ROOT))
        }.toString()

    /**
     * Nested Bundles are converted recursively, so the credentials become plain maps at every
     * depth.
     */
    private fun Bundle.toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        for (key in keySet()) {
            val value =
                when (val value = get(key)) {
                    is Bundle -> value.toMap()
                    else -> value
                }
            map[key] = value
        }
        return map
    }

    /**
     * Does nothing when the ad has no waterfall.
     */
    fun reportWaterfall(ad: MaxAd, eventName: String) {
        val waterfall = ad.waterfall ?: return
        val networkResponses = waterfall.networkResponses.orEmpty()

        // Only failed and loaded responses become entries; the others are skipped by continue, yet
        // pathLength below counts every response, so 3 responses with one skipped give 2 entries
        // and a pathLength of 3.
        val networks = buildList {
            for (adNetworkResponse in networkResponses) {
                add(
                    when (adNetworkResponse.adLoadState) {
                        MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD -> {
                            val error = adNetworkResponse.error
                            // A failed response with no error object is recorded with errorCode 0.
                            WaterfallNetworkInfo(
                                isBidding = adNetworkResponse.isBidding,
                                isSuccess = false,
                                errorCode = error?.code ?: 0,
                                latencyMs = adNetworkResponse.latencyMillis,
                                credentials = adNetworkResponse.credentials?.toMap(),
                                networkName = adNetworkResponse.mediatedNetwork?.name,
                            )
                        }

                        MaxNetworkResponseInfo.AdLoadState.AD_LOADED -> {
                            WaterfallNetworkInfo(
                                isBidding = adNetworkResponse.isBidding,
                                isSuccess = true,
                                errorCode = 0,
                                latencyMs = adNetworkResponse.latencyMillis,
                                credentials = adNetworkResponse.credentials?.toMap(),
                                networkName = adNetworkResponse.mediatedNetwork?.name,
                            )
                        }

                        else -> continue
                    },
                )
            }
        }

        // The network list is serialized with an explicit list type token, and details carries the
        // scaled ad JSON.
        EventUtils.logEvent(
            dataStore = dataStore,
            eventName = eventName,
            latencyMs = waterfall.latencyMillis.toInt(),
            pathLength = networkResponses.size,
            customJson = WaterfallSerializer.serialize(
                networks,
                object : TypeToken<List<WaterfallNetworkInfo>>() {}.type,
            ),
            details = buildAdJson(ad),
        )
    }

    /**
     * Logs the impression, fires the banner callback on the main thread, optionally reports the
     * waterfall, then reports the ad as shown.
     */
    suspend fun onBannerDisplayed(
        bannerReqDur: Duration,
        reqTimeoutOrError: Int,
        ad: MaxAd,
        type: String,
    ) {
        val adJson = buildAdJson(ad)

        // Premium users still get the impression logged, under a separate event name, and the
        // banner is hidden.
        if (AdsManager.appState().isPremium()) {
            EventUtils.logEvent(
                dataStore = AdsManager.dataStore(),
                eventName = "banner_premium_imp",
                customJson = adJson,
                details = type,
            )
            // Hiding runs in its own coroutine, so this method does not wait for it.
            scope.launch {
                HideBannerLambda()()
            }
        } else {
            // The request duration goes in as whole seconds under pathLength, and
            // reqTimeoutOrError goes in as latencyMs.
            EventUtils.logEvent(
                dataStore = AdsManager.dataStore(),
                eventName = "banner_imp",
                latencyMs = reqTimeoutOrError,
                pathLength = bannerReqDur.inWholeSeconds.toInt(),
                customJson = adJson,
                details = type,
            )
        }

        val eventJson = buildAdEventJson(ad)
        val message = "[AdsManager][callBannerDisplayedCallback] json=$eventJson"
        AdsManager.logger().log(message)
        withContext(AdsManager.dispatchers().main()) {
            BannerDisplayedCallback(eventJson, message)
        }

        // Only waterfall_check values 1 and 5 report the banner waterfall.
        if (adsRuntime.remoteConfig.runtime.waterfall_check.let { it == 1 || it == 5 }) {
            reportWaterfall(ad, "sk_banner_waterfall")
        }

        AdsManager.reportAdShown(
            "Banner",
            (ServiceLocator.currentDateTime.value as CurrentDateTime).value,
            ad.networkName,
            ad.creativeId.getOrEmpty(),
        )
    }

    /**
     * lastRewardedShownTime is set first because recordImpression below reads it.
     */
    suspend fun onRewardedDisplayed(ad: MaxAd) {
        val revenue = ad.revenue.toFloat()
        val adJson = buildAdJson(ad)

        AdsManager.lastRewardedShownTime = currentSeconds().toInt()

        TutorialTracker.track(
            data = "rewarded_imp",
            ad = adJson,
            type = AdsManager.rewardedPlace,
        )

        AdsManager.recordImpression(
            "r",
            AdsManager.lastRewardedShownTime,
            revenue,
        )

        AdsManager.recordSkipPeriod(AdsManager.rewardedPlace)

        val evJson = buildAdEventJson(ad)
        val message = "[AdsManager][callRewardedDisplayedCallback] json=$evJson"
        AdsManager.logger().log(message)
        withContext(AdsManager.dispatchers().main()) {
            RewardedDisplayedCallback(evJson, message)
        }

        // Zero or negative revenue is not sent to the revenue tracker.
        if (revenue > 0) {
            RevenueTracker.trackRevenue(
                network = ad.networkName,
                placement = ad.adUnitId,
                adType = ad.format.label,
                cpm = revenue,
            )
        }
    }

    /**
     * Clears the rewarded state, logs close and click data, then notifies the app and reports the
     * ad as shown.
     */
    suspend fun onRewardedClosed(ad: MaxAd) {
        val adEventJson = buildAdJson(ad)

        AdsManager.lastRewardedAd = null

        // Click tracking is skipped when the counter is zero.
        if (AdsManager.clickCounter > 0) {
            TutorialTracker.track(
                value = AdsManager.clickCounter,
                data = "rewarded_click",
                ad = adEventJson,
            )
        }

        ServiceLocator.logger.value.debug("AdsManager.OnRewardedClosedEvent")
        // This overwrites the time set in onRewardedDisplayed with the value from CurrentDuration,
        // in whole seconds.
        AdsManager.lastRewardedShownTime = (ServiceLocator.currentDuration.value as CurrentDuration).value.inWholeSeconds.toInt()
        AdsManager.adState = AdState.None
        AdsManager.currentCreativeId = ""
        AdsManager.rewardedFetchNeeded = true

        // Seconds since lastShowTime: with the current time at 1000 and lastShowTime at 940, this
        // gives 60.
        val sessionDuration = currentSeconds().toInt() - AdsManager.sessionIndex
        TutorialTracker.track(
            value = sessionDuration,
            data = "rewarded_close",
            ad = adEventJson,
        )
        LevelTracker.record(sessionDuration)
        // The closed callback gets rewardEarned, so it must be set before this point for a reward
        // to be reported.
        AdsManager.notifyRewardedClosed(AdsManager.isRewardedPending)

        AdsManager.reportAdShown(
            "Rewarded",
            (ServiceLocator.currentDateTime.value as CurrentDateTime).value,
            ad.networkName,
            ad.creativeId.getOrEmpty(),
        )
    }

    /**
     * Puts the error code, message and load-failure info on one line for logs.
     */
    fun describeError(e: MaxError) =
        "[ErrorInfo code: ${e.code}, message: ${e.message}, adLoadFailureInfo: ${e.adLoadFailureInfo}]"
}

// The names the mediation code reads the hub, config, callbacks and ads state by
private val ServiceLocator.coroutineScope get() = appScope
private val ServiceLocator.adsRuntime get() = remoteConfigAccess
/**
 * lazyOf wraps an existing instance, so it can be read through .value like the other locator
 * entries.
 */
private val ServiceLocator.crashlyticsReporter get() = lazyOf(Firebase.crashlytics)
private val ServiceLocator.disabledAdaptersParser get() = lazyOf(DisabledAdaptersParser)
private val ServiceLocator.userIdProvider get() = deviceIdProvider
private val ServiceLocator.consentSettings get() = lazyOf(SayKitManager.config)
/**
 * Calls getCurrentConfig on every access instead of keeping a copy.
 */
private val AdsRuntime.remoteConfig get() = AdsRuntime.getCurrentConfig()
/**
 * Integer config flags go through FlagConverter before they are tested.
 */
private fun Int.parseBoolean() = FlagConverter.toBoolean(this)
// The premium flag lives in the stored user state
private fun AdsManager.appState() = ConsentLock
private fun ConsentLock.isPremium() = premium
private fun AdsManager.dataStore() = ServiceLocator.dataStore.value
private fun AdsManager.logger() = logger
private fun AdsManager.dispatchers() = dispatchers
private fun CoroutineDispatchers.main() = getMainDispatcher()
private fun SdkLogger.log(message: String) = debug(message)
/**
 * Lets the banner callback be invoked with call syntax, forwarding to notify.
 */
private operator fun BannerDisplayedCallback.invoke(json: String, message: String) = notify(json, message)
private fun RewardedDisplayedCallback(json: String, message: String) = RewardedDisplayedNotifier(json, message).send()
/**
 * Both shown reports go through callAdShownCallback with the ad type, time, network and creative
 * id.
 */
private suspend fun AdsManager.reportAdShown(adType: String, time: String, network: String, creativeId: String) =
    callAdShownCallback(adType, time, network, creativeId)
private fun AdsManager.recordImpression(adType: String, place: Int, revenue: Float) = trackAdImpression(adType, place, revenue)
/**
 * rewardedClickCount decides whether onRewardedClosed tracks clicks.
 */
private val AdsManager.clickCounter get() = rewardedClickCount
// The rewarded session runs from the show start
private val AdsManager.sessionIndex get() = lastShowTime
private val AdsManager.isRewardedPending get() = rewardEarned
private suspend fun AdsManager.notifyRewardedClosed(rewarded: Boolean) = invokeRewardedClosed(rewarded)
