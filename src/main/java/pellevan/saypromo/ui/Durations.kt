/*
 * Wraps Duration conversion, arithmetic, comparison, text and zero in static functions with fixed
 * JVM names, so Java code can call them directly.
 */
package pellevan.saypromo.ui

import kotlin.time.Duration

/** Duration figures for Java callers, which cannot call Duration's own (mangled) members. */
internal object Durations {
    @JvmStatic
    @JvmName("inWholeMilliseconds")
    fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds

    @JvmStatic
    @JvmName("plus")
    fun plus(a: Duration, b: Duration): Duration = a + b

    @JvmStatic
    @JvmName("minus")
    fun minus(a: Duration, b: Duration): Duration = a - b

    /**
     * Negative, zero or positive as a is shorter than, equal to or longer than b.
     */
    @JvmStatic
    @JvmName("compare")
    fun compare(a: Duration, b: Duration): Int = a.compareTo(b)

    @JvmStatic
    @JvmName("text")
    fun text(duration: Duration): String = duration.toString()

    @JvmStatic
    @JvmName("zero")
    fun zero(): Duration = Duration.ZERO
}
