/*
 * Gives game code a Java-callable static API for starting the SDK, reading remote config, showing
 * rewarded ads and rate-app prompts, and sending analytics events, and hands each call to core
 * singletons such as ServiceLocator, SayKitManager, AdsManager, RemoteConfigManager,
 * TutorialTracker and LevelTracker. Some calls run at once against shared singleton state; others
 * are launched as coroutines on the main or background scope and return before that work finishes.
 * attachActivity starts the services on its first call, and initIfNeeded begins SDK initialization
 * once; several getters return -1 or false until SayKitManager reports that it is initialized. The
 * private typealiases and extensions at the end map the names used here onto the core members they
 * call.
 */
package pellevan.saykit

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.MaxAd
import com.facebook.FacebookSdk
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID
import pellevan.saykit.core.ActivityProvider
import pellevan.saykit.core.AdPopupType
import pellevan.saykit.core.AdType
import pellevan.saykit.core.AdsManager
import pellevan.saykit.core.AnalyticsTracker
import pellevan.saykit.core.ConsentFlowCoroutine
import pellevan.saykit.core.DeviceIdProvider
import pellevan.saykit.core.DeviceInfo
import pellevan.saykit.core.InAppOfferThrottle
import pellevan.saykit.core.JsonSerializer
import pellevan.saykit.core.LevelTracker
import pellevan.saykit.core.LocalPrefsCache
import pellevan.saykit.core.LocalizedMessages
import pellevan.saykit.core.LocalizedSettings
import pellevan.saykit.core.MaxAdUtils
import pellevan.saykit.core.MaxMediation
import pellevan.saykit.core.MemoryLogLambda
import pellevan.saykit.core.Metrics
import pellevan.saykit.core.NotificationPermissionHelper
import pellevan.saykit.core.PlatformManager
import pellevan.saykit.core.PlayerStateImpl
import pellevan.saykit.core.PremiumDisableLambda
import pellevan.saykit.core.PremiumEnableLambda
import pellevan.saykit.core.PrivacyConsentUpdater
import pellevan.saykit.core.RateAppManager
import pellevan.saykit.core.ReloadConfigManually
import pellevan.saykit.core.RemoteConfigManager
import pellevan.saykit.core.SayKitManager
import pellevan.saykit.core.ServiceLocator
import pellevan.saykit.core.SetLanguageAction
import pellevan.saykit.core.StartupBootstrap
import pellevan.saykit.core.StateTracker
import pellevan.saykit.core.Storage
import pellevan.saykit.core.SubscriptionsOpener
import pellevan.saykit.core.SupportPageOpener
import pellevan.saykit.core.TimeUtil
import pellevan.saykit.core.TrackingInitCoroutine
import pellevan.saykit.core.TutorialTrackerKt as TutorialTracker
import pellevan.saykit.core.WarmUpLambda
import pellevan.saykit.core.inAppPurchase
import pellevan.shared.util.initSharedModule
import pellevan.shared.util.isEmpty
import pellevan.shared.util.orEmpty
import pellevan.shared.util.trimOrNullIfBlank

object SayKit {
    /**
     * The get() accessor reads ServiceLocator on every access rather than caching it, so each
     * launch uses whatever scope the locator holds at that moment.
     */
    private val scope get() = ServiceLocator.mainScope.value
    internal val languageState get() = ServiceLocator.languageManager.value
    private val configStore get() = ServiceLocator.remoteConfigAccess.value

    init {
        // Makes sure the service locator is initialized together with SayKit.
        ServiceLocator
    }

    /**
     * The type bounds accept only an activity that is also an ActivityResultRegistryOwner and a
     * LifecycleOwner, such as an androidx ComponentActivity.
     */
    @JvmStatic
    fun <T> attachActivity(activity: T) where T : Activity, T : ActivityResultRegistryOwner, T : LifecycleOwner {
        val application = activity.application
        // The lock on ServiceLocator makes the check and the clearing of needsAttach one step, so
        // two activities attached at the same time cannot both start the bootstrap.
        synchronized(ServiceLocator) {
            // Only the first attached activity starts the SDK services.
            if (ServiceLocator.needsAttach) {
                // The flag is cleared before start() runs, so any later attach skips this block,
                // including one made while startup is still running on this thread, since JVM
                // monitors are reentrant.
                ServiceLocator.needsAttach = false
                ServiceLocator.application = application
                // This read is only for its side effect of obtaining the load timer before start()
                // runs; the value is discarded here, and trackApplicationLoaded later measures
                // from its startTime.
                ServiceLocator.appLoadTimer.value
                (ServiceLocator.startup.value as StartupBootstrap).start()
            }
        }
        // This runs on every call, outside the lock, so each attached activity reaches
        // ActivityProvider, while the service start above happens once.
        ActivityHolder.attach(activity)
    }

    @JvmStatic
    fun getBackgroundBannerSize(): Int {
        return if (SayKitManager.isInitialized()) {
            PlatformManager.getBackgroundBannerSize()
        } else {
            ServiceLocator.logger.value.debug("[SKManager][backgroundBannerSize] SayKit is not initialized")
            -1
        }
    }

    /**
     * The cast to the aliased LocalizedSettings throws ClassCastException if the locator holds a
     * different implementation.
     */
    @JvmStatic
    fun getCurrentLanguage(): SayKitLanguage = (languageState as LanguageManagerImpl).currentLanguage

    @JvmStatic
    fun getFreeMemory(): Int =
        (ServiceLocator.systemInfo.value.calculateRam().free / 1048576).toInt()

    @JvmStatic
    fun getGameSettingsJson(): String {
        // Read only for its side effect of obtaining the remote-config access before currentConfig
        // is read; the value is unused.
        configStore
        return RemoteConfigManager.currentConfig.gameSettingsJson
    }

    @JvmStatic
    fun getGdprStatus(): Boolean {
        if (!SayKitManager.isInitialized()) return false
        return synchronized(UserFlags) { UserFlags.gdprConsent }
    }

    @JvmStatic
    fun getInitState(): SayKitInitState = SayKitManager.initState

    /**
     * A null key is normalized with orEmpty. The five values are passed unchanged, nulls included,
     * and the cast to LocalizedMessages throws if the locator holds another type.
     */
    @JvmStatic
    fun getLocalization(
        key: String?, val1: String?, val2: String?, val3: String?, val4: String?, val5: String?,
    ): SayKitLocalization {
        val localization = ServiceLocator.localization.value
        val key = key.orEmpty
        return (localization as LocalizationImpl).localize(key, val1, val2, val3, val4, val5)
    }

    /**
     * A missing token is returned as an empty string rather than null.
     */
    @JvmStatic
    fun getNotificationToken(): String = NotificationTokenManager.token ?: ""

    @JvmStatic
    fun getPlayingTime(): Int {
        val tracker = ServiceLocator.playingTimeTracker.value
        // getPlayingTime adds the running interval first.
        val playedTime = tracker.getPlayingTime()
        // inWholeSeconds truncates, so 90.9 seconds of play reports 90.
        return playedTime.inWholeSeconds.toInt()
    }

    /**
     * The link is chosen from the device default locale, not from the SDK's current language;
     * languageState is read only for its side effect. An unrecognized language code falls back to
     * English, so only a locale that resolves to Chinese gets the alternate link.
     */
    @JvmStatic
    fun getPrivacyPolicyLink(): String {
        languageState
        val language = SayKitLanguage.create(Locale.getDefault().language) ?: SayKitLanguage.English
        return if (language == SayKitLanguage.Chinese) {
            "https://studio.example/privacy-policy-cn"
        } else {
            "https://studio.example/privacy-policy"
        }
    }

