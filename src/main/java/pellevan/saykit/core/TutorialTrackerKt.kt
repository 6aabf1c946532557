package pellevan.saykit.core

// The player state (level and currencies) is called by this name too
typealias PlayerStateImpl = AppState

/**
 * The Kotlin face of [TutorialTracker]: the named-argument event forms and the state names the
 * Kotlin callers use, all backed by TutorialTracker's static fields and methods. SayKit.kt imports
 * it under the name TutorialTracker.
 */
object TutorialTrackerKt {
    val tutorialHistoryKey: String get() = TutorialTracker.tutorialHistoryKey
    val tutorialStepKey: String get() = TutorialTracker.tutorialStepKey

    // The chunk opened by trackChunkStarted, read by chunkCompleted and chunkFailed
    var chunkNumber by TutorialTracker::chunkId
    var chunkName by TutorialTracker::chunkLabel
    var chunkStartSeconds by TutorialTracker::chunkStartTime

    /**
     * Delegated to TutorialTracker's own fields, so reads and writes go straight through and Java
     * and Kotlin callers see one state.
     */
    var tutorialHistory by TutorialTracker::tutorialHistory
    var tutorialStepCount by TutorialTracker::tutorialStepCount
    var appLoadedValue by TutorialTracker::loadedCount

    // The level, stage and extra last started, with their start times in whole seconds
    @JvmField var currentLevel = 0
    @JvmField var levelStartSeconds = 0
    @JvmField var currentStage = 0
    @JvmField var stageStartSeconds = 0
    @JvmField var currentExtra = ""
    @JvmField var extraStartSeconds = 0

    // Last send time in whole seconds per placement, for the interstitial and rewarded offers
    val interstitialOfferType get() = TutorialTracker.offerLastSent
    /**
     * These are getters, so each read returns TutorialTracker's current value, not a snapshot.
     */
    val rewardedOfferType get() = TutorialTracker.eventLastSent

    /**
     * Returns the shared player state, AppState, which is also named PlayerStateImpl.
     */
    fun getSettings(): AppState = TutorialTracker.getSettings()

    fun chunkCompleted(s: String) = TutorialTracker.INSTANCE.chunkCompleted(s)

    fun chunkFailed(s: String) = TutorialTracker.INSTANCE.chunkFailed(s)

    fun trackOffer(s: String?, chunkLabel: String, linkedHashMap: java.util.LinkedHashMap<Any?, Any?>, b: Boolean) =
        TutorialTracker.INSTANCE.trackOncePerInterval(s, chunkLabel, linkedHashMap, b)

    /**
     * Game events: action with value and secondaryValue, user and item as the two texts.
     */
    fun logEvent(action: String, value: Int = 0, secondaryValue: Int = 0, user: String? = null, item: String? = null) {
        // user goes out as extra and item as extra2; no tertiary value is passed.
        ServiceLocator.analytics.value.track(action, value, secondaryValue, extra = user, extra2 = item)
    }

    /**
     * Level, stage and extra events: value is the duration, secondaryValue the score and
     * tertiaryValue the number.
     */
    fun logLevelEvent(
        action: String,
        tag: String? = null,
        value: Int = 0,
        secondaryValue: Int = 0,
        tertiaryValue: Int = 0,
        extra1: String? = null,
        extra2: String? = null,
    ) {
        // Positional order matters: value, secondaryValue and tertiaryValue fill track's three
        // numbers in turn.
        ServiceLocator.analytics.value.track(action, value, secondaryValue, tertiaryValue, extra = extra1, extra2 = extra2, tag = tag)
    }

    // The form the milestone tracker uses: the event code with one text
    fun trackEvent(eventCode: String, eventText: String? = null) {
        // The numbers keep track's defaults; only the text is sent, as extra.
        ServiceLocator.analytics.value.track(eventCode, extra = eventText)
    }

    // Whole seconds since a start time kept as a raw duration value
    fun secondsSince(start: Long): Int = DurationValues.secondsSince(start).toInt()
}
