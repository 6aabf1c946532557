package pellevan.saypromo.ui

import android.app.Activity
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl
import pellevan.saypromo.HttpClientHolder
import pellevan.saypromo.SayPromoAdLoadCallback
import pellevan.saypromo.SayPromoAdLoadResult
import pellevan.saypromo.SayPromoAdShowCallback
import pellevan.saypromo.SayPromoAdShowResult
import pellevan.shared.common.AppInfo
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.platform.CurrentDuration

/** The creative files of the loaded ads (videoFile, playableFile, storeFile by placement). */
internal typealias Config = PlayableFileCache

internal typealias Settings = CacheVersionStore

internal typealias PromoRequest = PlacementRequest

internal typealias PromoResult = AdRequestInfo

internal typealias TextFilter = PrefixPredicate

internal typealias DirectoryFilter = PromoFileFilter

internal typealias TempFileFilter = CacheFileFilter

internal typealias ExternalFileFilter = SayPromoNameFilter

/**
 * Time limits of the load flow.
 */
internal object Timeouts {
    /**
     * Limit for one ad load: 30 seconds.
     */
    val AD_LOAD: Duration = 30.seconds
}

/** One ad request: when it started, its id, placement and format. */
class PlacementRequest(
    @get:JvmName("getTimestamp") val timestamp: Duration,
    @JvmField val id: String,
    @JvmField val placement: String,
    @JvmField val format: String?,
)

/**
 * The ids and optional bid response of one ad request.
 */
internal class AdRequest(
    val placementId: String,
    val focusId: String,
    val impressionId: String,
    val bidResponse: String?,
)

/**
 * States of one ad screen; each state carries only the request, info or callback it needs.
 */
internal sealed class AdScreenState {
    /**
     * bidResponse defaults to null when the load has no bid.
     */
    class Empty(val unitId: String, val placement: String, val format: String?, val bidResponse: String? = null) : AdScreenState()
    /**
     * Loading keeps the load callback so the result can reach the caller.
     */
    class Loading(val request: PlacementRequest, val info: AdRequestInfo?, val callback: SayPromoAdLoadCallback) : AdScreenState()
    class Loaded(val info: AdRequestInfo, val request: PlacementRequest) : AdScreenState()
    /**
     * Displayed keeps the show callback for the rest of the show.
     */
    class Displayed(val info: AdRequestInfo, val request: PlacementRequest, val callback: SayPromoAdShowCallback) : AdScreenState()
    /**
     * Destroyed keeps only the request.
     */
    class Destroyed(val request: PlacementRequest) : AdScreenState()
}

/** A loaded ad: the parsed answer, its tracking urls and the downloaded creative files. */
internal class AdRequestInfo(
    val promo: ParsedPromo,
    val loadedUrl: HttpUrl,
    val impressionUrl: HttpUrl,
    val clickUrl: HttpUrl,
    val closeUrl: HttpUrl,
    val eventUrl: HttpUrl,
    val errorUrl: HttpUrl,
    val videoFile: java.io.File?,
    val playableFile: java.io.File?,
    val storeFile: java.io.File?,
)

/**
 * Load, show and destroy of one ad screen.
 */
internal interface AdScreenHandle {
    fun onLoad(callback: SayPromoAdLoadCallback): SayPromoAdLoadResult
    fun onShow(activity: Activity, callback: SayPromoAdShowCallback): SayPromoAdShowResult
    fun onDestroy()
}

/** What an ad screen takes from the component. */
internal interface AdSessionApi {
    /**
     * A function, not a property, so each call reads the cache through the component again.
     */
    fun getConfig(): Config
    val platform: CoroutineContexts
    val network: Network
    val currentDuration: CurrentDuration
    val dateTimeFormatter: DateTimeFormatter
    val sessionStore: SessionStore
    val settings: Settings
    val appInfo: AppInfo
    val services: HttpClientHolder
}

/** Fire-and-forget tracking urls and debug events. */
internal interface Network {
    fun send(url: HttpUrl)
    fun sendEvent(request: PlacementRequest, name: String, extra: String?)
}

/** The ad being shown now, read by the ad activity. */
internal class SessionStore {
    /**
     * Volatile, so a session set on one thread is seen by the activity on another.
     */
    @Volatile
    var session: AdScreen? = null
}

internal interface PlayableController {
    val services: HttpClientHolder
    val scope: CoroutineScope
}

/**
 * Has no members.
 */
internal interface AdLoaderApi

/** Whether the ad server asked for debug events. */
class IdStorage {
    /**
     * JvmField, so Java reads and writes the field directly. Stays false until set.
     */
    @JvmField
    var enabled: Boolean = false
}
