package pellevan.saykit.core

import androidx.webkit.WebViewCompat
import com.applovin.sdk.AppLovinPrivacySettings
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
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

object SayKitManager {

    var config: SayKitConfig
    var initSeconds = 0

    var initState: SayKitInitState
    var initStateCallback: SayKitInitStateChangedCallback? = null

    // Seconds of the last banner hide/show requested by the user
    var lastHideBannerTime = 0
    var lastShowBannerTime = 0

    init {
        val coreComponents = ServiceLocator.coreComponents.value as ForwardingCoreComponents
        coreComponents.delegate.exceptionHooks.hook(CrashReportHandler(coreComponents))

        DebugFlags.storedEnabled = Prefs.getInt(DebugFlags.prefsKey) != 0
        DebugFlags.settings().enabled = DebugFlags.buildEnabled && DebugFlags.storedEnabled

        config = SayKitConfig()
        initState = SayKitInitState.None
    }

    val adManager
        get() = ServiceLocator.playerPrefsTracker.value as PlayerPrefsTracker

    val analytics
        get() = ServiceLocator.analytics.value as ForwardingTimeProvider

    val remoteConfig
        get() = (ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess).config

    val remoteConfigManager
        get() = ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess

    val isInitialized
        get() = initState == SayKitInitState.Done

