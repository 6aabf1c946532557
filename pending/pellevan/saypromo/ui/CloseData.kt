package pellevan.saypromo.ui

/**
 * Equality compares size, position and type together.
 */
data class Close(
    val size: Int,
    val position: ClosePosition,
    val type: CloseType
)
