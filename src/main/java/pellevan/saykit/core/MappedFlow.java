/*
 * Exposes a MutableSharedFlow as a plain Flow. Collecting it collects the upstream through a
 * FilteringCollector2 built around the caller's collector. The suspension protocol is kept: a
 * COROUTINE_SUSPENDED result passes through, and any other result is replaced by Unit.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class MappedFlow implements Flow {
    public final Flow upstream;

    public MappedFlow(MutableSharedFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Collects the upstream through a wrapping collector
        Object collect = this.upstream.collect(new FilteringCollector2(flowCollector), continuation);
        // A suspended upstream must hand the marker back unchanged so the caller's state machine
        // resumes later; otherwise collection has finished and Unit signals completion.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
