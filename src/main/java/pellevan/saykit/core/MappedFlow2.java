/*
 * Flow that collects its delegate through an ActivityPresenceCollector wrapped around the
 * downstream collector, so each upstream value passes through it first.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow2 implements Flow {
    public final Flow delegate;

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.delegate.collect(new ActivityPresenceCollector(flowCollector), continuation);
        // The suspension marker is returned as-is so the coroutine suspends; a finished collect
        // returns Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

    public MappedFlow2(Flow flow) {
        this.delegate = flow;
    }

}
