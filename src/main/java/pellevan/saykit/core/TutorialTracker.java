/*
 * Records tutorial, chunk, offer and load analytics through static state shared by all callers.
 * chunkCompleted and chunkFailed read chunkId and chunkStartTime, then reset both to -1 so a chunk
 * is reported once. trackOncePerInterval throttles offers per key, then calls trackOffer, which
 * reads the ads state to log rewarded_offer or interstitial_offer. Each event this class sends
 * goes through logTutorialEvent, which applies a defaults bit mask before calling the analytics
 * tracker from ServiceLocator; logTrackerEvent is a variant with its own mask layout.
 */
package pellevan.saykit.core;

import java.util.LinkedHashMap;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import pellevan.shared.util.StringKt;

public final class TutorialTracker {
    public static final TutorialTracker INSTANCE;
    public static final String tutorialHistoryKey;
    public static final String tutorialStepKey;
    public static final String analyticStartCountKey;
    public static final String firstInterstitialShownKey;
    public static final String appVersionKey;
    public static final String updateAppVersionKey;
    /**
     * A value of -1 or 0 means no chunk is open; both chunk methods report only when chunkId and
     * chunkStartTime are above 0.
     */
    public static int chunkId;
    public static String chunkLabel;
    public static final LinkedHashMap chunkLastSent;
    public static int chunkStartTime;
    public static int chunkCount;
    public static int completedCount;
    public static final LinkedHashMap eventLastSent;
    public static int failedCount;
    public static int loadedCount;
    /**
     * Used as a number of seconds: the minimum gap between two sends of the same offer key.
     */
    public static final int maxEventsPerInterval;
    public static int offerCount;
    public static final LinkedHashMap offerLastSent;
    public static String pendingKey;
    public static String previousStep;
    public static int previousStepId;
    public static int sessionCount;
    public static int tutorialStepCount;
    // Tutorial steps already sent ("name:step, " entries), persisted under tutorialHistoryKey
    public static String tutorialHistory = "";
    public static int firstInterstitialShown;
    
    static {
        INSTANCE = new TutorialTracker();
        final ServiceLocator locator = ServiceLocator.INSTANCE;
        tutorialHistoryKey = "SAYKIT_TUTORIAL_HISTORY";
        tutorialStepKey = "SAYKIT_TUTORIAL_STEP";
        analyticStartCountKey = "SAYKIT_ANALYTIC_START_COUNT";
        firstInterstitialShownKey = "SAYKIT_ANALYTIC_FIRST_INTERSTITIAL_SHOWN";
        appVersionKey = "SAYKIT_APP_VERSION";
        updateAppVersionKey = "SAYKIT_UPDATE_APP_VERSION";
        TutorialTracker.chunkLabel = "";
        TutorialTracker.previousStep = "";
        offerLastSent = new LinkedHashMap<>();
        TutorialTracker.pendingKey = "";
        chunkLastSent = new LinkedHashMap<>();
        eventLastSent = new LinkedHashMap<>();
        maxEventsPerInterval = 5;
    }
    
    public final void chunkCompleted(final String s) {
        // Duration is whole seconds since chunkStartTime: a chunk started at 1000 and completed at
        // 1042 logs chunkId, 42 and a third value zeroed by mask 152, with chunkLabel and s as
        // texts.
        if (TutorialTracker.chunkId > 0 && TutorialTracker.chunkStartTime > 0) {
            final int time = (int)TimeUtil.currentSeconds() - TutorialTracker.chunkStartTime;
            logTutorialEvent(TutorialTracker.chunkId, time, 0, 152, "chunk_completed", TutorialTracker.chunkLabel, s, this);
            // Resetting to -1 makes a repeated call, or a later chunkFailed, do nothing until a
            // new chunk is started.
            TutorialTracker.chunkId = -1;
            TutorialTracker.chunkStartTime = -1;
        }
    }
    