    /**
     * Reads the state flow that showRateAppPopup and showCustomRateAppPopup set to true.
     */
    @JvmStatic
    fun getRateAppStatus(): Boolean = ServiceLocator.rateAppManager.value.isRateAppShown.value

    /**
     * The path is built from the app key in the config stored by initIfNeeded and from the app
     * version name, so different app versions resolve to different config files.
     */
    @JvmStatic
    fun getRemoteConfigPath(): String {
        configStore
        return RemoteConfigManager.buildConfigFile(
            SayKitManager.config.appKey,
            ServiceLocator.appInfo.value.version.name,
        ).absolutePath
    }

    /**
     * Returns -1 until SayKitManager is initialized; after that it reads the runtime timestamp
     * from the current config.
     */
    @JvmStatic
    fun getRequestConfigTimestamp(): Int {
        if (!SayKitManager.isInitialized()) return -1
        SayKitManager.remoteConfigManager()
        return RemoteConfigManager.currentConfig.runtime.timestamp
    }

    /**
     * Returns -1 before initialization, as getRequestConfigTimestamp does; afterwards it reads
     * vip_expire_at from the runtime section.
     */
    @JvmStatic
    fun getSubscriptionExpirationTimestamp(): Int {
        if (!SayKitManager.isInitialized()) return -1
        SayKitManager.remoteConfigManager()
        return RemoteConfigManager.currentConfig.runtime.vip_expire_at
    }

    @JvmStatic
    fun getTotalMemory(): Int =
        (ServiceLocator.systemInfo.value.calculateRam().total / 1048576).toInt()

    /**
     * The answer comes from an exact code match in the remote config's game_messages, not from the
     * localizer. The localization instance is only fetched and cast, and that cast throws if the
     * locator holds another type.
     */
    @JvmStatic
    fun hasLocalization(key: String?): Boolean {
        val localization = ServiceLocator.localization.value
        val key = key.orEmpty
        localization as LocalizedMessages
        SayKitManager.remoteConfigManager
        return RemoteConfigManager.currentConfig.game_messages.firstOrNull { it.code == key } != null
    }

    /**
     * Only a call made while initState is None goes ahead. It sets the state to Platform at once
     * on the calling thread, so repeat calls are logged and ignored, and then it runs the real
     * initialization on the background scope.
     */
    @JvmStatic
    fun initIfNeeded(config: SayKitConfig, environmentParams: String?) {
        if (SayKitManager.initState != SayKitInitState.None) {
            ServiceLocator.logger.value.debug("SayKit init was started earlier.")
        } else {
            SayKitManager.initState = SayKitInitState.Platform
            // Whole seconds are truncated to Int.
            SayKitManager.initTimestamp = TimeUtil.currentSeconds().toInt()
            // The config is stored before the launch, so code that reads SayKitManager.config
            // while init is running, such as getRemoteConfigPath or the disableInterstitial check
            // in showRewarded, finds it.
            SayKitManager.config = config
            ServiceLocator.backgroundScope.value.launch { SayKitManager.init(config, environmentParams) }
        }
    }

    @JvmStatic
    fun isFacebookSdkInitialized(): Boolean {
        return FacebookSdk.isInitialized()
    }

