/*
 * Stateless PlaybackState singleton; INSTANCE is the shared value and carries no data.
 */
package pellevan.saypromo.ui;

public final class PlaybackPaused implements PlaybackState {
    public static final PlaybackPaused INSTANCE = new PlaybackPaused();
}
