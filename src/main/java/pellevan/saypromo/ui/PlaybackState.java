/*
 * Memberless interface implemented by the idle, playing, paused and ended singletons.
 */
package pellevan.saypromo.ui;

public interface PlaybackState {
}
