/*
 * Catalog variant holding only a VideoCreative, with no EndCard.
 */
package pellevan.saypromo.ui;

public final class VideoOnlyCreative implements Catalog {
    public final VideoCreative videoCreative;

    public VideoOnlyCreative(VideoCreative videoCreative) {
        this.videoCreative = videoCreative;
    }
}
