/*
 * Sends milestone events to Firebase Analytics, the AnalyticsTracker logger and TutorialTracker,
 * but only events named in the remote ping_events list. When enabled, init loads the persisted
 * counters and the set of already-sent events, then parses ping_events into threshold lists.
 * reportEvent sends each listed event once unless forced and persists the sent set after each new
 * send. addAdSpent adds clamped ad seconds to a running total and reports each ad_time threshold
 * reached.
 */
package pellevan.saykit.core

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import pellevan.saykit.core.TutorialTrackerKt as TutorialTracker

// The level and session milestone tracker is called by this name too
internal typealias LevelTracker = Metrics

// The sent-events list is read and written with the same type token
private typealias ConfigDataReadToken = ConfigDataTypeToken
private typealias ConfigDataWriteToken = ConfigDataTypeToken

internal object Metrics {
    const val attemptCountKey = "SAYKIT_US_ATTEMPT_COUNT"
    const val adSpentSecondsKey = "SAYKIT_US_AD_SPENT_SECONDS"
    const val startSessionCountKey = "SAYKIT_US_START_SESSION_COUNT"
    const val tutorialFinishKey = "SAYKIT_US_G_TUTORIAL_FINISH"
    const val sentEventsKey = "SAYKIT_US_SENT_EVENTS"
    const val minLevelCountKey = "SAYKIT_US_MIN_LEVEL_COUNT"

    /**
     * Read once at initialisation; when false, init leaves remoteEvents empty so reportEvent sends
     * nothing, and addAdSpent returns at once.
     */
    val enabled = SayKitManager.remoteConfig.runtime.disable_settings_ping_events != 1

    var remoteEvents = listOf<String>()

    val levelCompletedEvery = ArrayList<Int>()
    val levelAttemptEvery = ArrayList<Int>()
    val sessionDays = ArrayList<Int>()
    /**
     * Ad-time thresholds in minutes: ad_time_5 stores 5 and is reached at 300 accumulated seconds.
     */
    val adTimeSeconds = ArrayList<Int>()

    /**
     * Holds the names already sent, persisted as JSON under sentEventsKey so non-forced events
     * fire once across launches.
     */
    var configData = ConfigData()

    var attemptCount = 0
    var adSpentSeconds = 0

    var startSessionCount = 0
    var minLevelCount = 0

    // The names the level, session and tutorial trackers use for the same state
    val isEnabled get() = enabled
    val attemptIntervals get() = levelAttemptEvery
    val levelCompletedIntervals get() = levelCompletedEvery
    const val lastCompletedLevelKey = minLevelCountKey
    var lastCompletedLevel
        get() = minLevelCount
        set(value) { minLevelCount = value }
    const val sessionCountKey = startSessionCountKey
    var sessionCount
        get() = startSessionCount
        set(value) { startSessionCount = value }
    const val tutorialCompletedKey = tutorialFinishKey

    fun trackMilestone(event: String, force: Boolean) = reportEvent(event, force)

    fun trackSingleMilestone(event: String) = reportEvent(event, false)

    fun trackEvent(event: String, force: Boolean) = reportEvent(event, force)

    // Seconds spent watching an ad, for the ad_time milestones
    fun record(seconds: Int) = addAdSpent(seconds)

    fun updateInterstitialQueryDuration(interstitialDuration: Int) = addAdSpent(interstitialDuration)

