/*
 * Keeps a persisted record of ad bids and revenue from the first days after first start, and turns
 * that record into milestone event names, each sent at most once. initImpressionData loads the
 * JSON file into the shared impressionData, and falls back to a first-start time when the file is
 * missing or unreadable. trackRevenue appends a bid, saves, and then calls trackPingEvents, which
 * matches the output of buildEventNames against the remote ping_events list. Loading and saving
 * both wait for migration first. impressionData is changed in place and rewritten whole on every
 * save.
 */
package pellevan.saykit.core

import com.google.gson.Gson
import java.io.File
import kotlin.math.truncate
import pellevan.shared.platform.CurrentDuration

import pellevan.saykit.core.AdsAnalyticsTracker as AnalyticsTracker
import pellevan.saykit.core.AdsDebugFlags as DebugFlags

internal object ImpressionLogManager {
    private const val IMPRESSIONS_FILE_NAME = "impressions.json"
    private const val NUMBER_OF_DAYS = 7
    // Where PlatformManager stores the first start, in whole seconds (AppState.firstStartDuration).
    private const val FIRST_START_TIMESTAMP_KEY = "SAYKIT_FIRST_START_TIMESTAMP"

    /**
     * Each of these getters reads ServiceLocator on every access instead of caching, and gson
     * calls GsonProvider2() anew each time.
     */
    private val errorLogger: SdkLogger get() = ServiceLocator.logger.value
    private val errorReporter: ErrorReporter get() = ServiceLocator.errorReporter.value
    private val fileStore: FileStore get() = ServiceLocator.fileStore.value as FileStore
    private val analytics: ForwardingTimeProvider get() = ServiceLocator.analytics.value
    private val gson: Gson get() = GsonProvider2()
    private val currentDuration: CurrentDuration get() = ServiceLocator.currentDuration.value as CurrentDuration
    private val initializer: MigrationManager get() = ServiceLocator.initializer.value as MigrationManager
    private val remoteConfigAccess: RemoteConfigAccess get() = ServiceLocator.remoteConfigAccess.value as RemoteConfigAccess


    /**
     * Referencing ServiceLocator here makes it initialize before impressionsFile below is built,
     * because initializers run in declaration order.
     */
    init {
        ServiceLocator
    }

    /**
     * Built when the object is first used, so fileStore must already be available from ServiceLocator.
     */
    val impressionsFile = File(fileStore.rootDir, IMPRESSIONS_FILE_NAME)
    /**
     * Shared state that every method below reads and changes in place. It stays a blank
     * ImpressionData until initImpressionData replaces it.
     */
    var impressionData: ImpressionData = ImpressionData()

    suspend fun initImpressionData() {
        impressionData = loadImpressionData()
    }

    /**
     * When there is no file, the current time in whole seconds becomes the first start. When the
     * file can't be read or its JSON can't be parsed, the stored value from LocalPrefsCache is
     * used instead. In both fallbacks the in-memory impressionData is saved and returned.
     */
    suspend fun loadImpressionData(): ImpressionData {
        initializer.awaitMigration()
        if (!impressionsFile.exists()) {
            impressionData.firstStartTimestamp = currentDuration.value.inWholeSeconds.toInt()
            saveImpressionData(impressionData)
            return impressionData
        }

        val json = try {
            impressionsFile.readText()
        } catch (e: Throwable) {
            errorLogger.logThrowable("[ImpressionLogManager][readFile]", e)
            analytics.trackEvent(
                "sk_exception",
                location = "[ImpressionLogManager][readFile]",
                args = e.message,
            )
            errorReporter.recordException(e)
            null
        }

        if (json == null) {
            impressionData.firstStartTimestamp = LocalPrefsCache.getInt(FIRST_START_TIMESTAMP_KEY)
            saveImpressionData(impressionData)
            return impressionData
        }

        return try {
            // A successful parse returns the decoded data without saving it. A null from Gson, as
            // for empty text, also takes the fallback below.
            gson.fromJson(json, ImpressionDataTypeToken())
        } catch (e: Throwable) {
            errorLogger.logThrowable("[ImpressionLogManager][deserializeData]", e)
            analytics.trackEvent(
                "sk_exception",
                location = "[ImpressionLogManager][deserializeData]",
                args = e.message,
            )
            errorReporter.recordException(e)
            null
        } ?: let {
            impressionData.firstStartTimestamp = LocalPrefsCache.getInt(FIRST_START_TIMESTAMP_KEY)
            saveImpressionData(impressionData)
            impressionData
        }
    }

    /**
     * Failures in serializing or writing are logged, tracked and reported, and never thrown to the
     * caller. A failed serialization skips the write entirely.
     */
    suspend fun saveImpressionData(impressionData: ImpressionData) {
        initializer.awaitMigration()
        val json = try {
            gson.toJson(impressionData)
        } catch (e: Throwable) {
            errorLogger.logThrowable("[ImpressionLogManager][serializeData]", e)
            analytics.trackEvent(
                "sk_exception",
                location = "[ImpressionLogManager][serializeData]",
                args = e.message,
            )
            errorReporter.recordException(e)
            null
        } ?: return

        try {
            FileWriter.writeFile(impressionsFile, json)
        } catch (e: Throwable) {
            errorLogger.logThrowable("[ImpressionLogManager][writeFile]", e)
            analytics.trackEvent(
                "sk_exception",
                location = "[ImpressionLogManager][writeFile]",
                args = e.message,
            )
            errorReporter.recordException(e)
        }
    }

