/*
 * Holds interstitial playing-time limits and drives the live-updates timer, gated by a
 * remote-config flag read once at construction. initialize starts collectors on the app scope,
 * after which onEvent either stores a new limit range or restarts the timer. resetMinPlayingTime
 * zeroes the start once enough play time has passed. Ad and purchase events go back out through
 * the interactor, and collaborators are looked up in ServiceLocator on every access.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveUpdatesManager internal constructor(appDependencies: AppDependencies) {

    internal val delegate = appDependencies

    /**
     * Shared monitor for onEvent and resetMinPlayingTime, so a new range and a reset never
     * interleave.
     */
    val lock = Any()

    val logger: SdkLogger get() = ServiceLocator.logger.value

    val scope: CoroutineScope get() = ServiceLocator.appScope.value

    internal val interactor: LiveUpdatesInteractor get() = ServiceLocator.liveUpdatesInteractor.value

    internal val timer: LiveUpdatesTimer get() = ServiceLocator.liveUpdatesTimer.value

    /**
     * A disable flag other than 1 leaves the manager enabled, so it is enabled by default.
     */
    val isEnabled =
        SayKitManager.remoteConfig.runtime.disable_cv_manager != 1

    /**
     * Interstitial limits from the server: the start is the min playing time, the end the timeout.
     */
    var limits
        get() = playingTime
        set(value) {
            playingTime = value
        }

    /**
     * The range stays zero at both ends until the first TimeRange event replaces it.
     */
    private var playingTime = TimeRange2(Duration.ZERO, Duration.ZERO)

    private val enabled get() = isEnabled

    init {
        logger.debug("[LiveUpdates][Manager] enabled=$isEnabled")
    }

    /**
     * Collects server updates and timer ticks, then restores the saved state, which starts the timer.
     */
    fun initialize() {
        if (!isEnabled) return
        // The three launches run concurrently on the app scope, and no order between them is
        // enforced.
        scope.launch {
            interactor.updates.collect(LiveUpdateEventCollector(this@LiveUpdatesManager))
        }
        scope.launch {
            timer.updates.collect(LiveUpdateTickCollector(this@LiveUpdatesManager))
        }
        scope.launch {
            LiveUpdatesInitLambda(interactor).invoke(this)
        }
    }

    /**
     * Applies one update from the interactor while holding the lock.
     */
    fun onEvent(event: MarkerEvent) {
        synchronized(lock) {
            if (event is TimeRange) {
                // Millisecond fields become Durations; for example, startMillis 30000 and
                // endMillis 60000 give 30s and 60s.
                val range = TimeRange2(event.startMillis.toDuration(), event.endMillis.toDuration())
                logger.debug("[LiveUpdates][Manager][onEvent][InterstitialSkipParams] minPlayingTime=${range.startMillis}, showTimeout=${range.endMillis}")
                limits = range
            } else if (event is TimestampMarker) {
                val time = event.timestampMillis.toDuration()
                logger.debug("[LiveUpdates][Manager][onEvent][Timer] time=$time")
                timer.startTimer(time)
            }
        }
    }

    private fun Long.toDuration(): Duration = with(Duration) { this@toDuration.milliseconds }

    suspend fun handleEvent(event: NamedBase) {
        // The request must finish even if the caller is cancelled.
        withContext(NonCancellable) {
            interactor.request(event)
        }
    }

    suspend fun onInAppPurchase(event: IapType) {
        IapRequestSender.send(this, event)
    }

    fun interstitialLoaded(placeId: String, revenue: Double) {
        // Returns early when disabled, before logging or launching anything.
        if (!isEnabled) return
        logger.debug("[LiveUpdates][Manager][interstitialLoaded]")
        scope.launch {
            handleEvent(InterstitialLoadType(placeId, revenue))
        }
    }

    fun onInterstitialShown() {
        resetMinPlayingTime()
    }

    fun resetMinPlayingTime() {
        if (!enabled) return
        synchronized(lock) {
            // The timeout end is kept. For example, limits of 30s..60s with 45s played become
            // 0..60s, while 20s played leaves them unchanged.
            val maxLum = playingTime.endMillis
            if (ServiceLocator.playingTimeTracker.value.getPlayingTime() >= limits.startMillis) {
                logger.debug("[LiveUpdates][Manager][resetMinPlayingTime]")
                playingTime = TimeRange2(Duration.ZERO, maxLum)
            }
        }
    }
}
