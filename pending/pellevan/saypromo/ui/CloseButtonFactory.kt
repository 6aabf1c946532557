package pellevan.saypromo.ui

import kotlin.time.Duration.Companion.seconds
import pellevan.saypromo.ui.RequestProvider

class CloseButtonFactory(private val dependencies: RequestProvider) : CloseButtonDependencies by dependencies {
    /**
     * Unknown positions fall back to the right corner. A zero or negative animation time means no
     * start delay.
     */
    fun createButton(type: Int, baseSize: Int, animationTimeSec: Int, position: String): CloseButton =
        CloseButton(
            closeStyle = when (type) {
                // Any type other than 1 gets the arrow icon.
                1 -> CrossIcon()
                else -> ArrowIcon()
            },
            position = when (position) {
                "left" -> LeftCorner()
                "right" -> RightCorner()
                else -> RightCorner()
            },
            baseSize = baseSize,
            startDelay = if (animationTimeSec > 0) animationTimeSec.seconds else null,
        )
}