    init {
        if (enabled) {
            attemptCount = LocalPrefsCache.getInt(attemptCountKey)
            adSpentSeconds = LocalPrefsCache.getInt(adSpentSecondsKey)
            startSessionCount = LocalPrefsCache.getInt(startSessionCountKey)
            minLevelCount = LocalPrefsCache.getInt(minLevelCountKey)
            val sentEvents = LocalPrefsCache.getString(sentEventsKey)
            // Missing, malformed or null-deserialising JSON falls back to an empty ConfigData, so
            // every event can be sent again.
            try {
                configData = GsonProvider.gson.fromJson<ConfigData>(sentEvents, ConfigDataReadToken().type)
                    ?: throw IllegalArgumentException("Failed to deserialize json")
            } catch (e: Throwable) {
                configData = ConfigData()
            }
            // Example: "level_completed_every_10, ad_time_5" becomes ["level_completed_every_10",
            // "ad_time_5"].
            val pingEvents = SayKitManager.remoteConfig.settings.ping_events.replace(" ", "")
            remoteEvents = pingEvents
                .split(",")
                .toMutableList()
            DebugFlags.getLogger().debug("UserStateService: remoteEvents:${pingEvents}")
            remoteEvents.indices.forEach {
                // level_completed_every_10 splits into [level, completed, every, 10] and adds 10
                // to levelCompletedEvery; session_day_3 adds 3 to sessionDays. Names with fewer
                // than three parts are skipped, and a non-numeric count makes toInt throw
                // NumberFormatException.
                val eventParts = remoteEvents[it].split("_")
                if (eventParts.size >= 3) {
                    if (eventParts.size > 3 && eventParts[0] == "level" && eventParts[1] == "completed" && eventParts[2] == "every") {
                        levelCompletedEvery.add(eventParts[3].toInt())
                    }
                    if (eventParts.size > 3 && eventParts[0] == "level" && eventParts[1] == "attempt" && eventParts[2] == "every") {
                        levelAttemptEvery.add(eventParts[3].toInt())
                    }
                    if (eventParts[0] == "session" && eventParts[1] == "day") {
                        sessionDays.add(eventParts[2].toInt())
                    }
                    if (eventParts[0] == "ad" && eventParts[1] == "time") {
                        adTimeSeconds.add(eventParts[2].toInt())
                    }
                }
            }
            DebugFlags.getLogger().debug("UserStateService: SentEvents: ${sentEvents}")
        }
    }

    fun addAdSpent(seconds: Int) {
        if (!enabled) {
            return
        }
        // Each call counts between 0 and 40 seconds: a 95-second ad adds 40.
        val maxSeconds = 40
        val adSeconds =
            if (seconds > maxSeconds) maxSeconds else if (seconds < 0) 0 else seconds
        // Stops adding once the total comes within the clamped amount plus 5 of Int.MAX_VALUE, so
        // the sum cannot overflow.
        if (Int.MAX_VALUE - adSpentSeconds < adSeconds + 5) {
            return
        }
        adSpentSeconds += adSeconds
        LocalPrefsCache.putInt(adSpentSecondsKey, adSpentSeconds)
        // Every reached threshold is reported on each call, and reportEvent's sent set limits it
        // to one send: with [5], a total of 310 reports ad_time_5 because 310 >= 300.
        adTimeSeconds.indices.forEach {
            if (adSpentSeconds >= adTimeSeconds[it] * 60) {
                reportEvent("ad_time_${adTimeSeconds[it]}", false)
            }
        }
    }

    /**
     * force sends without touching the sent set; otherwise the event is recorded, sent and the set
     * saved, so later non-forced calls skip it.
     */
    fun reportEvent(event: String, force: Boolean = false) {
        if (remoteEvents.contains(event)) {
            if (force) {
                sendEvent(event)
                return
            }
            if (!configData.sentEvents.contains(event)) {
                configData.sentEvents.add(event)
                sendEvent(event)
                val sentEventsJson =
                    GsonProvider.gson.toJson(configData, ConfigDataWriteToken().type)
                LocalPrefsCache.putString(sentEventsKey, sentEventsJson)
                DebugFlags.getLogger().debug("UserStateService: Events JSON: ${sentEventsJson}")
            }
        }
    }

    /**
     * The event goes to Firebase, to the AnalyticsTracker logger or, if that is not initialized,
     * an em_error tutorial event, and finally to TutorialTracker under its own name.
     */
    fun sendEvent(event: String) {
        DebugFlags.getLogger().debug("UserStateService: SendEvent: $event")
        val bundle = Bundle()
        bundle.putString("extra", "")

        // firebase
        Firebase.analytics.apply {
            logEvent(event, bundle)
        }
        if (!AnalyticsTracker.initialized) {
            TutorialTracker.trackEvent(
                eventCode = "em_error",
                eventText = "Facebook is not initialized. trackFacebookEvent:$event"
            )
        } else {
            AnalyticsTracker.getAnalytics().apply {
                val bundle = Bundle()
                bundle.putString("extra", "")
                bundle.putString("version", "a2")
                logger.logEvent(event, bundle)
            }
        }
        TutorialTracker.trackEvent(
            eventCode = event
        )
    }

}
