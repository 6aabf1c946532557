/*
 * Holds static startup helpers. getBackgroundBannerSize turns the banner format's height plus
 * remote-configured padding into pixels. initializeSdks runs one startup sequence: it records the
 * first start once, flags a conflicting Facebook revenue setup, activates Facebook and logs its
 * activate event, saves legitimate-interest consent, reports device info and, if enabled, starts
 * the ANR watchdog. Collaborators are fetched through ServiceLocator's lazy values, and remote
 * config is read from SayKitManager at call time.
 */
package pellevan.saykit.core;

import android.os.Bundle;

import com.applovin.mediation.MaxAdFormat;
import com.facebook.FacebookSdk;

import kotlin.Lazy;
import kotlin.time.Duration;

import pellevan.saypromo.ui.Durations;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import pellevan.shared.manager.JsonManager;
import pellevan.shared.platform.CurrentDuration;
import pellevan.shared.platform.SystemInfo;

public abstract class PlatformManager {
    public static final int DEFAULT_VALUE = 0;

    static {
        // Reading ServiceLocator.INSTANCE forces ServiceLocator's class initialization as soon as
        // PlatformManager is loaded.
        ServiceLocator serviceLocator3 = ServiceLocator.INSTANCE;
    }

    public static int getBackgroundBannerSize() {
        MaxAdFormat bannerAdSize = (MaxAdFormat) MaxMediation.bannerAdFormat.getValue();
        int height = bannerAdSize.getSize().getHeight();
        SayKitManager sayKitManager = SayKitManager.INSTANCE;
        int bannerBgPadding = SayKitManager.getRemoteConfig().getAds_settings().getBanner_bg_padding();
        ((SdkLogger) ServiceLocator.logger.getValue()).debug("[PlatformManager][backgroundBannerSize] bannerHeightDp=" + height + ", paddingDp=" + bannerBgPadding);
        // Negative height or padding is clamped to zero before summing. For example, a height of
        // 50 with a padding of -4 gives 50 dp, not 46.
        int heightDp = Math.max(0, height) + Math.max(0, bannerBgPadding);
        // dp to px: px = dp * dpi / 160
        int scaledHeight = heightDp * ((SystemInfo) ServiceLocator.systemInfo.getValue()).calculateScreen().getDpi();
        // Integer division truncates: 58 dp at 420 dpi gives 24360 / 160 = 152.25, which becomes
        // 152 px.
        int heightPx = scaledHeight / 160;
        ((SdkLogger) ServiceLocator.logger.getValue()).debug("[PlatformManager][backgroundBannerSize] heightDp=" + heightDp + ", heightPx=" + heightPx);
        return heightPx;
    }

