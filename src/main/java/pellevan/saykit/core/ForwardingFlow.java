/*
 * Flow that collects its delegate through a FilteringCollector3 wrapped around the downstream
 * collector. This way every upstream value passes through that collector before it can reach the
 * caller.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingFlow implements Flow {
    public final Flow delegate;

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.delegate.collect(new FilteringCollector3(flowCollector), continuation);
        // The suspension marker is returned as-is so the coroutine suspends; a finished collect
        // returns Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

    public ForwardingFlow(Flow flow) {
        this.delegate = flow;
    }

}
