/*
 * ResourceSet holding a video and an HTML resource; first is always the VideoResource and second
 * the HtmlResource, and the getters return the same references.
 */
package pellevan.saypromo.ui;

public final class VideoAndHtmlResources implements ResourceSet {
    public final VideoResource first;
    public final HtmlResource second;

    public VideoAndHtmlResources(VideoResource first, HtmlResource second) {
        this.first = first;
        this.second = second;
    }

    public VideoResource getFirst() {
        return first;
    }

    public HtmlResource getSecond() {
        return second;
    }
}
