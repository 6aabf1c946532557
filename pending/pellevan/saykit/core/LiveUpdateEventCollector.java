package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

import kotlinx.coroutines.flow.FlowCollector;

public final class LiveUpdateEventCollector implements FlowCollector {
    public final LiveUpdatesManager manager;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MarkerEvent markerEvent = (MarkerEvent) obj;
        LiveUpdatesManager liveUpdatesManager = this.manager;
        Unit unit;
        synchronized (liveUpdatesManager.lock) {
            if (markerEvent instanceof TimeRange) {
                liveUpdatesManager.components.getLogger().debug("[LiveUpdates][Manager][onEvent][InterstitialSkipParams] minPlayingTime="
                        + Duration.toString_impl(((TimeRange) markerEvent).minPlayingTime) + ", showTimeout=" + Duration.toString_impl(((TimeRange) markerEvent).showTimeout));
                // Replaces the stored interstitial skip parameters as a whole with the newly
                // received values.
                liveUpdatesManager.interstitialSkipParams = new TimeRange2(((TimeRange) markerEvent).minPlayingTime, ((TimeRange) markerEvent).showTimeout);
            } else if (markerEvent instanceof TimestampMarker) {
                liveUpdatesManager.components.getLogger().debug("[LiveUpdates][Manager][onEvent][Timer] time=" + Duration.toString_impl(((TimestampMarker) markerEvent).time));
                // Timer events are forwarded to the live updates component while the lock is still
                // held.
                liveUpdatesManager.components.getLiveUpdates().onTimer(((TimestampMarker) markerEvent).time);
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public LiveUpdateEventCollector(LiveUpdatesManager liveUpdatesManager) {
        this.manager = liveUpdatesManager;
    }
}
