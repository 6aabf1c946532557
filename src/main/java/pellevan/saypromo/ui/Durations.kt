package pellevan.saypromo.ui

import kotlin.time.Duration

/** Duration figures for Java callers, which cannot call Duration's own (mangled) members. */
internal object Durations {
    @JvmStatic
    @JvmName("inWholeMilliseconds")
    fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds
}