    public static void initializeSdks() {
        Lazy lazy = ServiceLocator.appState;
        // A first-start duration equal to zero means no first start has been stored yet, so the
        // timestamp is written only on that run.
        if (((AppState) ((Settings2) lazy.getValue())).getFirstStartDuration() == Durations.zero()) {
            Settings2 settings = (Settings2) lazy.getValue();
            long currentDuration = ((CurrentDuration) ServiceLocator.currentDuration.getValue()).getValue_UwyO8pc();
            // Milliseconds are divided by 1000 before the int cast, so the value is stored in
            // whole seconds; 5,500 ms becomes 5.
            LocalPrefsCache.INSTANCE.putInt("SAYKIT_FIRST_START_TIMESTAMP", (int) (Durations.inWholeMilliseconds(currentDuration) / 1000));
        }
        boolean wasInitialized = AnalyticsTracker.initialized;
        SayKitManager.INSTANCE.getClass();
        // Having both Facebook purchase revenue flags set to 1 is only reported as an em_error
        // event; initialization still continues.
        if (SayKitManager.getRemoteConfig().getRuntime().getFb_purchase_iap_revenue() == 1 && SayKitManager.getRemoteConfig().getRuntime().getFb_purchase_ads_revenue() == 1) {
            TutorialTracker.trackEvent(0, 0, 0, 222, "em_error", "Facebook is trying to send inapp and ad revenue in purchase event.", null, TutorialTracker.INSTANCE);
        }
        DebugFlags.getLogger().debug("Pinging Facebook");
        ((AppContextForwarder) ServiceLocator.appContext.getValue()).getClass();
        // Facebook is fully initialized before fb_mobile_activate_app is logged, and the
        // initialized flag is set only after that event.
        FacebookSdk.fullyInitialize();
        FacebookEventLogger analytics = AnalyticsTracker.getAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString("version", "a2");
        analytics.logger.logEvent("fb_mobile_activate_app", bundle);
        AnalyticsTracker.initialized = true;
        ((ConsentStore) ServiceLocator.consentStore.getValue()).saveLegitimateInterest();
        String serializeSystemInfoToString;
        // A serialization failure is logged and turned into an empty string. That skips the
        // device_info event below instead of aborting startup.
        try {
            serializeSystemInfoToString = ((JsonManager) ServiceLocator.jsonManager.getValue()).serializeSystemInfoToString();
        } catch (Throwable th) {
            String message = th.getMessage();
            DebugFlags.getLogger().debug(message == null ? "" : message);
            serializeSystemInfoToString = "";
        }
        if (serializeSystemInfoToString.length() > 0) {
            TutorialTracker.trackEvent(0, 0, 0, 222, "device_info", serializeSystemInfoToString, null, TutorialTracker.INSTANCE);
        }
        SayKitManager.INSTANCE.getClass();
        if (SayKitManager.getRemoteConfig().getSettings().getAnr_service_enabled() == 1) {
            int anrServiceType = SayKitManager.getRemoteConfig().getSettings().getAnr_service_type();
            AnrTrackingMode mode;
            // Maps anr_service_type values 1 to 6 to tracking modes; for example, 3 selects
            // AdsBackgroundAndGameBackground.
            switch (anrServiceType) {
                case 1:
                    mode = AnrTrackingMode.GameBackground;
                    break;
                case 2:
                    mode = AnrTrackingMode.AdsBackground;
                    break;
                case 3:
                    mode = AnrTrackingMode.AdsBackgroundAndGameBackground;
                    break;
                case 4:
                    mode = AnrTrackingMode.AdsAll;
                    break;
                case 5:
                    mode = AnrTrackingMode.AdsAllOrGameBackground;
                    break;
                case 6:
                    mode = AnrTrackingMode.All;
                    break;
                default:
                    // Any unlisted type leaves the mode null, and that null is still passed to
                    // AnrReportHandler.
                    mode = null;
                    break;
            }
            GameKiller gameKiller = (GameKiller) ServiceLocator.gameKiller.getValue();
            // The remote timeout is given in seconds. The range checks use strict comparisons, so
            // a timeout exactly equal to MIN_TIMEOUT or MAX_TIMEOUT is kept.
            long timeout = DurationKt.toDuration(SayKitManager.getRemoteConfig().getSettings().getAnr_service_timeout(), DurationUnit.SECONDS);
            // A timeout outside the allowed range falls back to the default one
            if (Durations.compare(timeout, AnrTrackerDefaults.MAX_TIMEOUT) > 0
                    || Durations.compare(timeout, AnrTrackerDefaults.MIN_TIMEOUT) < 0) {
                // The rejected timeout is written to the log and also sent as an sk_warning event
                // before the default replaces it.
                String warning = "[AnrTracker] timeout=" + Durations.text(timeout);
                gameKiller.delegate.getLog().warn(warning);
                EventUtils.logEvent(gameKiller.delegate.getScheduler(), "sk_warning", false, false, null, null, 0, 0, 0, 0, warning, null, null);
                timeout = AnrTrackerDefaults.DEFAULT_TIMEOUT;
            }
            AnrWatchdogHolder watchdog = gameKiller.delegate.getAnrWatchdog();
            // The handler pairs the GameKiller with the chosen mode. The watchdog then starts with
            // the range-checked timeout.
            AnrReportHandler handler = new AnrReportHandler(gameKiller, mode);
            AnrWatchdogHolder.start(timeout, handler);
        }
    }
}
