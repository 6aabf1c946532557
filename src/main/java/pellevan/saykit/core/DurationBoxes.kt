package pellevan.saykit.core

import kotlin.time.Duration

/** Java classes keep durations as raw long values; this gives them the Duration object for Kotlin callers and text. */
internal object DurationBoxes {
    /**
     * Returns its argument unchanged; the result is never null despite its type.
     */
    @JvmStatic
    @JvmName("box")
    fun box(value: Duration): Duration? = value
}
