/*
 * Handles video player events for the ad screen, acting only while the view model's state is a
 * VideoState. Taps and completion choose a next step from the video config, progress updates the
 * state, and errors go straight to the view model.
 */
package pellevan.saypromo.ui

import pellevan.saypromo.SayPromoThrowable

internal class VideoPlayerTapListener(
    val viewModel: BaseAdActivity
) : VideoPlayerViewListener {

    override fun onTap(x: Float, y: Float) {
        with(viewModel.adViewModel) {
            (state as? VideoState)?.let { v ->
                if (v.config.clickDelay <= holdTimer.elapsed() && visibilityTimer.elapsed() >= DefaultDurations.defaultTimeout) {
                    // A tap counts only once the hold timer has reached the config's click delay
                    // and the default timeout has passed since the visibility timer was last
                    // reset. Resetting it here spaces out accepted taps.
                    visibilityTimer.reset()
                    tracker.trackEvent("video_tap", null)
                    // Each elvis step runs only when the previous let yields null: show the
                    // playable if present, else click the fallback ad, hand it to the host and
                    // close, else just close.
                    when (v.config.tapAction) {
                        is StoreTarget -> openStore(x, y, "video")
                        is PlayableTarget -> {
                            playableContent?.let {
                                showPlayable(it)
                            } ?: fallbackAd?.let {
                                tracker.onClick(x, y, "video")
                                host.handleEvent(it)
                                close()
                            } ?: close()
                        }
                    }
                }
            }
        }
    }

    override fun onError(video: SayPromoThrowable.Video) {
        viewModel.adViewModel.onVideoError(video)
    }

    override fun onEnded() {
        with(viewModel.adViewModel) {
            (state as? VideoState)?.let {
                tracker.trackEvent("video_complete", null)
                // CloseOnFinish runs the same playable, fallback, close chain as a tap, tracked as
                // video_complete at (0, 0). StoreOnFinish shows the playable if there is one and
                // then always opens the store.
                when (it.config.finishAction) {
                    is CloseOnFinish -> {
                        playableContent?.let {
                            showPlayable(it)
                        } ?: fallbackAd?.let {
                            tracker.onClick(0f, 0f, "video_complete")
                            host.handleEvent(it)
                            close()
                        } ?: close()
                    }
                    is StoreOnFinish -> {
                        playableContent?.let { showPlayable(it) }
                        openStore(0f, 0f, "video_complete")
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onProgress(durationMs: Long, positionMs: Long) {
        with(viewModel.adViewModel) {
            (state as? VideoState)?.let {
                // Progress is applied only when enabled and the position lies in [0, duration).
                // For example, position 30000 with duration 30000 is dropped, as is any report
                // with duration 0.
                if (it.config.progressEnabled && durationMs > 0 && positionMs >= 0 && positionMs < durationMs) {
                    applyState(updatedProgress = Progress(durationMs, positionMs))
                }
            }
        }
    }
}
