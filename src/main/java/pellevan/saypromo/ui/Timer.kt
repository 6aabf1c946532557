package pellevan.saypromo.ui

/**
 * Pairs a count with its position. Equality compares both fields.
 */
internal data class Timer(
    val count: Int,
    val position: TimerPosition,
)

/** Where a Timer is shown. */
internal interface TimerPosition
