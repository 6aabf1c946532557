/*
 * Stateless PlaybackState singleton; INSTANCE is the shared value and carries no data.
 */
package pellevan.saypromo.ui;

public final class PlaybackEnded implements PlaybackState {
    public static final PlaybackEnded INSTANCE = new PlaybackEnded();
}
