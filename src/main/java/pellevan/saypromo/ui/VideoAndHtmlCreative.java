/*
 * Catalog variant holding both a VideoCreative and an EndCard, whereas the other two variants each
 * hold one.
 */
package pellevan.saypromo.ui;

public final class VideoAndHtmlCreative implements Catalog {
    public final VideoCreative videoCreative;
    public final EndCard endCard;

    public VideoAndHtmlCreative(VideoCreative videoCreative, EndCard endCard) {
        this.videoCreative = videoCreative;
        this.endCard = endCard;
    }
}
