package pellevan.saykit.core;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * On each live-update tick, sends a timer request that is not cancelled with the collector.
 */
public final class LiveUpdateTickCollector implements FlowCollector {
    public LiveUpdateTickCollector(LiveUpdatesManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        LiveUpdatesManager manager = this.manager;
        manager.getLogger().debug("[LiveUpdates][Manager][onTick]");
        TimerStrategy strategy = new TimerStrategy();
        // The request is handed a new TimerStrategy on every tick, so no strategy state carries
        // over between ticks.
        return new LiveUpdatesRequest(manager, strategy).request($completion);
    }

    public final LiveUpdatesManager manager;
}
