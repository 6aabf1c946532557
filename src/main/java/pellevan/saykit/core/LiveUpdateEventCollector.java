package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LiveUpdateEventCollector implements FlowCollector {
    public final LiveUpdatesManager manager;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MarkerEvent markerEvent = (MarkerEvent) obj;
        // The manager replaces the interstitial skip parameters on a TimeRange and restarts the
        // timer on a TimestampMarker, both under its lock.
        manager.onEvent(markerEvent);
        return Unit.INSTANCE;
    }

    public LiveUpdateEventCollector(LiveUpdatesManager liveUpdatesManager) {
        this.manager = liveUpdatesManager;
    }
}
