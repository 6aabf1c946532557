package pellevan.saypromo.ui

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import pellevan.saypromo.HttpClientHolder
import pellevan.shared.util.checkIsActive

internal class VideoPlayer(
    dependencies: HttpClientHolder
) : VideoPlayerDependencies by dependencies {
    /**
     * Returns null when no button is given.
     */
    suspend fun createResult(button: ButtonSplash?): ClickResult? {
        checkIsActive()
        return button?.let {
            ClickResult(
                closeButton = closeButtonFactory.createButton(it.x, it.y, it.size, it.text),
                clickThroughUrl = it.url?.toHttpUrlOrNull(),
                button = it.title,
                rating = it.rating,
                closeButtonTapAction = adShowController.prepare(it.id, it.source, it.size),
            )
        }
    }
}
