package pellevan.shared.common

import kotlin.time.Duration
import pellevan.shared.platform.CurrentDuration

/**
 * Time passed since a given moment of the epoch clock.
 */
class TimeDiffer(private val dependencies: Dependencies) {
    interface Dependencies {
        val currentDuration: CurrentDuration
    }

    /**
     * Negative when start lies ahead of now; e.g. now 10s and start 4s give 6s.
     */
    @JvmName("getDiff_wmV0flA")
    fun getDiff(start: Duration): Duration = dependencies.currentDuration.value - start
}