    public final void chunkFailed(final String s) {
        if (TutorialTracker.chunkId > 0 && TutorialTracker.chunkStartTime > 0) {
            final int time = (int)TimeUtil.currentSeconds() - TutorialTracker.chunkStartTime;
            logTutorialEvent(TutorialTracker.chunkId, time, 0, 152, "chunk_failed", TutorialTracker.chunkLabel, s, this);
            TutorialTracker.chunkId = -1;
            TutorialTracker.chunkStartTime = -1;
        }
    }
    
    /**
     * b chooses the event: true logs rewarded_offer with three readiness flags, false logs
     * interstitial_offer with whether an interstitial may show and whether one is ready.
     */
    public final void trackOffer(final String s, final String str, final boolean b) {
        if (b) {
            final AdsManager instance = AdsManager.INSTANCE;
            final MutableStateFlow enabledFlow = AdsManager.enabledFlow;
            final boolean booleanValue = (Boolean) enabledFlow.getValue();
            String s2 = "ad_rewarded_empty";
            if (booleanValue) {
                String s3;
                if (s == null) {
                    s3 = "ad_rewarded_null";
                }
                else {
                    s3 = StringsKt.trim(s).toString();
                    if (StringKt.isEmpty(s3)) {
                        s3 = "ad_rewarded_empty";
                    }
                }
                if (!AdsManager.shouldSkipAd(s3, true, 0) && !AdsManager.isInterstitialRewardPreferred()) {
                    AdsManager.isRewardedReady();
                }
            }
            int n;
            // n is 1 only when ads are enabled, the placement is not skipped and a rewarded ad is
            // ready; the placement is s trimmed, "ad_rewarded_null" for null, or
            // "ad_rewarded_empty" when trimming leaves nothing, so "  shop " is checked as "shop".
            if ((Boolean) enabledFlow.getValue()) {
                if (s == null) {
                    s2 = "ad_rewarded_null";
                }
                else {
                    final String s4 = StringsKt.trim(s).toString();
                    if (!StringKt.isEmpty(s4)) {
                        s2 = s4;
                    }
                }
                if (!AdsManager.shouldSkipAd(s2, true, 0) && AdsManager.isRewardedReady()) {
                    n = 1;
                }
                else {
                    n = 0;
                }
            }
            else {
                n = 0;
            }
            int n2;
            if (AdsManager.isRewardedReady()) {
                n2 = 1;
            }
            else {
                n2 = 0;
            }
            int n3;
            if (AdsManager.isInterstitialRewardPreferred()) {
                n3 = 1;
            }
            else {
                n3 = 0;
            }
            // Mask 144 sets no bit that logTutorialEvent tests, so n, n2 and n3 all pass through;
            // a null s is sent as an empty string.
            logTutorialEvent(n, n2, n3, 144, "rewarded_offer", (s == null) ? "" : s, str, this);
        }
        else {
            final AdsManager instance5 = AdsManager.INSTANCE;
            int n4;
            if (AdsManager.canShowInterstitial(s, 0)) {
                n4 = 1;
            }
            else {
                n4 = 0;
            }
            int n5;
            if (AdsManager.isInterstitialReady()) {
                n5 = 1;
            }
            else {
                n5 = 0;
            }
            // Mask 152 zeroes the third value, which is 0 here anyway.
            logTutorialEvent(n4, n5, 0, 152, "interstitial_offer", (s == null) ? "" : s, str, this);
        }
    }
    
    // Sends the offer event only if the key was not sent within the last maxEventsPerInterval seconds.
    public final void trackOncePerInterval(final String s, final String chunkLabel, final LinkedHashMap linkedHashMap, final boolean b) {
        // The map holds the last send time in seconds per key: after a send at 100, a call at 104
        // is dropped and a call at 105 sends and records 105. The time is stored before trackOffer
        // runs, so the key stays blocked even if trackOffer throws.
        final Integer n = (Integer) linkedHashMap.get(s);
        if (n == null || (int)TimeUtil.currentSeconds() - n >= TutorialTracker.maxEventsPerInterval) {
            linkedHashMap.put(s, (int)TimeUtil.currentSeconds());
            trackOffer(s, chunkLabel, b);
        }
    }
    
