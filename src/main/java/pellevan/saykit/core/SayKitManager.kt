/*
 * Runs the SDK's start-up sequence from one singleton. initialize moves initState through
 * RemoteConfig, Consent, Idfa, Gdpr and Done, and announces each step with notifyInitStateChanged.
 * Between those steps it sets the tracking endpoint, crash keys, remote config, SDKs, consent,
 * launch counters and analytics events. It suspends until AdsManager's enabled flow turns true
 * before it marks Done, so showBanner and hideBanner do nothing until then. The private objects
 * and extensions at the bottom map the short names initialize uses onto fields and methods of
 * DebugFlags, TutorialTracker, RemoteConfigManager and related objects.
 */
package pellevan.saykit.core

import androidx.webkit.WebViewCompat
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pellevan.saykit.SayKitConfig
import pellevan.saykit.SayKitInitState
import pellevan.saykit.SayKitInitStateChangedCallback
import pellevan.saykit.SayKitLanguage
import pellevan.shared.common.AppInfo
import pellevan.shared.common.CurrentDateTime
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.util.orEmpty
import pellevan.shared.util.trimOrNullIfBlank
import pellevan.saykit.core.LocalPrefsCache as Prefs
import pellevan.saykit.core.SayKitManagerDebugFlags as DebugFlags
import pellevan.saykit.core.SayKitManagerTutorialTracker as TutorialTracker

/**
 * The init block runs once, on first access to any member, so the crash handler and the debug
 * flags are set up before initialize starts.
 */
object SayKitManager {

    var config: SayKitConfig
    /**
     * Start point in whole seconds for the load time reported at the end of initialize; with 100
     * here and 112 at the end, 12 is tracked.
     */
    var initSeconds = 0

    var initState: SayKitInitState
    var initStateCallback: SayKitInitStateChangedCallback? = null

    // Seconds of the last banner hide/show requested by the user
    var lastHideBannerTime = 0
    var lastShowBannerTime = 0

    init {
        // The crash handler is installed first, so failures in the rest of the setup reach it.
        val coreComponents = ServiceLocator.coreComponents.value as ForwardingCoreComponents
        UncaughtExceptionHooks.installCrashHandler(CrashReportHandler(coreComponents))

        // Any nonzero stored int counts as enabled.
        DebugFlags.storedEnabled = Prefs.getInt(DebugFlags.prefsKey) != 0
        // Logging is on only when both the build default and the stored flag are on; a stored 1
        // with the build default off gives false.
        DebugFlags.settings().enabled = DebugFlags.buildEnabled && DebugFlags.storedEnabled

        // The var properties have no initializers, so they must be assigned here.
        config = SayKitConfig()
        initState = SayKitInitState.None
    }

    /**
     * These getters read ServiceLocator on every access and cache nothing.
     */
    val playerPrefsTracker
        get() = ServiceLocator.playerPrefsTracker.value

    val analytics
        get() = ServiceLocator.analytics.value as ForwardingTimeProvider

    /**
     * JvmStatic lets Java callers use SayKitManager.getRemoteConfig() without INSTANCE. Each read
     * fetches the current config, so later config updates are seen.
     */
    @JvmStatic
    val remoteConfig: RemoteConfig3
        get() = RemoteConfigAccess.getCurrentConfig()

    val remoteConfigManager
        get() = ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess

    val isInitialized
        get() = initState == SayKitInitState.Done

