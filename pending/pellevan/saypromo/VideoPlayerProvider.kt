package pellevan.saypromo

import pellevan.saypromo.ui.VideoPlayer

/**
 * Each call builds a new VideoPlayer bound to the given component.
 */
class VideoPlayerProvider(
    private val component: Component
) : () -> VideoPlayer
{
    override fun invoke(): VideoPlayer = VideoPlayer(
        component = component,
    )
}