    public static Settings2 getDeviceState() {
        // Casts the locator's appState value; a value of another type throws ClassCastException.
        return (Settings2) ServiceLocator.appState.getValue();
    }
    
    public final void trackSaykitLoaded(final int n) {
        final DurationSource timer = (DurationSource) ServiceLocator.appLoadTimer.getValue();
        // value1 is the caller's n, value2 the loadedCount field and value3 the whole seconds
        // since the app load timer started; mask 240 forces both texts to null, which they already
        // are.
        final int time = (int) DurationValues.secondsSince(timer.startTime);
        logTutorialEvent(n, TutorialTracker.loadedCount, time, 240, "saykit_loaded", null, null, this);
    }
    
    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public static void logTutorialEvent(int value1, int value2, int value3, int defaultsMask, String eventName, String param1, String param2, TutorialTracker tracker) {
        // Bit 2 zeroes value1, 4 value2, 8 value3, 0x20 nulls param1 and 0x40 nulls param2; bits
        // 16 and 128 are ignored, and the fourth int is always 0 with a null last text. For mask
        // 152 (128+16+8) only value3 is zeroed.
        int intValue1 = (defaultsMask & 2) != 0 ? 0 : value1;
        int intValue2 = (defaultsMask & 4) != 0 ? 0 : value2;
        int intValue3 = (defaultsMask & 8) != 0 ? 0 : value3;
        String text1 = (defaultsMask & 0x20) != 0 ? null : param1;
        String text2 = (defaultsMask & 0x40) != 0 ? null : param2;
        ((ForwardingTimeProvider) ServiceLocator.analytics.getValue()).track(eventName, intValue1, intValue2, intValue3, 0, text1, text2, null);
    }
    
    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public static void logTrackerEvent(int value1, int value2, int value3, int defaultsMask, String eventName, String extra, String param1, String param2) {
        // Here the text defaults are empty strings and the bits shift: 2 empties extra, 4, 8 and
        // 0x10 zero value1 to value3, and 0x40 and 0x80 empty param1 and param2; extra is sent as
        // the last text.
        String extraText = (defaultsMask & 2) != 0 ? "" : extra;
        int intValue1 = (defaultsMask & 4) != 0 ? 0 : value1;
        int intValue2 = (defaultsMask & 8) != 0 ? 0 : value2;
        int intValue3 = (defaultsMask & 0x10) != 0 ? 0 : value3;
        String text1 = (defaultsMask & 0x40) != 0 ? "" : param1;
        String text2 = (defaultsMask & 0x80) != 0 ? "" : param2;
        ((ForwardingTimeProvider) ServiceLocator.analytics.getValue()).track(eventName, intValue1, intValue2, intValue3, 0, text1, text2, extraText);
    }

    // The form the Java callers use: same arguments and mask as logTutorialEvent.
    public static void trackEvent(int value1, int value2, int value3, int defaultsMask, String eventName, String param1, String param2, TutorialTracker tracker) {
        // Forwards every argument unchanged, so the mask rules of logTutorialEvent apply.
        logTutorialEvent(value1, value2, value3, defaultsMask, eventName, param1, param2, tracker);
    }

    // The player state (level and currencies) the events carry
    public static AppState getSettings() {
        // Returns the same object as getDeviceState cast to AppState; this throws
        // ClassCastException if the stored state is not an AppState.
        return (AppState) getDeviceState();
    }

    /**
     * After an app update the remote configs saved for the previous app versions are stale, so
     * they are deleted.
     */
    public static void onAppUpdated() {
        ((RemoteConfigsCleaner) ServiceLocator.remoteConfigsCleaner.getValue()).deleteStaleRemoteConfigs();
    }
}
