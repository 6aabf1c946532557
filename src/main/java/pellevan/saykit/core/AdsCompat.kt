package pellevan.saykit.core

/**
 * The clock in whole seconds, under the name the ads code reads it by.
 */
internal object AdsTimeUtils {
    /**
     * All three names read the same clock, so values taken from them can be subtracted.
     */
    fun currentTimeSeconds(): Long = TimeUtil.currentSeconds()

    fun getCurrentTimeSec(): Long = TimeUtil.currentSeconds()

    fun currentTimestamp(): Long = TimeUtil.currentSeconds()
}

/**
 * The tutorial tracker's session and first-interstitial state, and the one event sink, under the
 * names and argument forms the ads code uses.
 */
internal object AdsTutorialTracker {
    /**
     * Read-only here; the count is kept by TutorialTracker.
     */
    val sessionCount: Int get() = TutorialTracker.sessionCount

    /**
     * Writes go straight to TutorialTracker; no copy is kept here.
     */
    var firstInterstitialShown: Int
        get() = TutorialTracker.firstInterstitialShown
        set(value) {
            TutorialTracker.firstInterstitialShown = value
        }

    val firstInterstitialShownKey: String get() = TutorialTracker.firstInterstitialShownKey

    /**
     * Omitted numbers are sent as 0 and omitted texts as null, not left out.
     */
    fun trackEvent(name: String, param1: Int = 0, param2: Int = 0, extra: String? = null, extra2: String? = null) =
        ServiceLocator.analytics.value.track(name, param1 = param1, param2 = param2, extra = extra, extra2 = extra2)

    // data is the event name, value the first number, ad the ad JSON and type the place.
    fun track(data: String, value: Int = 0, ad: String? = null, type: String? = null) =
        ServiceLocator.analytics.value.track(data, param1 = value, extra = ad, extra2 = type)
}

/**
 * The named-argument event form of the ads code: latencyMs and pathLength are the two numbers,
 * customJson and details the two texts.
 */
internal fun EventUtils.logEvent(
    dataStore: Any?,
    eventName: String,
    latencyMs: Int = 0,
    pathLength: Int = 0,
    customJson: String? = null,
    details: String? = null,
) = ServiceLocator.analytics.value.track(
    eventName,
    param1 = latencyMs,
    param2 = pathLength,
    extra = customJson,
    extra2 = details,
)

/**
 * Writes the waterfall network list as JSON, through the SDK's serializer.
 */
internal object AdsWaterfallSerializer {
    fun serialize(src: Any?, type: java.lang.reflect.Type): String = JsonSerializer.toJson(src, type)
}

/**
 * Sends positive ad revenue on to the external analytics.
 */
internal object AdsRevenueTracker {
    /**
     * No check is made here; a zero or negative cpm is passed on as given.
     */
    fun trackRevenue(network: String, placement: String, adType: String, cpm: Float) =
        AnalyticsTracker.trackAdImpression(network, placement, adType, cpm)
}

/**
 * The ad impression revenue call of the external analytics, with named parts.
 */
internal object AdsAnalyticsTracker {
    /**
     * Both names reach the same impression call; the order is platform, unit, format, revenue.
     */
    fun trackAdImpression(adPlatform: String, unitName: String, adFormat: String, revenue: Float) =
        AnalyticsTracker.trackAdImpression(adPlatform, unitName, adFormat, revenue)

    fun trackAdRevenue(network: String, adUnit: String, adType: String, revenue: Float) =
        AnalyticsTracker.trackAdImpression(network, adUnit, adType, revenue)

    // Ad earnings go to Firebase with their currency, and to the Facebook logger as a sum with a
    // content type.
    fun trackAdRevenue(name: String, revenue: Float, currency: String) =
        pellevan.saykit.SayKit.logFirebaseEvent(name, revenue, android.os.Bundle().apply { putString("currency", currency) })

    fun trackFacebookEvent(name: String, revenue: Float, contentType: String) =
        pellevan.saykit.SayKit.logFacebookEvent(name, revenue, android.os.Bundle().apply { putString("fb_content_type", contentType) })
}

/**
 * The ad, error and revenue JSON of the mediation code, under the formatter's names.
 */
internal object AdsAdInfoFormatter {
    fun adInfo(ad: com.applovin.mediation.MaxAd?, rewarded: Boolean) = MaxMediation.buildAdJson(ad, rewarded)

    fun errorInfo(error: com.applovin.mediation.MaxError) = MaxMediation.describeError(error)

    /**
     * displayJson and revenueJson take a non-null ad, unlike adInfo.
     */
    fun displayJson(ad: com.applovin.mediation.MaxAd) = MaxMediation.buildAdEventJson(ad)

    fun revenueJson(ad: com.applovin.mediation.MaxAd) = MaxMediation.buildRevenueJson(ad)
}

/**
 * The debug log line of the ads code.
 */
internal object AdsDebugFlags {
    /**
     * Reads the logger on every call; none is cached here.
     */
    fun log(message: String) = DebugFlags.getLogger().debug(message)
}
