/*
 * Video player listener that forwards only errors to the ad view model and ignores end, progress
 * and tap events.
 */
package pellevan.saypromo.ui

import pellevan.saypromo.SayPromoThrowable

internal class VideoErrorListener(val adView: BaseAdActivity): VideoPlayerViewListener {
    override fun onEnded() {
    }

    override fun onError(video: SayPromoThrowable.Video) {
        adView.adViewModel.onVideoError(video)
    }

    override fun onProgress(durationMs: Long, positionMs: Long) {
    }

    override fun onTap(x: Float, y: Float) {
    }
}
