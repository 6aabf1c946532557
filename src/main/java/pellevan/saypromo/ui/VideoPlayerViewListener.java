/*
 * Callbacks from the video view: taps as fractions of the view size, playback end, duration
 * progress, and wrapped errors.
 */
package pellevan.saypromo.ui;

import pellevan.saypromo.SayPromoThrowable;

public interface VideoPlayerViewListener {
    void onTap(float touchX, float touchY);
    void onEnded();
    void onProgress(long duration, long position);
    void onError(SayPromoThrowable.Video error);
}
