/*
 * Adapts video player callbacks for an ad activity. Video errors go to the activity's ad view
 * model, while readiness, taps and progress are ignored.
 */
package pellevan.saypromo.ui

import pellevan.saypromo.SayPromoThrowable

internal class VideoListener(
    private val activity: BaseAdActivity
) : VideoCallbacks {
    override fun onVideoReady() = Unit

    override fun onClick(x: Float, y: Float) = Unit

    /**
     * Both current and duration are discarded, so this listener tracks no progress.
     */
    override fun onProgress(current: Long, duration: Long) = Unit

    override fun onVideoError(throwable: SayPromoThrowable.Video) {
        with(activity) { adViewModel.onVideoError(throwable) }
    }
}

/** Callbacks of a video player: ready, tap, progress and error. */
internal interface VideoCallbacks {
    fun onVideoReady()

    fun onClick(x: Float, y: Float)

    fun onProgress(current: Long, duration: Long)

    fun onVideoError(throwable: SayPromoThrowable.Video)
}