    suspend fun initialize(config: SayKitConfig, userId: String?) {
        // Reports the current state (None on first run) before any work, so listeners hear a start
        // even if a later step throws.
        notifyInitStateChanged(initState)

        (ServiceLocator.endpointProvider.value as SayEndpointHolder)
            .endpoint
            .setEndpoint("https://tracker.example/events/${config.appKey}")

        AnalyticsTracker.initialize()
        AnalyticsTracker.start()

        AnalyticsTracker.crashlytics().setCustomKey("device", (ServiceLocator.deviceInfo.value as DeviceInfo).deviceName)
        AnalyticsTracker.crashlytics().setCustomKey("start_time", (ServiceLocator.currentDateTime.value as CurrentDateTime).value)
        AnalyticsTracker.crashlytics().setCustomKey("saykit_version", (ServiceLocator.sayKitVersion.value as ForwardingPlaceholder).versionName)
        AnalyticsTracker.crashlytics().setCustomKey("saypromo_version", (ServiceLocator.sayPromoVersion.value as ForwardingMarker).version)

        (ServiceLocator.advertisingIdLoader.value as AdvertisingIdLoader)
            .loadAdvertisingId()

        (ServiceLocator.playerIdManager.value as PlayerIdManager).setPlayerId(config.playerId)

        (ServiceLocator.appInstanceIdHandler.value as AppInstanceIdHandler).reset()

        ImpressionLogManager.initImpressionData()

        // Loads the config from storage, falling back to the bundled asset
        (ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess)
            .initFromEmbedded(config.appKey, (ServiceLocator.appInfo.value as AppInfo).version.name)

        val sayKitVersion = ServiceLocator.sayKitVersion.value as ForwardingPlaceholder
        analytics.track("sk_version_native", value = sayKitVersion.versionCode, tag = sayKitVersion.versionName)

        val webViewInfo = ServiceLocator.webViewInfo.value as WebViewInfo
        val webViewVersion = WebViewCompat.getCurrentWebViewPackage(webViewInfo.dependencies.context)?.versionName
        webViewInfo.dependencies.analytics.track("sk_webview_version", tag = webViewVersion)
        webViewInfo.dependencies.crashlytics.setCustomKey("webview_version", webViewVersion.orEmpty)

        initState = SayKitInitState.RemoteConfig
        notifyInitStateChanged(initState)

        (ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess).updateConfig()

        // refreshConfig runs on the main dispatcher after updateConfig, so it sees the updated
        // remote config.
        withContext((ServiceLocator.dispatchers.value as CoroutineDispatchers).mainDispatcherLazy.value) {
            ForwardingTarget.refreshConfig()
        }

        initState = SayKitInitState.Consent
        notifyInitStateChanged(initState)

        // Reads the object's own config, not the parameter passed in; the two differ unless the
        // caller assigned it first.
        if (!SayKitManager.config.useCustomGdprConsentPopup) {
            // The consent flow runs only with a network-loaded config, status 1 and
            // gdpr_applicable above zero; with only the embedded config, no consent UI is shown
            // here.
            if ((ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess).isNetworkConfigLoaded &&
                remoteConfig.runtime.status == 1 &&
                remoteConfig.runtime.gdpr_applicable > 0
            ) {
                // With consent already granted and none required, AppLovin is given consent
                // directly unless the Google consent UI handles it and no custom popup is used.
                if (Storage.getConsentWasGranted() && !GdprConsentManager.isConsentRequired()) {
                    if (AdsManager.isEnabled.value) {
                        val showGoogleConsent = FlagConverter.toBoolean(remoteConfig.runtime.consent_ui_admob)
                        val useCustomPopup = (ServiceLocator.consentSettings.value as ConsentSettings).useCustomPopup
                        if (!showGoogleConsent || useCustomPopup) {
                            AppLovinPrivacySettings.setHasUserConsent(true, AdsManager.bannerController.context)
                        }
                    }
                } else {
                    // consent_ui_admob == 1 picks the Google consent flow; any other value shows
                    // the popup.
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

        SafeCoroutines.runSafely {
            (ServiceLocator.trackingAuthorization.value as TrackingAuthorization)
                .init((ServiceLocator.context.value as ContextSource).context, config)
        }

        TutorialTracker.savedLabel = Prefs.getString(TutorialTracker.savedLabelKey)
        TutorialTracker.savedCounter = Prefs.getInt(TutorialTracker.savedCounterKey)
        // The launch count is incremented and stored before the tutorial state is read, so the
        // first launch stores 1.
        TutorialTracker.launchCount = Prefs.getInt(TutorialTracker.launchCountKey) + 1
        Prefs.putInt(TutorialTracker.launchCountKey, TutorialTracker.launchCount)
        TutorialTracker.savedState = Prefs.getInt(TutorialTracker.savedStateKey)
        val versionCode = (ServiceLocator.appInfo.value as AppInfo).version.code
        TutorialTracker.trackClick("android_build", value = versionCode, info = versionCode.toString())

        (ServiceLocator.settingsProvider.value as AppSessionState).onSessionStart((ServiceLocator.currentDateTime.value as CurrentDateTime).value)

        // Sent as secondValue of app_start: 1 if the network config had loaded, else 0.
        val networkConfigLoaded = if ((ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess).isNetworkConfigLoaded) 1 else 0
        val options = StringBuilder("appKey: " + config.appKey.trimOrNullIfBlank)
        // Only options that differ from defaults are appended. For example appKey "k" with a
        // banner id "b" gives "appKey: k, bnrId: b".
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
        // A negative overrideAnalyticSegment means no override; zero counts as one.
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
            value = (ServiceLocator.sayKitVersion.value as ForwardingPlaceholder).versionCode,
            secondValue = networkConfigLoaded,
            tag = options.toString(),
            param = userId ?: ""
        )

        val languageTracker = ServiceLocator.languageTracker.value as LanguageTracker
        // Unknown device languages are reported as English.
        val language = SayKitLanguage.create(Locale.getDefault().language)
        languageTracker.dependencies.analytics.track(
            "language",
            tag = (language ?: SayKitLanguage.English).code,
            param = (languageTracker.dependencies.appState as AppState).getLanguage()?.code
        )

        val notificationState = ServiceLocator.notifications.value as NotificationState
        if (notificationState.openedFromNotification) {
            notificationState.dependencies.analytics.track("notification_start", tag = notificationState.notificationPayload)
        }

        try {
            val appInfo = ServiceLocator.appInfo.value as AppInfo
            val currentVersion = appInfo.version.name + "." + appInfo.version.code
            val savedVersion = Prefs.getString(TutorialTracker.appVersionKey)
            // On first install the version is only stored, so app_update fires only when a stored
            // version differs from the current one.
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
            val currentVersion = (ServiceLocator.versionTracker.value as VersionTracker).currentVersion()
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

        // With customNotificationRequest set, the app is expected to start notification
        // preparation itself.
        if (!config.customNotificationRequest) {
            SafeCoroutines.runSafely(context = (ServiceLocator.dispatchers.value as CoroutineDispatchers).mainDispatcherLazy.value) {
                PrepareRoutine().start()
            }
        }

        initState = SayKitInitState.Gdpr
        notifyInitStateChanged(initState)

        // Suspends until AdsManager.isEnabled emits true; if ads never become enabled, initialize
        // never reaches Done and none of the steps below run.
        AdsManager.isEnabled.first { it }
        initState = SayKitInitState.Done

        notifyInitStateChanged(initState)

        SafeCoroutines.runSafely {
            ImpressionLogManager.sendPending()
        }

        if ((ServiceLocator.liveUpdatesManager.value as LiveUpdatesManager).isEnabled) {
            (ServiceLocator.liveUpdatesManager.value as LiveUpdatesManager).initialize()
        }

        MinPlayingTimeHandler.start()

        ShutdownHelper.start()

        FbPurchaseRevenueTracker.trackCpmSum()

        (ServiceLocator.sdkVersionReporter.value as SdkVersionReporter).sendSdkVersions()

        val serviceProvider = ServiceLocator.serviceProvider.value as ServiceProvider
        serviceProvider.dependencies.networkSession.setAdEventListener(
            AdEventForwarder(serviceProvider),
            ClearAdViewListeners(serviceProvider)
        )

        val platformProvider = ServiceLocator.platformProvider.value as PlatformProvider
        val installerPackage = (platformProvider.dependencies.installSource as InstallSource).getInstallerPackageName()
        // A null installer package is reported as value 0 with no tag.
        if (installerPackage == null) {
            platformProvider.dependencies.analytics.track("play_store", value = 0, tag = null)
        } else {
            platformProvider.dependencies.analytics.track("play_store", value = 1, tag = installerPackage)
        }

        // Reports how the previous session ended
        val countryCodeStore = ServiceLocator.countryCodeStore.value as CountryCodeStore
        val previousStart = (countryCodeStore.dependencies.sessionState as AppSessionState).previousStart
        // sk_app_exit is sent only when both the previous start and end were recorded.
        if (previousStart != null) {
            val previousEnd = (countryCodeStore.dependencies.sessionState as AppSessionState).previousEnd
            if (previousEnd != null) {
                val exitInfo = (countryCodeStore.dependencies.exitInfo as ExitInfoProvider).describe()
                countryCodeStore.dependencies.analytics.track("sk_app_exit", label = previousStart, secondLabel = previousEnd, tag = exitInfo)
            }
        }

        if (LevelTracker.isEnabled) {
            val sessionCount = LevelTracker.sessionCount
            // Stop counting before the counter gets close to overflowing
            if (sessionCount <= 2147483642) {
                LevelTracker.sessionCount = sessionCount + 1
                Prefs.putInt(LevelTracker.sessionCountKey, LevelTracker.sessionCount)
                LevelTracker.trackEvent("session_started_" + LevelTracker.sessionCount, false)
                val firstSessionTime = (ServiceLocator.appState.value as AppState).getFirstSessionTime()
                // Zero means the first session time is unknown, so no day events are sent.
                if (firstSessionTime != Duration.ZERO) {
                    for (number in LevelTracker.sessionDays) {
                        val day = number.toInt()
                        val elapsed = (ServiceLocator.currentDuration.value as CurrentDuration).value - firstSessionTime
                        // Each configured day fires once elapsed time reaches it. For example, 3
                        // days after the first session, days 1 and 3 fire but day 7 does not. It
                        // fires again on every later session.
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

        // Reread after updateConfig so the checks below use the latest config.
        val remoteConfig = (ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess).config

        if (remoteConfig.runtime.debug == 1) {
            analytics.track("debug")
        }

        if (config.useCustomGdprConsentPopup) {
            analytics.track("gdpr_custom_consent")
        }

        if (remoteConfig.runtime.device_power_manager_disabled == 0) {
            (ServiceLocator.powerManager.value as PowerManagerTask).run()
        }

        SafeCoroutines.runSafely(context = (ServiceLocator.dispatchers.value as CoroutineDispatchers).mainDispatcherLazy.value) {
            CatalogueManager.initialize()
        }

        adManager.onSayKitInitialized()

        val nowSeconds = CurrentDurationAccess.currentDuration().value.inWholeSeconds.toInt()
        // initSeconds is set outside this object; if it is never set, this reports the whole
        // uptime.
        val elapsed = nowSeconds - initSeconds
        TutorialTracker.trackSaykitLoaded(elapsed)
    }

    suspend fun notifyInitStateChanged(state: SayKitInitState) {
        (ServiceLocator.initStateLogger.value as SayKitLogger).debug("[SKManager][callInitStateChangedCallback]")

        // Listeners are called on the default dispatcher, not the caller's.
        withContext((ServiceLocator.dispatchers.value as CoroutineDispatchers).getDefaultDispatcher()) {
            InitStateTarget.notifyInitStateChanged(state)
        }
    }

    fun showBanner(byUser: Boolean) {
        // Before Done, both show and hide requests are dropped, not queued.
        if (!isInitialized) {
            return
        }
        AdsManager.showBanner()

        if (byUser) {
            // Taps within one second of the last tracked show are not tracked again, though the
            // banner is still shown above. The time is only stored when the event is tracked, so
            // rapid taps keep comparing against the first one.
            if (TimeUtil.currentSeconds().toInt() - lastShowBannerTime <= 1) {
                return
            }
            TutorialTracker.trackClick("show_banner")
            lastShowBannerTime = TimeUtil.currentSeconds().toInt()
        }
    }

    fun hideBanner(byUser: Boolean) {
        if (!isInitialized) {
            return
        }
        // A hide turns off auto banners, and showBanner never turns them back on.
        AdsManager.autoBannerEnabled = false

        AdsManager.bannerController.hideBanner()

        if (byUser) {
            // Same one-second debounce as showBanner, applied only to the tracking; the banner is
            // hidden regardless.
            if (TimeUtil.currentSeconds().toInt() - lastHideBannerTime <= 1) {
                return
            }
            TutorialTracker.trackClick("hide_banner")
            lastHideBannerTime = TimeUtil.currentSeconds().toInt()
        }
    }
}
