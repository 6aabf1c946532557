package pellevan.saypromo.ui

/**
 * Equality compares size, position and type together.
 */
data class Close(
    val size: Int,
    val position: ClosePosition,
    val type: CloseType
)

/** Where a Close button is placed. */
interface ClosePosition

/** What kind of close a Close button is. */
interface CloseType