    /**
     * Runs on the caller's coroutine and switches to the main dispatcher only for config refresh
     * and the runSafely blocks. It suspends during consent UI and until ads are enabled, so
     * awaiting it can take a long time. userId is used only as the app_start param, and null
     * becomes an empty string.
     */
    suspend fun initialize(config: SayKitConfig, userId: String?) {
        // Announces whatever initState holds at this point, which is None on a first call.
        notifyInitStateChanged(initState)

        (ServiceLocator.endpointProvider.value as SayEndpointHolder)
            .endpoint
            .setEndpoint("https://tracker.example/events/${config.appKey}")

        // Must come before the setCustomKey calls below, which go through the same tracker.
        AnalyticsTracker.initialize()

        // Crash keys are set early so that a crash later in start-up carries the device, the start
        // time and the versions.
        AnalyticsTracker.crashlytics().setCustomKey("device", (ServiceLocator.deviceInfo.value as DeviceInfo).deviceName)
        AnalyticsTracker.crashlytics().setCustomKey("start_time", (ServiceLocator.currentDateTime.value as CurrentDateTime).value)
        AnalyticsTracker.crashlytics().setCustomKey("saykit_version", ServiceLocator.sayKitVersion.value.versionName)
        AnalyticsTracker.crashlytics().setCustomKey("saypromo_version", ServiceLocator.sayPromoVersion.value.version)

        (ServiceLocator.advertisingIdLoader.value as AdvertisingIdLoader)
            .loadAdvertisingId()

        (ServiceLocator.playerIdManager.value as PlayerIdManager).setPlayerId(config.playerId)

        // The Firebase app instance id is reported as firebase_client_id once it arrives
        val adServices = AdServicesFactory.instance()
        // The listeners fire asynchronously, and initialize does not wait for the id.
        Firebase.analytics.appInstanceId
            .addOnSuccessListener { AppInstanceIdHandler(adServices)(it) }
            .addOnFailureListener { AppInstanceIdErrorHandler(adServices)(it) }

        ImpressionLogManager.initImpressionData()

        // Loads the config from storage, falling back to the bundled asset
        (ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess)
            .loadStoredConfig(config.appKey, (ServiceLocator.appInfo.value as AppInfo).version.name)

        val sayKitVersion = ServiceLocator.sayKitVersion.value
        // The numeric version code is sent as the value and the readable name as the tag.
        analytics.track("sk_version_native", value = sayKitVersion.versionCode, tag = sayKitVersion.versionName)

        // getCurrentWebViewPackage returns null when no WebView package is present; the event tag
        // is then null and the crash key becomes an empty string.
        val webViewVersion = WebViewCompat.getCurrentWebViewPackage(ServiceLocator.application)?.versionName
        analytics.track("sk_webview_version", tag = webViewVersion)
        AnalyticsTracker.crashlytics().setCustomKey("webview_version", webViewVersion.orEmpty)

        // Stored or bundled config is already loaded at this point, and the network update
        // follows.
        initState = SayKitInitState.RemoteConfig
        notifyInitStateChanged(initState)

        (ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess).updateConfig()
        // The updated callback is called at init only when it was set with needsCallInInit.
        if (RemoteConfigManager.callInInit) {
            RemoteConfigCallbackCoroutine.callRemoteConfigUpdatedCallback()
        }

        // runConfigRefresh runs on the main thread, and initialize resumes on its original context
        // afterwards.
        withContext((ServiceLocator.dispatchers.value as CoroutineDispatchers).getMainDispatcher()) {
            runConfigRefresh()
        }
        PlatformManager.initializeSdks()

        initState = SayKitInitState.Consent
        notifyInitStateChanged(initState)

        // The consent UI runs only when the app does not use its own popup, the network config is
        // loaded, runtime.status is 1 and gdpr_applicable is positive.
        if (!SayKitManager.config.useCustomGdprConsentPopup) {
            if ((ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess).isNetworkConfigLoaded &&
                remoteConfig.runtime.status == 1 &&
                remoteConfig.runtime.gdpr_applicable > 0
            ) {
                // Consent already given and not required again: no UI is shown, and AppLovin
                // consent may be set directly.
                if (Storage.getConsentWasGranted() && !GdprConsentManager.isConsentRequired()) {
                    if (AdsManager.isEnabled.value) {
                        val showGoogleConsent = FlagConverter.toBoolean(remoteConfig.runtime.consent_ui_admob)
                        val useCustomPopup = SayKitManager.config.useCustomGdprConsentPopup
                        // The outer check already requires useCustomGdprConsentPopup to be false,
                        // so consent is set only when consent_ui_admob converts to false.
                        if (!showGoogleConsent || useCustomPopup) {
                            AppLovinPrivacySettings.setHasUserConsent(true, AdsManager.bannerController.context)
                        }
                    }
                } else {
                    // Both calls suspend, so initialize waits here until the consent UI returns;
                    // acceptOnly false is passed on as isRevoke false.
                    if (remoteConfig.runtime.consent_ui_admob == 1) {
                        GdprConsentManager.showConsentFlow(acceptOnly = false)
                    } else {
                        GdprConsentManager.showConsentPopup(acceptOnly = false)
                    }
                }
            }
        }

        initState = SayKitInitState.Idfa
        notifyInitStateChanged(initState)

        TutorialTracker.savedLabel = Prefs.getString(TutorialTracker.savedLabelKey)
        TutorialTracker.savedCounter = Prefs.getInt(TutorialTracker.savedCounterKey)
        // The launch count is incremented and saved straight away; a stored 4 becomes 5.
        TutorialTracker.launchCount = Prefs.getInt(TutorialTracker.launchCountKey) + 1
        Prefs.putInt(TutorialTracker.launchCountKey, TutorialTracker.launchCount)
        TutorialTracker.savedState = Prefs.getInt(TutorialTracker.savedStateKey)
        val versionCode = (ServiceLocator.appInfo.value as AppInfo).version.code
        // The build version code goes out both as the number and as its text form.
        TutorialTracker.trackClick("android_build", value = versionCode, info = versionCode.toString())

        // The store keeps what the previous session saved (read when it is built) for sk_app_exit
        // below, and this session's start is saved for the next one.
        ServiceLocator.sessionStore.value.saveLastTime((ServiceLocator.currentDateTime.value as CurrentDateTime).value)

        val networkConfigLoaded = if ((ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess).isNetworkConfigLoaded) 1 else 0
        // trimOrNullIfBlank turns a blank key into null, which string concatenation prints as
        // "null". A blank appKey, a banner id "b1" and disableAutoBanner true give "appKey: null,
        // bnrId: b1, dsbAutoBnr: true".
        val options = StringBuilder("appKey: " + config.appKey.trimOrNullIfBlank)
        if (config.bannerAdUnitId.length > 0) {
            options.append(", bnrId: " + config.bannerAdUnitId)
        }
        if (config.interstitialAdUnitId.length > 0) {
            options.append(", intId: " + config.interstitialAdUnitId)
        }
        if (config.rewardedAdUnitId.length > 0) {
            options.append(", rwdId: " + config.rewardedAdUnitId)
        }
        if (config.attributionConfigUpdate) {
            options.append(", attrCfgUpdate: true")
        }
        // Only values of 0 or more are reported; a negative segment is left out.
        if (config.overrideAnalyticSegment >= 0) {
            options.append(", ovrAnSeg: " + config.overrideAnalyticSegment)
        }
        if (config.disableAutoBanner) {
            options.append(", dsbAutoBnr: true")
        }
        if (config.disableAutoBannerTimeouts) {
            options.append(", dsbAutoBnrTimeouts: true")
        }
        if (config.customNotificationRequest) {
            options.append(", ctmNotReq: true")
        }
        if (config.useCustomGdprConsentPopup) {
            options.append(", useCtmGdprCstPopup: true")
        }
        if (config.disableInterstitial) {
            options.append(", disableInterstitial: true")
        }
        if (config.enableSmartInterstitials) {
            options.append(", enableSmartInterstitials: true")
        }
        if (config.playerId != null) {
            options.append(", playerId: " + config.playerId)
        }
        analytics.track(
            "app_start",
            value = ServiceLocator.sayKitVersion.value.versionCode,
            secondValue = networkConfigLoaded,
            tag = options.toString(),
            param = userId ?: ""
        )

        // create may give null for an unsupported system language, and English is then reported.
        // The param is the language the app state holds.
        val language = SayKitLanguage.create(Locale.getDefault().language)
        analytics.track(
            "language",
            tag = (language ?: SayKitLanguage.English).code,
            param = (ServiceLocator.appState.value as AppState).getLanguage()?.code
        )

        // The first run only stores the version, in the form name.code, such as "1.4" and 27
        // giving "1.4.27". A change is tracked and stored, and onAppUpdated is launched without
        // waiting. An exception becomes an sk_exception event, so start-up carries on.
        try {
            val appInfo = ServiceLocator.appInfo.value as AppInfo
            val currentVersion = appInfo.version.name + "." + appInfo.version.code
            val savedVersion = Prefs.getString(TutorialTracker.appVersionKey)
            if (savedVersion.length == 0) {
                Prefs.putString(TutorialTracker.appVersionKey, currentVersion)
            } else if (savedVersion != currentVersion) {
                Prefs.putString(TutorialTracker.appVersionKey, currentVersion)
                TutorialTracker.trackClick("app_update", info = savedVersion, extraInfo = currentVersion)
                (ServiceLocator.appScope.value as CoroutineScope).launch {
                    TutorialTracker.onAppUpdated()
                }
            }
        } catch (e: Throwable) {
            TutorialTracker.trackClick("sk_exception", info = "AnalyticsEvent.trackAppUpdate exc: " + e.message)
        }

        try {
            // Works the same way as above but keys on the version name alone and triggers no
            // update routine.
            val currentVersion = ServiceLocator.appVersionProvider.value.getVersionName()
            val savedVersion = Prefs.getString(TutorialTracker.versionKey)
            if (savedVersion.length == 0) {
                Prefs.putString(TutorialTracker.versionKey, currentVersion)
            } else if (savedVersion != currentVersion) {
                Prefs.putString(TutorialTracker.versionKey, currentVersion)
                TutorialTracker.trackClick("version_update", info = savedVersion, extraInfo = currentVersion)
            }
        } catch (e: Throwable) {
            TutorialTracker.trackClick("sk_exception", info = "AnalyticsEvent.trackVersionUpdate exc: " + e.message)
        }

        // The prepare routine runs on the main dispatcher unless the app makes its own
        // notification request.
        if (!config.customNotificationRequest) {
            SafeCoroutines.runSafely(context = (ServiceLocator.dispatchers.value as CoroutineDispatchers).getMainDispatcher()) {
                PrepareRoutine.run()
            }
        }

        initState = SayKitInitState.Gdpr
        notifyInitStateChanged(initState)

        // The ads init routine is what sets AdsManager.enabledFlow, and the watchdog loop keeps
        // the ads loaded from then on; both run for the life of the SDK scope.
        (ServiceLocator.appScope.value as CoroutineScope).launch { SuspendStarter.run() }
        (ServiceLocator.appScope.value as CoroutineScope).launch { StartupCoroutine() }

        // Suspends until the enabled flow holds true; if it never does, initialize never returns
        // and initState never reaches Done.
        AdsManager.isEnabled.first { it }
        initState = SayKitInitState.Done

        notifyInitStateChanged(initState)

        SafeCoroutines.runSafely {
            ImpressionLogManager.sendPending()
        }

        if ((ServiceLocator.liveUpdatesManager.value as LiveUpdatesManager).isEnabled) {
            (ServiceLocator.liveUpdatesManager.value as LiveUpdatesManager).initialize()
        }

        ShutdownAction().run()

        FbPurchaseRevenueTracker.trackCpmSum()

        (ServiceLocator.sdkVersionReporter.value as SdkVersionReporter).sendSdkVersions()

        // A null installer is reported as value 0 with no tag; otherwise the value is 1 and the
        // package name is the tag.
        val installerPackage = InstallerInfoProvider(ServiceLocator.appDependencies.value).getInstallerPackage()
        if (installerPackage == null) {
            analytics.track("play_store", value = 0, tag = null)
        } else {
            analytics.track("play_store", value = 1, tag = installerPackage)
        }

        // Reports how the previous session ended
        val sessionStore = ServiceLocator.sessionStore.value
        val previousStart = sessionStore.lastSession
        // sk_app_exit is sent only when the store holds both the previous start and the previous
        // end time.
        if (previousStart != null) {
            val previousEnd = sessionStore.lastTime
            if (previousEnd != null) {
                val exitInfo = ExitInfoProvider.describe()
                analytics.track("sk_app_exit", label = previousStart, secondLabel = previousEnd, tag = exitInfo)
            }
        }

        if (LevelTracker.isEnabled) {
            val sessionCount = LevelTracker.sessionCount
            // Stop counting before the counter gets close to overflowing
            if (sessionCount <= 2147483642) {
                LevelTracker.sessionCount = sessionCount + 1
                Prefs.putInt(LevelTracker.sessionCountKey, LevelTracker.sessionCount)
                LevelTracker.trackEvent("session_started_" + LevelTracker.sessionCount, false)
                // A stored 0 means no first start was saved, and the day events are then skipped.
                val firstSessionTime = Prefs.getInt("SAYKIT_FIRST_START_TIMESTAMP").seconds
                if (firstSessionTime != Duration.ZERO) {
                    // Each listed day whose threshold has passed fires on every session, not just
                    // once. With sessionDays 1, 3 and 7 and 4 days since the first start,
                    // session_day_1 and session_day_3 are tracked.
                    for (number in LevelTracker.sessionDays) {
                        val day = number.toInt()
                        val elapsed = (ServiceLocator.currentDuration.value as CurrentDuration).value - firstSessionTime
                        if (elapsed >= day.days) {
                            LevelTracker.trackEvent("session_day_$day", false)
                        }
                    }
                }
            }
        }

        if (config.overrideAnalyticSegment >= 0) {
            analytics.track("override_segment", value = config.overrideAnalyticSegment)
        }

        // This local shadows the remoteConfig property and holds the config after the network
        // update.
        val remoteConfig = (ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess).config

        if (remoteConfig.runtime.debug == 1) {
            analytics.track("debug")
        }

        if (config.useCustomGdprConsentPopup) {
            analytics.track("gdpr_custom_consent")
        }

        // A value of 0 means the power manager is not disabled, so thermal state is observed.
        if (remoteConfig.runtime.device_power_manager_disabled == 0) {
            (ServiceLocator.thermalStateMonitor.value as StateTracker).observeState()
        }

        SafeCoroutines.runSafely(context = (ServiceLocator.dispatchers.value as CoroutineDispatchers).getMainDispatcher()) {
            // The catalogue task is given the app scope and runs before the platform catalogue
            // manager starts.
            CatalogueInitTask()(ServiceLocator.appScope.value)
            pellevan.shared.platform.CatalogueManager.initialize()
        }

        playerPrefsTracker.trackPlayerPrefsSize()

        // With initSeconds 100 and 112 seconds now, an elapsed time of 12 is reported.
        val nowSeconds = CurrentDurationAccess.getCurrentDuration().value.inWholeSeconds.toInt()
        val elapsed = nowSeconds - initSeconds
        TutorialTracker.trackSaykitLoaded(elapsed)
    }

