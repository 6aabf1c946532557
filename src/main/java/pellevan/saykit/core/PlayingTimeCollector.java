/*
 * Collects a Boolean flow of playing state. True marks the playing-time tracker as playing and
 * passes false to the ads manager's activity tracking. False does the reverse.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PlayingTimeCollector implements FlowCollector {
    public static final PlayingTimeCollector INSTANCE = new PlayingTimeCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The emitted value is unboxed directly, so a null or non-Boolean emission throws.
        if ((Boolean) obj) {
            ActivityProvider activityProvider = ActivityProvider.INSTANCE;
            PlayingTimeTracker tracker = (PlayingTimeTracker) ServiceLocator.playingTimeTracker.getValue();
            tracker.setPlaying(true);
            AdsManager adsManager = AdsManager.INSTANCE;
            // The ads manager always receives the negation of the playing flag. For example,
            // playing true leads to trackActivityState(false).
            adsManager.trackActivityState(false);
        } else {
            ActivityProvider activityProvider = ActivityProvider.INSTANCE;
            ((PlayingTimeTracker) ServiceLocator.playingTimeTracker.getValue()).setPlaying(false);
            AdsManager adsManager = AdsManager.INSTANCE;
            adsManager.trackActivityState(true);
        }
        return Unit.INSTANCE;
    }
}
