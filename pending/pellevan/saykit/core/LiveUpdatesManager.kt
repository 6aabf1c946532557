package pellevan.saykit.core

import kotlin.time.Duration
import kotlinx.coroutines.launch

class LiveUpdatesManager(appDependencies: AppDependencies) :
    CoreServices2 by appDependencies {

    val delegate = appDependencies

    private val lock = Any()

    /**
     * A null disable flag counts as false, so the manager stays enabled by default.
     */
    private val enabled =
        !currentConfig.runtime.disable_cv_manager.orFalse()

    private var playingTime = TimeRange2(Duration.ZERO, Duration.ZERO)

    init {
        logger.debug("[LiveUpdates][Manager] enabled=$enabled")
        if (enabled) {
            mainScope.launch {
                liveUpdates.collectPlaybackTime()
            }
            mainScope.launch {
                var prevFetchTime = Duration.ZERO
                // Fetches only when the timer allows it and the range start has moved past the
                // previous fetch time.
                liveUpdates.canRun.collect { timerUpdate ->
                    val needFetch =
                        timerUpdate && (playingTime.startMillis > prevFetchTime)

                    if (needFetch) {
                        // Saving the current playing time here stops a repeat fetch until the
                        // range start moves beyond it.
                        prevFetchTime = sessionTracker.playingTime
                        // Creatives are updated before ad units.
                        CreativeUpdater.updateAdCreatives(delegate = delegate)
                        AdUnitUpdater.updateAdUnits(delegate = delegate)
                    }
                }
            }
        }
    }

    fun resetMinPlayingTime() {
        if (!enabled) return
        // Callers on other threads must see the range replaced as a whole, so reads and writes
        // share a lock.
        synchronized(lock) {
            val maxLum = playingTime.endMillis
            // Resets only once session playing time has reached the range start; the range end is
            // kept.
            if (delegate.sessionTracker.playingTime >= playingTime.startMillis) {
                logger.debug("[LiveUpdates][Manager][resetMinPlayingTime]")
                playingTime = TimeRange2(Duration.ZERO, maxLum)
            }
        }
    }
}