    /**
     * Logs, then runs the notifier for the given state on the default dispatcher, and returns once
     * it finishes.
     */
    suspend fun notifyInitStateChanged(state: SayKitInitState) {
        ServiceLocator.logger.value.debug("[SKManager][callInitStateChangedCallback]")

        withContext((ServiceLocator.dispatchers.value as CoroutineDispatchers).getDefaultDispatcher()) {
            SayKitInitStateNotifier(state, "[SKManager][callInitStateChangedCallback]").run()
        }
    }

    /**
     * Does nothing before initialization is Done. The banner is shown on every call, but a user
     * request is tracked only if more than one second has passed since the last tracked one.
     */
    fun showBanner(byUser: Boolean) {
        if (!isInitialized) {
            return
        }
        AdsManager.showBanner()

        if (byUser) {
            // With the last tracked show at 100, a request at 101 is not tracked and one at 102
            // is; the timestamp moves only when an event is tracked.
            if (TimeUtil.currentSeconds().toInt() - lastShowBannerTime <= 1) {
                return
            }
            TutorialTracker.trackClick("show_banner")
            lastShowBannerTime = TimeUtil.currentSeconds().toInt()
        }
    }

    /**
     * Turns off the automatic banner before hiding, then hides asynchronously on the app scope, so
     * the banner may still be visible when this returns.
     */
    fun hideBanner(byUser: Boolean) {
        if (!isInitialized) {
            return
        }
        AdsManager.autoBannerEnabled = false

        ServiceLocator.appScope.value.launch { HideBannerLambda()() }

        if (byUser) {
            // Same one-second rule as showBanner, based on lastHideBannerTime.
            if (TimeUtil.currentSeconds().toInt() - lastHideBannerTime <= 1) {
                return
            }
            TutorialTracker.trackClick("hide_banner")
            lastHideBannerTime = TimeUtil.currentSeconds().toInt()
        }
    }
}