    /**
     * Revenue is written into the bid and reported as USD only when it is positive, but the bid is
     * stored either way. Example: with first start at 0 and now at 561600 s, the time is 6.5 days,
     * which truncates to 6, so the bid is kept. At 604800 s the day is 7 and the bid is dropped,
     * and ping events are skipped too.
     */
    suspend fun trackRevenue(bidInfo: BidInfo, revenue: Float) {
        try {
            if (revenue > 0) {
                bidInfo.CPM = revenue
                AnalyticsTracker.trackAdRevenue("ads_earnings", revenue, "USD")
                AnalyticsTracker.trackFacebookEvent("Donate", revenue, "ads_earnings")
            }

            val currentInstallDay = truncate(
                (currentDuration.value.inWholeSeconds.toInt() - impressionData.firstStartTimestamp).toFloat() / 3600 / 24
            ).toInt()
            if (currentInstallDay >= NUMBER_OF_DAYS) return
            impressionData.data.add(bidInfo)
            saveImpressionData(impressionData)
        } catch (e: Throwable) {
            // Any failure here ends the call before ping events are checked.
            DebugFlags.log(e.message ?: "")
            return
        }

        try {
            trackPingEvents()
        } catch (e: Throwable) {
            DebugFlags.log(e.message ?: "")
        }
    }

    /**
     * ping_events is a comma-separated list whose entries are matched exactly, with no trimming. A
     * name already in analyzedEvents is never sent again, and that set is saved along with the
     * data.
     */
    suspend fun trackPingEvents() {
        try {
            val config = remoteConfigAccess.currentConfig
            val customEvents = config.ads_settings.ping_events
            if (customEvents.isEmpty()) {
                DebugFlags.log("ImpressionLogManager. Server events not found")
                return
            }
            val eventList = customEvents.split(',')
            val simplifiedEvents = buildEventNames()
            for (eventName in simplifiedEvents) {
                if (!eventList.contains(eventName)) continue
                if (impressionData.analyzedEvents.contains(eventName)) continue
                // Firebase, the Facebook logger and the SDK's own events all get the name.
                Metrics.sendEvent(eventName)
                impressionData.analyzedEvents.add(eventName)
            }
            saveImpressionData(impressionData)
        } catch (e: Throwable) {
            DebugFlags.log(e.message ?: "")
        }
    }

    fun buildEventNames(): MutableList<String> {
        val impData: ImpressionData = impressionData
        val simplifiedEvents = mutableListOf<String>()

        var minTimestamp = 0
        var maxTimestamp = 0
        var impressionsCount = 0
        var revenue = 0f

        val it = impData.data.iterator()
        while (it.hasNext()) {
            val data = it.next()
            // Bids of type "r" count as two impressions and others as one. Every bid's CPM adds to
            // revenue.
            if (data.type == "r") {
                impressionsCount += 2
            } else {
                impressionsCount += 1
            }
            revenue += data.CPM
            if (maxTimestamp < data.timestamp) maxTimestamp = data.timestamp
            // A minimum of 0 means none has been found yet, so a timestamp of 0 is never taken as
            // the minimum.
            if (minTimestamp > data.timestamp || minTimestamp == 0) minTimestamp = data.timestamp
        }
        // This writes into the shared impressionData, so the next save keeps the derived first
        // start.
        if (impData.firstStartTimestamp == 0) impData.firstStartTimestamp = minTimestamp - 1

        // Days since first start, rounded up
        val daysSinceFirstStart = (maxTimestamp - impData.firstStartTimestamp).toFloat() / 3600 / 24
        // Example: a first start of 1000 and a latest bid at 1000 + 86401 give just over 1 day,
        // which rounds up to 2.
        var numberOfDays = truncate(daysSinceFirstStart).toInt()
        if (daysSinceFirstStart - numberOfDays > 0f) numberOfDays++
        // Add number of impressions
        for (impressionCount in 1..impressionsCount) {
            // Example: one "r" bid and one other bid give three names, imp_dN_1 to imp_dN_3.
            simplifiedEvents.add("imp_d${numberOfDays}_${impressionCount}")
        }

        // Example: CPMs of 0.015 and 0.01 sum to 0.025, and 2.5 truncates to 2, so the names are
        // ltv_dN_1 and ltv_dN_2.
        val ltv = truncate(revenue * 100).toInt()
        for (ltvValue in 1..ltv) {
            simplifiedEvents.add("ltv_d${numberOfDays}_${ltvValue}")
        }
        return simplifiedEvents
    }
}

// The names this manager reports errors, reads the config and the bid CPM by
private fun ForwardingTimeProvider.trackEvent(name: String, location: String?, args: String?) =
    track(name, extra = location, extra2 = args)
/**
 * The receiver is unused, and the config always comes from RemoteConfigAccess.getCurrentConfig().
 */
private val RemoteConfigAccess.currentConfig get() = RemoteConfigAccess.getCurrentConfig()
private var BidInfo.CPM
    get() = cpm
    set(value) {
        cpm = value
    }
