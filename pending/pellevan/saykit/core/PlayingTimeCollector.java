package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PlayingTimeCollector implements FlowCollector {
    public static final PlayingTimeCollector a = new PlayingTimeCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // True starts playing time, recording its start only when it changes from off, so repeats
        // do not reset the start time.
        if ((Boolean) obj) {
            ActivityProvider activityProvider = ActivityProvider.INSTANCE;
            PlayingTimeTracker tracker = (PlayingTimeTracker) ServiceLocator.playingTimeTracker.getValue();
            synchronized (tracker) {
                if (true != tracker.enabled) {
                    tracker.components.getLogger().debug("[PlayingTime] enabled=true");
                    tracker.startTime = tracker.components.getCurrentDuration().getValue_UwyO8pc();
                    tracker.enabled = true;
                }
            }
            AdsManager adsManager = AdsManager.instance;
            // The ad manager receives the inverse of the received flag.
            AdsManager.trackActivityState(false);
        } else {
            ActivityProvider activityProvider = ActivityProvider.INSTANCE;
            ((PlayingTimeTracker) ServiceLocator.playingTimeTracker.getValue()).setEnabled(false);
            AdsManager adsManager = AdsManager.instance;
            AdsManager.trackActivityState(true);
        }
        return Unit.INSTANCE;
    }
}