// The names initialize uses for the debug flags, backed by DebugFlags' static fields
private object SayKitManagerDebugFlags {
    /**
     * Property-reference delegation sends every read and write straight to the static field.
     */
    var storedEnabled by pellevan.saykit.core.DebugFlags::debugEnabled
    val buildEnabled get() = pellevan.saykit.core.DebugFlags.debugDefaultOn
    val prefsKey: String get() = pellevan.saykit.core.DebugFlags.debugFlagKey
    /**
     * initialize sets enabled on the object returned here.
     */
    fun settings() = pellevan.saykit.core.DebugFlags.getLogger()
}

// The names initialize uses for the tutorial and launch state, backed by TutorialTracker's statics
private object SayKitManagerTutorialTracker {
    /**
     * Each var reads and writes the matching TutorialTracker field directly, so values loaded by
     * initialize are seen there.
     */
    var savedLabel by pellevan.saykit.core.TutorialTracker::tutorialHistory
    var savedCounter by pellevan.saykit.core.TutorialTracker::tutorialStepCount
    var launchCount by pellevan.saykit.core.TutorialTracker::sessionCount
    var savedState by pellevan.saykit.core.TutorialTracker::firstInterstitialShown
    val savedLabelKey: String get() = pellevan.saykit.core.TutorialTracker.tutorialHistoryKey
    val savedCounterKey: String get() = pellevan.saykit.core.TutorialTracker.tutorialStepKey
    val launchCountKey: String get() = pellevan.saykit.core.TutorialTracker.analyticStartCountKey
    val savedStateKey: String get() = pellevan.saykit.core.TutorialTracker.firstInterstitialShownKey
    val appVersionKey: String get() = pellevan.saykit.core.TutorialTracker.appVersionKey
    val versionKey: String get() = pellevan.saykit.core.TutorialTracker.updateAppVersionKey