    /**
     * Returns true only when the network config has loaded and its runtime status is 1 and
     * gdpr_applicable is positive; before the config loads it returns false.
     */
    @JvmStatic
    fun isGdprApplicable(): Boolean {
        // Read only for its side effect of obtaining the remote-config access before
        // networkConfigLoaded is checked.
        ServiceLocator.remoteConfigAccess.value
        if (RemoteConfigManager.networkConfigLoaded) {
            if (SayKitManager.remoteConfig().runtime.status == 1 &&
                SayKitManager.remoteConfig().runtime.gdpr_applicable > 0
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false while ads are disabled. Otherwise the place is normalized: null becomes
     * "ad_interstitial_null", a blank place becomes "ad_interstitial_empty", and any other place
     * is trimmed, so "  shop " looks up "shop". The popup type comes from the place's ads group.
     */
    @JvmStatic
    fun isInterstitialWithCustomPopup(place: String?): Boolean {
        if (!AdsManager.isAdsEnabled.value) return false
        val placeName = if (place == null) {
            "ad_interstitial_null"
        } else {
            place.trim().let { if (it.isEmpty()) "ad_interstitial_empty" else it }
        }
        val popupType = try {
            // An unknown place gives Disabled. A known place whose group is missing passes 0 to
            // AdPopupType.create.
            val adsPlace = SayKitManager.remoteConfig().findAdsPlace(placeName)
            if (adsPlace != null) {
                val adsGroup = SayKitManager.remoteConfig().findAdsGroup(adsPlace.group)
                AdPopupType.create(adsGroup?.show_popup ?: 0)
            } else {
                AdPopupType.Disabled
            }
        } catch (e: Throwable) {
            TutorialTracker.logEvent(action = "sk_exception", user = "GetPopupType " + e.message)
            AdPopupType.Disabled
        }
        return popupType == AdPopupType.Custom
    }

    /**
     * Reads the premium flag under the Storage lock.
     */
    @JvmStatic
    fun isPremium(): Boolean = synchronized(Storage) { Storage.premium }

    /**
     * Uses the same gate as showRewarded: ads enabled, the placement not skipped (rewarded=true,
     * minimum duration 0), and either an interstitial-for-reward or a rewarded ad ready. Place
     * normalization matches showRewarded.
     */
    @JvmStatic
    fun isRewardedAvailable(place: String?): Boolean {
        if (!AdsManager.isAdsEnabled.value) return false
        val placeName = if (place == null) {
            "ad_rewarded_null"
        } else {
            place.trim().let { if (it.isEmpty()) "ad_rewarded_empty" else it }
        }
        return !AdsManager.isPlacementBlocked(placeName, true, 0) &&
            (AdsManager.isInterstitialRewardReady() || AdsManager.isRewardedReady())
    }

    /**
     * Checks only the config status of the placement, not whether an ad has loaded. Before the
     * config update completes, and for a place that is not in the config, it returns true whenever
     * ads are enabled.
     */
    @JvmStatic
    fun isRewardedPlacementAvailable(place: String?): Boolean {
        if (!AdsManager.isAdsEnabled.value) return false
        val placeName = if (place == null) {
            "ad_rewarded_null"
        } else {
            place.trim().let { if (it.isEmpty()) "ad_rewarded_empty" else it }
        }
        // Read only for its side effect of obtaining the remote-config access before
        // updateCompleted is checked.
        AdsManager.remoteConfigManager()
        if (RemoteConfigManager.updateCompleted) {
            val adsPlace = SayKitManager.remoteConfig().findAdsPlace(placeName)
            if (adsPlace != null && adsPlace.status == AdsManager.disabledStatus) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun logCrashlytics(message: String?) {
        val message = message.orEmpty
        // The Crashlytics instance is fetched and discarded before the direct Firebase call below.
        ExternalAnalytics.crashlytics()
        Firebase.crashlytics.log(message)
    }

    @JvmStatic
    fun logCrashlyticsException(throwable: Throwable?) {
        // A null throwable is ignored without any log.
        if (throwable != null) {
            ExternalAnalytics.crashlytics()
            Firebase.crashlytics.recordException(throwable)
        }
    }

    /**
     * Takes one of three paths. If the analytics tracker is not initialized, the event is dropped
     * and an em_error is logged instead. A zero value logs the event without a value and adds a
     * "version" key to the bundle. A nonzero value logs with that value and leaves the params
     * untouched.
     */
    @JvmStatic
    fun logFacebookEvent(name: String?, valueToSum: Float, params: Bundle?) {
        val name = name.orEmpty
        if (!ExternalAnalytics.isFacebookInitialized) {
            TutorialTracker.logEvent(
                action = "em_error",
                user = "Facebook is not initialized. trackFacebookEvent:$name",
            )
        } else if (valueToSum == 0.0f) {
            val logger = ExternalAnalytics.facebookLogger()
            // When the caller passes a Bundle, that same object is modified by putString; only a
            // null params gets a fresh Bundle.
            val bundle = params ?: Bundle()
            bundle.putString("version", "a2")
            logger.logger.logEvent(name, bundle)
        } else {
            ExternalAnalytics.facebookLogger().logEvent(name, valueToSum.toDouble(), params)
        }
    }

    /**
     * A nonzero value is added under the "value" key; zero adds nothing. As in logFacebookEvent, a
     * Bundle passed by the caller is modified in place.
     */
    @JvmStatic
    fun logFirebaseEvent(name: String?, valueToSum: Float, params: Bundle?) {
        val name = name.orEmpty
        val bundle = params ?: Bundle()
        if (valueToSum != 0.0f) {
            bundle.putFloat("value", valueToSum)
        }
        ExternalAnalytics.firebaseAnalytics()
        Firebase.analytics.logEvent(name, bundle)
    }

    /**
     * Returns false when called within 15 seconds of the last accepted request. With
     * lastUpdateRequestTime at 100, a call at 115 gives 15 ≤ 15 and is refused, while a call at
     * 116 is accepted and stores 116. True means a refresh was launched, not that it finished.
     */
    @JvmStatic
    fun requestRemoteConfigUpdate(): Boolean {
        configStore
        val retryIntervalSeconds = 15
        if (TimeUtil.currentSeconds().toInt() - RemoteConfigManager.lastUpdateRequestTime <= retryIntervalSeconds) return false
        // The time is stamped before the refresh is launched, so the 15-second window counts from
        // the request, not from its completion.
        RemoteConfigManager.lastUpdateRequestTime = TimeUtil.currentSeconds().toInt()
        ServiceLocator.backgroundScope.value.launch { WarmUpLambda().invoke(this) }
        return true
    }

    @JvmStatic
    fun setCrashlyticsParam(key: String?, value: String?) {
        // Null keys and values are normalized before reaching Crashlytics, and setUserProperty
        // below does the same.
        val key = key.orEmpty
        val value = value.orEmpty
        ExternalAnalytics.crashlytics()
        Firebase.crashlytics.setCustomKey(key, value)
    }

    @JvmStatic
    fun setFirebaseUserProperty(key: String?, value: String?) {
        val key = key.orEmpty
        val value = value.orEmpty
        ExternalAnalytics.firebaseAnalytics()
        Firebase.analytics.setUserProperty(key, value)
    }

    /**
     * Works only once: after either rate-app method has run, this returns false. It persists the
     * shown flag, updates the state flow and tracks rate_app with the given rate and "custom".
     * Unlike showRateAppPopup, it does not start the platform rating request.
     */
    @JvmStatic
    fun showCustomRateAppPopup(rate: Int): Boolean {
        val manager = ServiceLocator.rateAppManager.value
        if (manager.isRateAppShown.value) return false
        // Read only for its side effect; the settings value is unused.
        manager.remoteSettings
        // The flag is written and saved under the Storage lock before the in-memory flow is
        // updated.
        synchronized(UserFlags) {
            UserFlags.rateAppShown = true
            UserFlags.save()
        }
        manager.isRateAppShown.value = true
        ServiceLocator.analytics.value.track("rate_app", param1 = rate, extra = "custom")
        return true
    }

    /**
     * The same one-time gate as showCustomRateAppPopup applies. After persisting the flag and
     * tracking, it launches requestRating on the manager's main scope and returns true at once,
     * before the prompt appears.
     */
    @JvmStatic
    fun showRateAppPopup(): Boolean {
        val manager = ServiceLocator.rateAppManager.value
        if (manager.isRateAppShown.value) return false
        manager.remoteSettings
        synchronized(UserFlags) {
            UserFlags.rateAppShown = true
            UserFlags.save()
        }
        manager.isRateAppShown.value = true
        ServiceLocator.analytics.value.track("rate_app")
        manager.mainScope.launch { manager.requestRating() }
        return true
    }

    /**
     * Returns true only when a show was started. The place is normalized as in
     * isRewardedAvailable, and a skipped placement returns false without tracking. If an
     * interstitial-for-reward is preferred but the debounce below fails, the method returns false
     * without trying the rewarded ad.
     */
    @JvmStatic
    fun showRewarded(place: String?, callback: SayKitRewardedClosedCallback?): Boolean {
        if (!AdsManager.isAdsEnabled.value) return false
        val placeName = if (place == null) {
            "ad_rewarded_null"
        } else {
            place.trim().let { if (it.isEmpty()) "ad_rewarded_empty" else it }
        }
        if (AdsManager.isPlacementBlocked(placeName, true, 0)) return false
        if (AdsManager.isInterstitialRewardReady()) {
            // An interstitial is shown in place of the rewarded ad.
            if (TimeUtil.currentSeconds().toInt() - AdsManager.lastInterstitialShownTime > 1) {
                // Reached only when at least two whole seconds have passed since the last
                // interstitial: shown at 100, a call at 101 gives 1, which is not > 1, while a
                // call at 102 goes ahead.
                AdsManager.adState = AdType.Interstitial
                AdsManager.lastInterstitialShownTime = TimeUtil.currentSeconds().toInt()
                // Revenues are scaled by 100000 and rounded, so 0.00123 becomes 123; a missing ad
                // reports 0.
                ServiceLocator.analytics.value.track(
                    "sk_interstitial_reward",
                    param1 = AdsManager.loadedInterstitial?.let { (it.revenue * 100000).roundToInt() } ?: 0,
                    param2 = AdsManager.loadedRewarded?.let { (it.revenue * 100000).roundToInt() } ?: 0,
                    extra = AdsManager.lastInterstitialAd?.let { MaxAdUtils.toJson(it) },
                    extra2 = AdsManager.lastRewardedAd?.let { MaxAdUtils.toJson(it) },
                )
                // The tag is built with rewarded=true, because this interstitial stands in for a
                // rewarded ad.
                val interstitialTag = AdsManager.loadedInterstitial?.let { MaxMediation.adTag(it, true) }
                AdsManager.trackRewardedEvent(placeName, "interstitial_tag", interstitialTag)
                // The wait for the reward is launched before the disableInterstitial check. With
                // that flag set, the caller still gets true and a waiting coroutine, but no
                // interstitial is shown.
                ServiceLocator.mainScope.value.launch {
                    AdsManager.awaitInterstitialReward(placeName, callback)
                }
                if (SayKitManager.config.disableInterstitial) {
                    return true
                }
                MaxMediation.scope().launch { MaxMediation.showInterstitial() }
                return true
            }
        } else if (AdsManager.isRewardedReady()) {
            // Uses the same two-second debounce as above, timed against the last rewarded show.
            if (TimeUtil.currentSeconds().toInt() - AdsManager.lastRewardedShownTime > 1) {
                AdsManager.lastRewardedShownTime = TimeUtil.currentSeconds().toInt()
                AdsManager.trackRewardedEvent(placeName, "rewarded_tag", AdsManager.rewardedTag)
                // The callback, place, granted flag and click count are reset before the show is
                // launched, so values from an earlier rewarded show are not carried into this one.
                AdsManager.rewardedCallback = callback
                AdsManager.rewardedPlace = placeName
                AdsManager.rewardedGranted = false
                AdsManager.adState = AdType.Rewarded
                AdsManager.rewardedAttempt = 0
                MaxMediation.scope().launch { MaxMediation.showRewarded() }
                return true
            }
        } else {
            // When neither kind of ad is ready, the miss is tracked and the method returns false.
            AdsManager.trackRewardedEvent(placeName, "rewarded_not_loaded", null)
        }
        return false
    }

    @JvmStatic
    fun trackApplicationLoaded() {
        // The value sent is the seconds elapsed since the load timer's startTime, which
        // attachActivity creates before startup.
        val timer = ServiceLocator.appLoadTimer.value
        TutorialTracker.logEvent(
            action = "app_loaded",
            value = TutorialTracker.secondsSince(timer.startTime),
            secondaryValue = TutorialTracker.appLoadedValue,
        )
    }

    @JvmStatic
    fun trackChunkCompleted(params: String?) {
        // Null params are normalized before TutorialTracker closes the chunk; chunkFailed below
        // does the same.
        TutorialTracker.chunkCompleted(params.orEmpty)
    }

    @JvmStatic
    fun trackChunkFailed(params: String?) {
        TutorialTracker.chunkFailed(params.orEmpty)
    }

    @JvmStatic
    fun trackChunkStarted(name: String?, number: Int, params: String?) {
        val name = name.orEmpty
        val params = params.orEmpty
        // The start second, number and name are stored as shared TutorialTracker state before the
        // event is logged.
        TutorialTracker.chunkStartSeconds = TimeUtil.currentSeconds().toInt()
        TutorialTracker.chunkNumber = number
        TutorialTracker.chunkName = name
        TutorialTracker.logEvent(
            action = "chunk_started",
            value = number,
            user = name,
            item = params,
        )
    }

    @JvmStatic
    fun trackClick(screen: String?, element: String?) {
        // Builds "screen:element" only when the screen string is non-empty: ("shop", "buy") sends
        // "shop:buy", while (null, "buy") sends "buy". A whitespace-only screen is still joined.
        val elementName = element.orEmpty
        val screen = screen.orEmpty
        TutorialTracker.logEvent(
            action = "click",
            user = if (screen.length > 0) "$screen:$elementName" else elementName,
        )
    }

    @JvmStatic
    fun trackEvent(
        name: String?, param1: Int, param2: Int, param3: Int, param4: Int,
        extra1: String?, extra2: String?, tag: String?,
    ) {
        // Null strings are normalized; the four ints pass through unchanged.
        val name = name.orEmpty
        val extra1 = extra1.orEmpty
        val extra2 = extra2.orEmpty
        val tag = tag.orEmpty
        ServiceLocator.analytics.value.track(
            name,
            param1 = param1, param2 = param2, param3 = param3, param4 = param4,
            extra = extra1, extra2 = extra2, tag = tag,
        )
    }

    @JvmStatic
    fun trackHardIncome(amount: Int, total: Int, place: String?, extra: String?) {
        val extra = extra.orEmpty
        val place = place.orEmpty
        val settings = TutorialTracker.getSettings()
        // The new balance is total + amount, so total is taken as the balance before this income:
        // total 50 and amount 10 store 60, while the event's secondaryValue stays 50. The cast
        // throws if the settings object is not a PlayerStateImpl.
        val newCurrency = total + amount
        (settings as PlayerStateImpl).hCurrency = newCurrency
        // The balance is persisted as well as set on the player state, so it survives a restart.
        LocalPrefsCache.putInt("SAYKIT_ANALYTIC_HCURRENCY", newCurrency)
        TutorialTracker.logEvent(
            action = "hard_income",
            value = amount,
            secondaryValue = total,
            user = place,
            item = extra,
        )
    }

    @JvmStatic
    fun trackHardOutcome(amount: Int, total: Int, place: String?, extra: String?) {
        val extra = extra.orEmpty
        val place = place.orEmpty
        val settings = TutorialTracker.getSettings()
        // The outcome subtracts: total 50 and amount 10 store 40, and the event still reports
        // total 50.
        val newCurrency = total - amount
        (settings as PlayerStateImpl).hCurrency = newCurrency
        LocalPrefsCache.putInt("SAYKIT_ANALYTIC_HCURRENCY", newCurrency)
        TutorialTracker.logEvent(
            action = "hard_outcome",
            value = amount,
            secondaryValue = total,
            user = place,
            item = extra,
        )
    }

    @JvmStatic
    fun trackInterstitialOffer(place: String?, extra: String?) {
        // The place stays nullable for trackOffer. The final false separates interstitial offers
        // from rewarded ones, which pass true.
        TutorialTracker.trackOffer(place, extra.orEmpty, TutorialTracker.interstitialOfferType, false)
    }

    @JvmStatic
    fun trackItem(name: String?, ownedItems: Int, itemSourceType: SayKitItemSourceType, params: String?) {
        val name = name.orEmpty
        val params = params.orEmpty
        // secondaryValue carries the code of the item source type, not its name.
        TutorialTracker.logEvent(
            action = "item",
            value = ownedItems,
            secondaryValue = itemSourceType.code,
            user = name,
            item = params,
        )
    }

    @JvmStatic
    fun trackItemLoss(name: String?, ownedItems: Int, itemSourceType: SayKitItemSourceType, params: String?) {
        val name = name.orEmpty
        val params = params.orEmpty
        TutorialTracker.logEvent(
            action = "item_loss",
            value = ownedItems,
            secondaryValue = itemSourceType.code,
            user = name,
            item = params,
        )
    }

    @JvmStatic
    fun trackLevelCompleted(level: Int, score: Int, number: Int, extra1: String?, extra2: String?, tag: String?) {
        val tag = tag.orEmpty
        val extra1 = extra1.orEmpty
        val extra2 = extra2.orEmpty
        (TutorialTracker.getSettings() as PlayerStateImpl).level = level
        // The level is stored both on the player state and in prefs before the event is logged.
        LocalPrefsCache.putInt("SAYKIT_ANALYTIC_LEVEL", level)
        // The duration counts only if this level matches the one trackLevelStarted last recorded.
        // Level 5 started at 1000 and completed at 1042 gives 42; completing level 6 instead sends
        // 0.
        val duration = TimeUtil.currentSeconds().toInt() - TutorialTracker.levelStartSeconds
        TutorialTracker.logLevelEvent(
            action = "level_completed",
            tag = tag,
            value = if (TutorialTracker.currentLevel != level) 0 else duration,
            secondaryValue = score,
            tertiaryValue = number,
            extra1 = extra1,
            extra2 = extra2,
        )
        // Finishing a level also closes any open chunk, with empty params.
        TutorialTracker.chunkCompleted("")
        if (LevelTracker.isEnabled) {
            // Every level since the last tracked one counts as completed.
            for (completedLevel in LevelTracker.lastCompletedLevel..level) {
                // The range is inclusive at both ends: with lastCompletedLevel 3 and level 5,
                // milestones fire for 3, 4 and 5. If level is below lastCompletedLevel, the range
                // is empty and no milestone fires.
                LevelTracker.trackMilestone("level_completed_$completedLevel", false)
            }
            // The last completed level is set to this level even when the loop above did not run.
            LevelTracker.lastCompletedLevel = level
            LocalPrefsCache.putInt(LevelTracker.lastCompletedLevelKey, level)
            val size = LevelTracker.levelCompletedIntervals.size
            for (i in 0 until size) {
                val interval = LevelTracker.levelCompletedIntervals[i]
                // Each interval whose multiple this level is fires its milestone: with intervals 5
                // and 10, level 10 fires both and level 15 fires only the one for 5.
                if (level % interval == 0) {
                    LevelTracker.trackMilestone("level_completed_every_$interval", true)
                }
            }
        }
    }

    @JvmStatic
    fun trackLevelExtraCompleted(score: Int, number: Int, extra1: String?, extra2: String?, tag: String?) {
        val tag = tag.orEmpty
        val extra1 = extra1.orEmpty
        val extra2 = extra2.orEmpty
        // The duration counts only if tag matches the extra recorded by trackLevelExtraStarted;
        // otherwise 0 is sent.
        val duration = TimeUtil.currentSeconds().toInt() - TutorialTracker.extraStartSeconds
        TutorialTracker.logLevelEvent(
            action = "level_extra_completed",
            tag = tag,
            value = if (TutorialTracker.currentExtra != tag) 0 else duration,
            secondaryValue = score,
            tertiaryValue = number,
            extra1 = extra1,
            extra2 = extra2,
        )
        TutorialTracker.chunkCompleted("")
    }

    @JvmStatic
    fun trackLevelExtraFailed(score: Int, number: Int, extra1: String?, extra2: String?, tag: String?) {
        val tag = tag.orEmpty
        val extra1 = extra1.orEmpty
        val extra2 = extra2.orEmpty
        // Uses the same tag-matched duration rule as trackLevelExtraCompleted, and then closes any
        // open chunk as failed.
        val duration = TimeUtil.currentSeconds().toInt() - TutorialTracker.extraStartSeconds
        TutorialTracker.logLevelEvent(
            action = "level_extra_failed",
            tag = tag,
            value = if (TutorialTracker.currentExtra != tag) 0 else duration,
            secondaryValue = score,
            tertiaryValue = number,
            extra1 = extra1,
            extra2 = extra2,
        )
        TutorialTracker.chunkFailed("")
    }

    @JvmStatic
    fun trackLevelExtraStarted(number: Int, extra1: String?, extra2: String?, tag: String?) {
        val tag = tag.orEmpty
        val extra1 = extra1.orEmpty
        val extra2 = extra2.orEmpty
        // The tag and start second stored here are what the extra completed and failed calls
        // compare against.
        TutorialTracker.currentExtra = tag
        TutorialTracker.extraStartSeconds = TimeUtil.currentSeconds().toInt()
        TutorialTracker.logLevelEvent(
            action = "level_extra_started",
            tag = tag,
            tertiaryValue = number,
            extra1 = extra1,
            extra2 = extra2,
        )
    }

    @JvmStatic
    fun trackLevelFailed(level: Int, score: Int, number: Int, extra1: String?, extra2: String?, tag: String?) {
        val tag = tag.orEmpty
        val extra1 = extra1.orEmpty
        val extra2 = extra2.orEmpty
        (TutorialTracker.getSettings() as PlayerStateImpl).level = level
        LocalPrefsCache.putInt("SAYKIT_ANALYTIC_LEVEL", level)
        val duration = TimeUtil.currentSeconds().toInt() - TutorialTracker.levelStartSeconds
        TutorialTracker.logLevelEvent(
            action = "level_failed",
            tag = tag,
            value = if (TutorialTracker.currentLevel != level) 0 else duration,
            secondaryValue = score,
            tertiaryValue = number,
            extra1 = extra1,
            extra2 = extra2,
        )
        TutorialTracker.chunkFailed("")
    }

    @JvmStatic
    fun trackLevelStageCompleted(score: Int, number: Int, extra1: String?, extra2: String?, tag: String?) {
        val tag = tag.orEmpty
        val extra1 = extra1.orEmpty
        val extra2 = extra2.orEmpty
        // Stages are matched by number against currentStage rather than by tag, so another number
        // sends duration 0.
        val duration = TimeUtil.currentSeconds().toInt() - TutorialTracker.stageStartSeconds
        TutorialTracker.logLevelEvent(
            action = "level_stage_completed",
            tag = tag,
            value = if (TutorialTracker.currentStage != number) 0 else duration,
            secondaryValue = score,
            tertiaryValue = number,
            extra1 = extra1,
            extra2 = extra2,
        )
        TutorialTracker.chunkCompleted("")
    }

    @JvmStatic
    fun trackLevelStageFailed(score: Int, number: Int, extra1: String?, extra2: String?, tag: String?) {
        val tag = tag.orEmpty
        val extra1 = extra1.orEmpty
        val extra2 = extra2.orEmpty
        val duration = TimeUtil.currentSeconds().toInt() - TutorialTracker.stageStartSeconds
        TutorialTracker.logLevelEvent(
            action = "level_stage_failed",
            tag = tag,
            value = if (TutorialTracker.currentStage != number) 0 else duration,
            secondaryValue = score,
            tertiaryValue = number,
            extra1 = extra1,
            extra2 = extra2,
        )
        TutorialTracker.chunkFailed("")
    }

    @JvmStatic
    fun trackLevelStageStarted(number: Int, extra1: String?, extra2: String?, tag: String?) {
        val tag = tag.orEmpty
        val extra1 = extra1.orEmpty
        val extra2 = extra2.orEmpty
        // The stage number and start second stored here feed the stage completed and failed
        // durations.
        TutorialTracker.currentStage = number
        TutorialTracker.stageStartSeconds = TimeUtil.currentSeconds().toInt()
        TutorialTracker.logLevelEvent(
            action = "level_stage_started",
            tag = tag,
            tertiaryValue = number,
            extra1 = extra1,
            extra2 = extra2,
        )
    }

    @JvmStatic
    fun trackLevelStarted(level: Int, score: Int, number: Int, extra1: String?, extra2: String?, tag: String?) {
        val tag = tag.orEmpty
        val extra1 = extra1.orEmpty
        val extra2 = extra2.orEmpty
        (TutorialTracker.getSettings() as PlayerStateImpl).level = level
        LocalPrefsCache.putInt("SAYKIT_ANALYTIC_LEVEL", level)
        // currentLevel and levelStartSeconds are what trackLevelCompleted and trackLevelFailed
        // compare against to compute duration.
        TutorialTracker.currentLevel = level
        TutorialTracker.levelStartSeconds = TimeUtil.currentSeconds().toInt()
        TutorialTracker.logLevelEvent(
            action = "level_started",
            tag = tag,
            secondaryValue = score,
            tertiaryValue = number,
            extra1 = extra1,
            extra2 = extra2,
        )
        if (LevelTracker.isEnabled) {
            // 2147483642 is Int.MAX_VALUE − 5, so the increment can never overflow. Once the count
            // passes that value, attempts are no longer counted, persisted or tracked.
            if (LevelTracker.attemptCount <= 2147483642) {
                LevelTracker.attemptCount += 1
                LocalPrefsCache.putInt(LevelTracker.attemptCountKey, LevelTracker.attemptCount)
                // One milestone is sent per attempt count, such as level_attempt_3 on the third
                // start.
                LevelTracker.trackMilestone("level_attempt_${LevelTracker.attemptCount}", false)
                val size = LevelTracker.attemptIntervals.size
                for (i in 0 until size) {
                    val interval = LevelTracker.attemptIntervals[i]
                    // With intervals 2 and 5, the tenth attempt fires both interval milestones and
                    // the fourth fires only the one for 2.
                    if (LevelTracker.attemptCount % interval == 0) {
                        LevelTracker.trackMilestone("level_attempt_every_$interval", true)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun trackRewardedOffer(place: String?, extra: String?) {
        // The true flag marks this as a rewarded offer; trackInterstitialOffer passes false.
        TutorialTracker.trackOffer(place, extra.orEmpty, TutorialTracker.rewardedOfferType, true)
    }

    @JvmStatic
    fun trackScreen(screen: String?) {
        TutorialTracker.logEvent(
            action = "screen",
            user = screen.orEmpty,
        )
    }

    @JvmStatic
    fun trackSoftIncome(amount: Int, total: Int, place: String?, extra: String?) {
        val extra = extra.orEmpty
        val place = place.orEmpty
        val settings = TutorialTracker.getSettings()
        // Mirrors trackHardIncome, but for the soft balance under its own prefs key: total 50 and
        // amount 10 store 60.
        val newCurrency = total + amount
        (settings as PlayerStateImpl).sCurrency = newCurrency
        LocalPrefsCache.putInt("SAYKIT_ANALYTIC_SCURRENCY", newCurrency)
        TutorialTracker.logEvent(
            action = "soft_income",
            value = amount,
            secondaryValue = total,
            user = place,
            item = extra,
        )
    }

    @JvmStatic
    fun trackSoftOutcome(amount: Int, total: Int, place: String?, extra: String?) {
        val extra = extra.orEmpty
        val place = place.orEmpty
        val settings = TutorialTracker.getSettings()
        // total 50 and amount 10 store 40; the event keeps total and amount as given.
        val newCurrency = total - amount
        (settings as PlayerStateImpl).sCurrency = newCurrency
        LocalPrefsCache.putInt("SAYKIT_ANALYTIC_SCURRENCY", newCurrency)
        TutorialTracker.logEvent(
            action = "soft_outcome",
            value = amount,
            secondaryValue = total,
            user = place,
            item = extra,
        )
    }

    @JvmStatic
    fun trackTutorialCompleted() {
        // Fires once per install through a persisted 0/1 flag. While LevelTracker is disabled
        // nothing happens and the flag stays unset, so a later call made while it is enabled can
        // still fire.
        if (LevelTracker.isEnabled) {
            val tutorialCompleteKey = LevelTracker.tutorialCompletedKey
            if (LocalPrefsCache.getInt(tutorialCompleteKey) == 0) {
                LevelTracker.trackSingleMilestone("tutorial_completed")
                LocalPrefsCache.putInt(tutorialCompleteKey, 1)
            }
        }
    }

    @JvmStatic
    fun trackTutorialStep(name: String?, step: String?) {
        val name = name.orEmpty
        val step = step.orEmpty

        // Name "intro" and step "1" give "intro_1". With history "intro_1, intro_10, ", the search
        // for ", intro_1, " in ", intro_1, intro_10, " finds a match, so nothing is logged. Pairs
        // that join to the same text, such as ("a_b", "c") and ("a", "b_c"), count as one step.
        val historyEntry = "${name}_$step"
        // Each name_step pair is counted once. History is kept as one persisted string of entries,
        // each followed by ", "; a whole entry is matched, not the end of a longer one.
        if (", $historyEntry, " !in ", ${TutorialTracker.tutorialHistory}") {
            // The count advances only for pairs not seen before, so it equals the number of
            // distinct steps. It is persisted together with the history.
            TutorialTracker.tutorialStepCount += 1
            TutorialTracker.logEvent(
                action = "tutorial_step",
                value = TutorialTracker.tutorialStepCount,
                user = name,
                item = step,
            )
            TutorialTracker.tutorialHistory += "$historyEntry, "
            LocalPrefsCache.putString(TutorialTracker.tutorialHistoryKey, TutorialTracker.tutorialHistory)
            LocalPrefsCache.putInt(TutorialTracker.tutorialStepKey, TutorialTracker.tutorialStepCount)
        }
    }

    @JvmStatic
    fun trackChunkCompleted(params: Map<String, Any>?) {
        // The map is serialized by JsonSerializer using a Gson TypeToken for Map<String, Any>; a
        // null map is passed as an empty string. The other Map overloads below follow the same
        // rule.
        val json = if (params != null) {
            JsonSerializer.toJson(params, object : TypeToken<Map<String, Any>>() {}.type)
        } else {
            ""
        }
        TutorialTracker.chunkCompleted(json)
    }

    @JvmStatic
    fun trackChunkFailed(params: Map<String, Any>?) {
        val json = if (params != null) {
            JsonSerializer.toJson(params, object : TypeToken<Map<String, Any>>() {}.type)
        } else {
            ""
        }
        TutorialTracker.chunkFailed(json)
    }

    @JvmStatic
    fun trackItem(name: String?, ownedItems: Int, itemSourceType: SayKitItemSourceType, params: Map<String, Any>?) {
        // The same as the String overload, except that params arrive as a map and are serialized
        // to JSON first.
        val name = name.orEmpty
        val json = if (params != null) {
            JsonSerializer.toJson(params, object : TypeToken<Map<String, Any>>() {}.type)
        } else {
            ""
        }
        TutorialTracker.logEvent(
            action = "item",
            value = ownedItems,
            secondaryValue = itemSourceType.code,
            user = name,
            item = json,
        )
    }

    @JvmStatic
    fun trackItemLoss(name: String?, ownedItems: Int, itemSourceType: SayKitItemSourceType, params: Map<String, Any>?) {
        // A map version of trackItemLoss; the JSON serialization happens on the calling thread.
        val name = name.orEmpty
        val json = if (params != null) {
            JsonSerializer.toJson(params, object : TypeToken<Map<String, Any>>() {}.type)
        } else {
            ""
        }
        TutorialTracker.logEvent(
            action = "item_loss",
            value = ownedItems,
            secondaryValue = itemSourceType.code,
            user = name,
            item = json,
        )
    }

    @JvmStatic
    fun trackChunkStarted(name: String?, number: Int, params: Map<String, Any>?) {
        val name = name.orEmpty
        val json = if (params != null) {
            JsonSerializer.toJson(params, object : TypeToken<Map<String, Any>>() {}.type)
        } else {
            ""
        }
        // The shared chunk state is set in the same order as in the String overload, before the
        // event is logged.
        TutorialTracker.chunkStartSeconds = TimeUtil.currentSeconds().toInt()
        TutorialTracker.chunkNumber = number
        TutorialTracker.chunkName = name
        TutorialTracker.logEvent(
            action = "chunk_started",
            value = number,
            user = name,
            item = json,
        )
    }

    @JvmStatic
    fun checkInAppProduct(json: String?, callback: SayKitInAppProductCallback?) {
        // A null json returns at once, and the callback is never invoked.
        json ?: return
        scope.launch { SayKitManager.checkInAppProduct(json, callback) }
    }

    @JvmStatic
    fun disablePremium() {
        // Premium changes and the GDPR calls below are launched on the main scope and return
        // before the work completes.
        scope.launch { SayKitManager.disablePremium() }
    }

    @JvmStatic
    fun enablePremium() {
        scope.launch { SayKitManager.enablePremium() }
    }

    @JvmStatic
    fun grantGdprConsent() {
        scope.launch { SayKitManager.grantGdprConsent() }
    }

    @JvmStatic
    fun hideBanner() {
        // Unlike most calls here, banner visibility is changed synchronously on the caller's
        // thread.
        SayKitManager.hideBanner(true)
    }

    @JvmStatic
    fun initSharedModule(activity: Activity) {
        // Forwards to the shared module's Activity extension with this activity.
        activity.initSharedModule()
    }

    @JvmStatic
    fun isInterstitialAvailable(place: String?, countdown: Int): Boolean =
        AdsManager.isInterstitialAvailable(place, countdown)

    @JvmStatic
    fun openGooglePlaySubscriptionCenter(productId: String?) {
        scope.launch { SayKitManager.openSubscriptionCenter(productId) }
    }

    @JvmStatic
    fun openSupportPage(extra: String?): String {
        // The id is generated and returned synchronously, before the page opens, so the caller can
        // match it to the support request. A blank extra reaches the opener as null.
        val supportId = UUID.randomUUID().toString()
        scope.launch { SayKitManager.openSupportPage(supportId, extra) }
        return supportId
    }

    @JvmStatic
    fun overrideLanguage(language: SayKitLanguage?) {
        // A null language is ignored.
        if (language == null) return
        scope.launch { SayKitManager.overrideLanguage(language) }
    }

    @JvmStatic
    fun requestConfigMigration(sourceVersion: String?) {
        // A null source version is normalized with orEmpty inside the wrapper before the reload
        // runs.
        scope.launch { SayKitManager.requestConfigMigration(sourceVersion) }
    }

    @JvmStatic
    fun requestNotificationToken() {
        scope.launch { NotificationTokenManager.requestToken() }
    }

    @JvmStatic
    fun revokeGdprConsent() {
        scope.launch { SayKitManager.revokeGdprConsent() }
    }

    @JvmStatic
    fun setPlayerId(value: String?) {
        // A null player id is normalized with orEmpty before the tracking init runs.
        scope.launch { SayKitManager.setPlayerId(value) }
    }

    @JvmStatic
    fun showBanner() {
        SayKitManager.showBanner(true)
    }

    @JvmStatic
    fun showInterstitial(place: String?, countdown: Int, callback: SayKitInterstitialClosedCallback?): Boolean =
        AdsManager.showInterstitial(place, callback, countdown)

    @JvmStatic
    fun showInterstitialWithPopup(place: String?, countdown: Int, callback: SayKitInterstitialClosedCallback?): Boolean =
        AdsManager.showInterstitial(place, callback, countdown)

    @JvmStatic
    fun trackAvailableMemory() {
        scope.launch { SayKitManager.trackAvailableMemory() }
    }

    @JvmStatic
    fun trackInAppOffer(place: String?, extra: String?) {
        scope.launch { SayKitManager.trackInAppOffer(place, extra) }
    }

    /**
     * Each setter stores the reference in a core singleton field, replacing any earlier one;
     * passing null stores null.
     */
    object Callbacks {
        @JvmStatic
        fun setAdShownCallback(callback: SayKitAdShownCallback?) {
            AdsManager.adShownCallback = callback
        }

        @JvmStatic
        fun setBannerDisplayedCallback(callback: SayKitBannerDisplayedCallback?) {
            AdsManager.bannerDisplayedCallback = callback
        }

        @JvmStatic
        fun setBannerRevenuePaidCallback(callback: SayKitBannerRevenuePaidCallback?) {
            AdsManager.bannerRevenuePaidCallback = callback
        }

        @JvmStatic
        fun setInitStateChangedCallback(callback: SayKitInitStateChangedCallback?) {
            SayKitManager.initStateChangedCallback = callback
        }

        @JvmStatic
        fun setInterstitialDisplayedCallback(callback: SayKitInterstitialDisplayedCallback?) {
            AdsManager.interstitialDisplayedCallback = callback
        }

        @JvmStatic
        fun setInterstitialRevenuePaidCallback(callback: SayKitInterstitialRevenuePaidCallback?) {
            AdsManager.interstitialRevenuePaidCallback = callback
        }

        @JvmStatic
        fun setNotificationTokenReceivedCallback(callback: SayKitNotificationTokenReceivedCallback?) {
            NotificationTokenManager.callback = callback
        }

        /**
         * Reads the remote-config access first for its side effect, then stores both the callback
         * and whether it should also be called during init.
         */
        @JvmStatic
        fun setRemoteConfigUpdatedCallback(needsCallInInit: Boolean, callback: SayKitRemoteConfigUpdatedCallback?) {
            SayKit.configStore
            RemoteConfigManager.callInInit = needsCallInInit
            RemoteConfigManager.updateCallback = callback
        }

        @JvmStatic
        fun setRewardedDisplayedCallback(callback: SayKitRewardedDisplayedCallback?) {
            AdsManager.rewardedDisplayedCallback = callback
        }

        @JvmStatic
        fun setRewardedRevenuePaidCallback(callback: SayKitRewardedRevenuePaidCallback?) {
            AdsManager.rewardedRevenuePaidCallback = callback
        }
    }

    object Debug {
        /**
         * The cast throws if the thermal monitor in the locator is not a StateTracker.
         */
        @JvmStatic
        fun getThermalState(): String = (ServiceLocator.thermalStateMonitor.value as StateTracker).state

        @JvmStatic
        fun changeLanguage(language: SayKitLanguage?) {
            if (language == null) return
            SayKit.scope.launch { SayKitManager.changeLanguage(language) }
        }

        @JvmStatic
        fun overrideTrackLevel(level: Int) {
            // Launched like the other debug actions; the calls return before the change takes
            // effect.
            SayKit.scope.launch { SayKitManager.overrideTrackLevel(level) }
        }

        @JvmStatic
        fun setLogsEnabled(enabled: Boolean) {
            SayKit.scope.launch { SayKitManager.setLogsEnabled(enabled) }
        }

        @JvmStatic
        fun showMediationDebugger() {
            SayKit.scope.launch { MaxMediation.showMediationDebugger() }
        }
    }

    object NonPublic {
        object SayCatalogue {
            /**
             * Both catalogue calls are launched on the main scope and pass their arguments through
             * unchanged, nulls included.
             */
            @JvmStatic
            fun show(placement: String?, params: String?, callback: SayKitSayCatalogShownCallback?) {
                SayKit.scope.launch {
                    SayKitManager.showSayCatalogue(placement, params, callback)
                }
            }

            @JvmStatic
            fun trackOffer(source: String?) {
                SayKit.scope.launch {
                    SayKitManager.trackSayCatalogueOffer(source)
                }
            }
        }
    }

    object RuntimeInfo {
        /**
         * Every getter reads its value from the ServiceLocator instance at call time. The device
         * getters cast, and they throw if the locator holds other types.
         */
        @JvmStatic
        fun getAdvertisingId(): String = ServiceLocator.advertisingIdLoader.value.advertisingId

        @JvmStatic
        fun getAppVersion(): String = ServiceLocator.appInfo.value.version.name

        @JvmStatic
        fun getDeviceId(): String = (ServiceLocator.deviceIdProvider.value as DeviceIdProvider).deviceId

        @JvmStatic
        fun getDeviceModel(): String = (ServiceLocator.deviceInfo.value as DeviceInfo).deviceName

        @JvmStatic
        fun getDeviceOs(): String = (ServiceLocator.deviceInfo.value as DeviceInfo).osName

        /**
         * Uses the device default locale, as getPrivacyPolicyLink does, not the SDK's current
         * language; an unrecognized code gives English's code.
         */
        @JvmStatic
        fun getLanguage(): String {
            SayKit.languageState
            val language = SayKitLanguage.create(Locale.getDefault().language) ?: SayKitLanguage.English
            return language.code
        }
    }

    object Version {
        object App {
            @JvmStatic
            fun getCode(): Int = ServiceLocator.appInfo.value.version.code

            object Name {
                /**
                 * getFull comes from the version provider, while getOriginal is the raw version
                 * name from app info, so the two strings can differ.
                 */
                @JvmStatic
                fun getFull(): String = ServiceLocator.appVersionProvider.value.versionName

                @JvmStatic
                fun getOriginal(): String = ServiceLocator.appInfo.value.version.name
            }
        }

        object Sdk {
            /**
             * The SDK version values are constants; sayKitVersion is read only for its side
             * effect.
             */
            @JvmStatic
            fun getCode(): Int {
                ServiceLocator.sayKitVersion.value
                return 2024043000
            }

            @JvmStatic
            fun getName(): String {
                ServiceLocator.sayKitVersion.value
                return "24.4.30.0"
            }
        }
    }
}

// The names SayKit's entry points use for the core members they call
private object ExternalAnalytics {
    val isFacebookInitialized get() = AnalyticsTracker.initialized
    /**
     * logFacebookEvent calls logEvent on this result with a value, or on its logger property
     * without one.
     */
    fun facebookLogger() = AnalyticsTracker.getAnalytics()
    /**
     * Each of these returns the Firebase singleton; the callers above discard it and call Firebase
     * directly.
     */
    fun crashlytics() = Firebase.crashlytics
    fun firebaseAnalytics() = Firebase.analytics
}

/**
 * Each alias is another name for a core type, so a cast to an alias is a cast to its target.
 */
private typealias ActivityHolder = ActivityProvider
private typealias LanguageManagerImpl = LocalizedSettings
private typealias LocalizationImpl = LocalizedMessages
private typealias NotificationTokenManager = NotificationPermissionHelper
private typealias UserFlags = Storage

/**
 * Extension members rename core fields without changing them; a setter here writes straight
 * through to the core field.
 */
private val LanguageManagerImpl.currentLanguage: SayKitLanguage get() = language
private val UserFlags.gdprConsent get() = consentWasGranted
private var UserFlags.rateAppShown
    get() = rateAppPopupWasShowed
    set(value) { rateAppPopupWasShowed = value }
private fun UserFlags.save() = saveStorage()
/**
 * Returns the manager's state flow itself, so the rate-app methods read and write its value
 * directly.
 */
private val RateAppManager.isRateAppShown get() = stateFlow
private suspend fun NotificationTokenManager.requestToken() = requestPermission()
private var NotificationTokenManager.callback
    get() = tokenCallback
    set(value) { tokenCallback = value }

/**
 * Each SayKitManager wrapper ignores its receiver and forwards to a core field or action object.
 * The suspend ones run inside the coroutine that the SayKit entry point launched.
 */
private fun SayKitManager.isInitialized() = isInitialized
private fun SayKitManager.remoteConfig() = remoteConfig
private fun SayKitManager.remoteConfigManager() = remoteConfigManager
private var SayKitManager.initTimestamp
    get() = initSeconds
    set(value) { initSeconds = value }
private var SayKitManager.initStateChangedCallback
    get() = initStateCallback
    set(value) { initStateCallback = value }
private suspend fun SayKitManager.init(config: SayKitConfig, environmentParams: String?) = initialize(config, environmentParams)
private fun SayKitManager.checkInAppProduct(json: String, callback: SayKitInAppProductCallback?) = inAppPurchase(json, callback)
/**
 * coroutineScope hands the lambda a CoroutineScope and suspends until every child started in it
 * has finished.
 */
private suspend fun SayKitManager.disablePremium() = coroutineScope { PremiumDisableLambda()(this) }
private suspend fun SayKitManager.enablePremium() = coroutineScope { PremiumEnableLambda()(this) }
private suspend fun SayKitManager.grantGdprConsent() = PrivacyConsentUpdater.update()
private suspend fun SayKitManager.revokeGdprConsent() = ConsentFlowCoroutine()()
private suspend fun SayKitManager.openSubscriptionCenter(productId: String?) = SubscriptionsOpener(productId).open()
private suspend fun SayKitManager.openSupportPage(supportId: String, extra: String?) =
    SupportPageOpener(ServiceLocator.appDependencies.value).open(supportId, extra.trimOrNullIfBlank)
private suspend fun SayKitManager.overrideLanguage(language: SayKitLanguage) = SetLanguageAction(language).execute()
private suspend fun SayKitManager.changeLanguage(language: SayKitLanguage) = SetLanguageCoroutine(language)()
private suspend fun SayKitManager.requestConfigMigration(sourceVersion: String?) = ReloadConfigManually(sourceVersion.orEmpty)()
private suspend fun SayKitManager.setPlayerId(value: String?) = TrackingInitCoroutine(value.orEmpty)()
private suspend fun SayKitManager.trackAvailableMemory() = MemoryLogLambda()()
/**
 * This wrapper is not suspend, so it runs the throttle synchronously inside the launched
 * coroutine.
 */
private fun SayKitManager.trackInAppOffer(place: String?, extra: String?) = InAppOfferThrottle(place, extra)()
private suspend fun SayKitManager.overrideTrackLevel(level: Int) = SetAnalyticLevelCoroutine(level)()
private suspend fun SayKitManager.setLogsEnabled(enabled: Boolean) = SetEnabledCoroutine(enabled)()
private suspend fun SayKitManager.showSayCatalogue(placement: String?, params: String?, callback: SayKitSayCatalogShownCallback?) =
    ShowSayCatalogueCoroutine(placement, params, callback)()
private suspend fun SayKitManager.trackSayCatalogueOffer(source: String?) = OfferTracker(source).track()

/**
 * The AdsManager wrappers rename core members; the loaded and tag getters read the last-ad fields
 * that showRewarded reports.
 */
private val AdsManager.isAdsEnabled get() = enabledFlow
private val AdsManager.disabledStatus get() = statusOff
private val AdsManager.loadedInterstitial get() = lastInterstitialAd
private val AdsManager.loadedRewarded get() = lastRewardedAd
private val AdsManager.rewardedTag get() = rewardedAdInfo
/**
 * This wrapper ignores the AdsManager receiver and returns the locator's remote-config access.
 */
private fun AdsManager.remoteConfigManager() = ServiceLocator.remoteConfigAccess.value
/**
 * Maps the gate that the rewarded methods use onto shouldSkipAd, keeping the argument order.
 */
private fun AdsManager.isPlacementBlocked(place: String, rewarded: Boolean, minDurationSeconds: Int) =
    shouldSkipAd(place, rewarded, minDurationSeconds)
private fun AdsManager.isInterstitialRewardReady() = isInterstitialRewardPreferred()
private fun AdsManager.isInterstitialAvailable(place: String?, countdown: Int) = canShowInterstitial(place, countdown)
private fun AdsManager.trackRewardedEvent(place: String?, description: String, extra: String?) =
    reportAdEventThrottled(place, description, extra)
private var AdsManager.rewardedCallback
    get() = rewardedClosedCallback
    set(value) { rewardedClosedCallback = value }
private var AdsManager.rewardedGranted
    get() = rewardEarned
    set(value) { rewardEarned = value }
private var AdsManager.rewardedAttempt
    get() = rewardedClickCount
    set(value) { rewardedClickCount = value }
/**
 * Builds the ad JSON that showRewarded sends as the interstitial tag.
 */
private fun MaxMediation.adTag(ad: MaxAd, rewarded: Boolean) = buildAdJson(ad, rewarded)
/**
 * Exposes MaxMediation's own scope, on which the ad shows are launched.
 */
private fun MaxMediation.scope() = scope
