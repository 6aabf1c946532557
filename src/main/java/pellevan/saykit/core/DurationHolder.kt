package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Wraps a duration (kept in JSON as whole seconds by DurationJsonAdapter).
 */
class DurationHolder(val rawValue: Duration) {
    /**
     * Truncates toward zero: 90.9 seconds gives 90.
     */
    fun wholeSeconds(): Long = rawValue.inWholeSeconds

    companion object {
        // The shared zero value used as the default.
        @JvmField
        val ZERO = DurationHolder(Duration.ZERO)

        /**
         * Takes whole seconds only, matching the JSON form.
         */
        @JvmStatic
        fun ofSeconds(seconds: Long) = DurationHolder(seconds.seconds)
    }
}
