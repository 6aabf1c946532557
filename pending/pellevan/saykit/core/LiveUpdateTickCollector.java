package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * On each live-update tick, runs the save task on the background context.
 */
public final class LiveUpdateTickCollector implements FlowCollector {
    public LiveUpdateTickCollector(LiveUpdatesManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        LiveUpdatesManager manager = this.manager;
        manager.delegate.getLogger().debug("[LiveUpdates][Manager][onTick]");
        TimerStrategy strategy = new TimerStrategy();
        // The task is handed a new TimerStrategy on every tick, so no strategy state carries over
        // between ticks.
        Object result = BuildersKt.withContext(manager.delegate.getCoroutineContexts().getBackground(), new NonCancellableSaveTask(manager, strategy, null), $completion);
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            result = Unit.INSTANCE;
        }

        // Either forwards the suspension marker or returns Unit.
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }

    public final LiveUpdatesManager manager;
}
