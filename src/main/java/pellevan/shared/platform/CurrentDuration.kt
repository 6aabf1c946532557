package pellevan.shared.platform

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The wall clock as time since the epoch.
 */
class CurrentDuration {
    val value: Duration
        /**
         * Java callers link against this getter name, so changing the JvmName breaks them.
         */
        @JvmName("getValue_UwyO8pc")
        get() = System.currentTimeMillis().milliseconds
}