    // value goes out as the first number, info and extraInfo as the two texts
    fun trackClick(name: String, value: Int = 0, info: String? = null, extraInfo: String? = null) {
        ServiceLocator.analytics.value.track(name, param1 = value, extra = info, extra2 = extraInfo)
    }

    fun onAppUpdated() = pellevan.saykit.core.TutorialTracker.onAppUpdated()

    fun trackSaykitLoaded(elapsed: Int) = pellevan.saykit.core.TutorialTracker.INSTANCE.trackSaykitLoaded(elapsed)
}

// The named-argument event form: value and secondValue are the numbers, param or label the first
// text and secondLabel the second
private fun ForwardingTimeProvider.track(
    name: String,
    value: Int = 0,
    secondValue: Int = 0,
    tag: String? = null,
    param: String? = null,
    label: String? = null,
    secondLabel: String? = null,
) = track(name, param1 = value, param2 = secondValue, extra = param ?: label, extra2 = secondLabel, tag = tag)

/**
 * These extensions ignore their receiver and use RemoteConfigManager's shared state.
 */
private val RemoteConfigAccess.config: RemoteConfig3
    get() = RemoteConfigAccess.getCurrentConfig()

private val RemoteConfigAccess.isNetworkConfigLoaded
    get() = RemoteConfigManager.networkConfigLoaded

private fun RemoteConfigAccess.loadStoredConfig(appKey: String, version: String) =
    RemoteConfigManager.loadStoredConfig(appKey, version)

private fun RemoteConfigAccess.updateConfig() = RemoteConfigManager.updateConfig()

private fun Storage.getConsentWasGranted() = consentWasGranted

private val AdsManager.isEnabled
    get() = enabledFlow

/**
 * The acceptOnly argument is passed on unchanged as isRevoke.
 */
private suspend fun GdprConsentManager.showConsentFlow(acceptOnly: Boolean) = showConsentFlow(isRevoke = acceptOnly)

private suspend fun GdprConsentManager.showConsentPopup(acceptOnly: Boolean) = showConsentPopup(isRevoke = acceptOnly)

private suspend fun ImpressionLogManager.sendPending() = trackPingEvents()

/**
 * Uses the imported trimOrNullIfBlank function, so the options string can use property syntax.
 */
private val String.trimOrNullIfBlank
    get() = trimOrNullIfBlank()
