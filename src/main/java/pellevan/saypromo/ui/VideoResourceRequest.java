/*
 * ResourceRequest variant wrapping a single VideoResource.
 */
package pellevan.saypromo.ui;

public final class VideoResourceRequest implements ResourceRequest {
    public final VideoResource value;

    public VideoResourceRequest(VideoResource value) {
        this.value = value;
    }
}
