/*
 * Stateless PlaybackState singleton; INSTANCE is the shared value and carries no data.
 */
package pellevan.saypromo.ui;

public final class PlaybackIdle implements PlaybackState {
    public static final PlaybackIdle INSTANCE = new PlaybackIdle();
}
