/*
 * ResourceSet holding a single VideoResource; getPart returns the same reference as the field.
 */
package pellevan.saypromo.ui;

public final class VideoOnlyResources implements ResourceSet {
    public final VideoResource part;

    public VideoOnlyResources(VideoResource part) {
        this.part = part;
    }

    public VideoResource getPart() {
        return part;
    }
}
