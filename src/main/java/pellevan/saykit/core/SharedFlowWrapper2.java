/*
 * Flow over a MutableSharedFlow that collects through a FlowEmitFilter wrapped around the
 * downstream collector, so each shared value passes through it before reaching the caller.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SharedFlowWrapper2 implements Flow {
    public final Flow delegate;

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.delegate.collect(new FlowEmitFilter(flowCollector), continuation);
        // The suspension marker is returned as-is so the coroutine suspends; a finished collect
        // returns Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

    public SharedFlowWrapper2(MutableSharedFlow mutableSharedFlow) {
        this.delegate = mutableSharedFlow;
    }

}
