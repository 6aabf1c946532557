/*
 * Turns ExoPlayer callbacks for one BaseVideoTextureView into VideoPlayerViewListener calls. It
 * reads the view's listener and player fresh on every event, so either one can change after
 * registration. A null listener drops the event.
 */
package pellevan.saypromo.ui;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import pellevan.saypromo.SayPromoThrowable;
import pellevan.saypromo.widget.SayPromoVideoPlayerView;

public final class VideoPlayerListener implements Player.Listener {
    public final BaseVideoTextureView view;

    public VideoPlayerListener(SayPromoVideoPlayerView view) {
        this.view = view;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        VideoPlayerViewListener listener = view.listener;
        if (listener == null) {
            return;
        }

        // READY reports the full duration with position 0, and ExoPlayer can return to READY after
        // buffering, so this report may repeat. BUFFERING and IDLE are ignored.
        if (playbackState == Player.STATE_READY) {
            Player player = view.player;
            if (player == null) {
                return;
            }

            listener.onProgress(player.getDuration(), 0);
        } else if (playbackState == Player.STATE_ENDED) {
            listener.onEnded();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        VideoPlayerViewListener listener = view.listener;
        if (listener == null) {
            return;
        }

        // Playback errors are wrapped in a Video throwable that carries the error code name and
        // message.
        listener.onError(new SayPromoThrowable.Video("[VideoPlayerView][onPlayerError] error=" + error.getErrorCodeName() + ", message=" + error.getMessage()));
    }
}
