/*
 * Stateless PlaybackState singleton; INSTANCE is the shared value and carries no data.
 */
package pellevan.saypromo.ui;

public final class PlaybackPlaying implements PlaybackState {
    public static final PlaybackPlaying INSTANCE = new PlaybackPlaying();
}
