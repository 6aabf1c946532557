/*
 * Plays one local file at a time through its own ExoPlayer on this TextureView, sizes itself to
 * the video's aspect ratio, and reports taps as fractions of its size. load releases any earlier
 * player, builds a new one wired to the shared playerListener and to this surface, then prepares
 * the file. State changes and errors reach listener through VideoPlayerListener. onTouchEvent
 * stores the press position before the click listener hands it to onTap.
 */
package pellevan.saypromo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.NoWhenBranchMatchedException;

import pellevan.saypromo.widget.SayPromoVideoPlayerView;

public abstract class BaseVideoTextureView extends TextureView {
    // region Fields
    public final VideoPlayerListener playerListener = new VideoPlayerListener(((SayPromoVideoPlayerView) this));

    public ExoPlayer player;
    /**
     * Read on each click and player event; while it is null, taps, progress, end and errors are
     * dropped.
     */
    public VideoPlayerViewListener listener;

    public int videoWidth;
    public int videoHeight;

    public float touchX;
    public float touchY;
    // endregion

    // region Init
    public BaseVideoTextureView(Context context) {
        super(context);

        // The click fires from super.onTouchEvent on release, after the ACTION_DOWN branch has
        // already stored touchX and touchY.
        setOnClickListener(v -> onViewClicked(this, v));
    }

    public BaseVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(v -> onViewClicked(this, v));
    }

    public static final void onViewClicked(BaseVideoTextureView view, View v) {
        VideoPlayerViewListener listener = view.listener;
        if (listener == null) {
            return;
        }

        listener.onTap(view.touchX, view.touchY);
    }
    // endregion

    // region Public Methods
    public final void load(FileMarker dataSource) {
        Player player = this.player;
        if (player != null) {
            // Cleared before teardown so VideoPlayerListener, which reads view.player, finds no
            // player while the old instance is shut down.
            this.player = null;

            if (player.isPlaying()) {
                player.stop();
            }

            player.removeListener(playerListener);
            player.setVideoTextureView(null);
            player.release();
        }

        player = new ExoPlayer.Builder(getContext()).build();
        this.player = (ExoPlayer) player;
        player.addListener(playerListener);
        player.setVideoTextureView(BaseVideoTextureView.this);

        // This throws only after the new player is stored and attached, which leaves it
        // unprepared.
        if (!(dataSource instanceof FileHolder)) {
            throw new NoWhenBranchMatchedException();
        }

        String absolutePath = ((FileHolder) dataSource).file.getAbsolutePath();
        player.addMediaItem(MediaItem.fromUri(absolutePath));
        // Preparing buffers the file but does not start playback here.
        player.prepare();
    }
    // endregion

    // region Overriding Methods
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightInt, widthInt;

        int videoHeight = this.videoHeight;
        int videoWidth = this.videoWidth;
        // Until both video dimensions are positive, the view measures 0x0.
        if (videoWidth <= 0 || videoHeight <= 0) {
            widthInt = 0;
            heightInt = 0;
        } else {
            heightInt = MeasureSpec.getSize(heightMeasureSpec);
            widthInt = MeasureSpec.getSize(widthMeasureSpec);

            // Cross-multiplied aspect check: a 1920x1080 video in a 1080x1080 spec gives 2073600 >
            // 1166400, so height becomes 1080*1080/1920 = 607.
            if (videoWidth * heightInt < videoHeight * widthInt) {
                widthInt = heightInt * videoWidth / videoHeight;
            } else if (videoWidth * heightInt > videoHeight * widthInt) {
                heightInt = widthInt * videoHeight / videoWidth;
            }
        }

        setMeasuredDimension(widthInt, heightInt);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only the press position is kept, as fractions of the view size: x=540 in a 1080-wide
        // view gives 0.5.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX() / getWidth();
            touchY = event.getY() / getHeight();
        }
        return super.onTouchEvent(event);
    }
    // endregion
}
