/*
 * Immutable CreativeType carrying a video's height and width, with value equality and a matching
 * hash.
 */
package pellevan.saypromo.ui;

public final class VideoSize implements CreativeType {
    public final int height;
    public final int width;

    /**
     * Takes height before width, the reverse of Dimensions, so swapped arguments compile without
     * error.
     */
    public VideoSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoSize)) {
            return false;
        }
        VideoSize videoSize = (VideoSize) obj;
        return this.height == videoSize.height && this.width == videoSize.width;
    }

    @Override
    public int hashCode() {
        // For non-negative values the hash is 31*height+width, so VideoSize(1080, 1920) hashes to
        // 1080*31+1920 = 35400.
        return (Integer.hashCode(this.height) * 31) + Integer.hashCode(this.width);
    }

    @Override
    public String toString() {
        return "Video(height=" + this.height + ", width=" + this.width + ')';
    }
}
