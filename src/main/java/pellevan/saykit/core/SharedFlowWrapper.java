/*
 * Exposes a MutableSharedFlow as a plain Flow, wrapping every collector in a ForwardingCollector
 * before subscribing to the source.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SharedFlowWrapper implements Flow {
    public SharedFlowWrapper(MutableSharedFlow source) {
        this.upstream = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = upstream.collect(new ForwardingCollector(collector), continuation);
        // Passes the suspension marker through so the caller suspends; any other result from the
        // upstream collect becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Typed as Flow, so code holding this field cannot emit into the shared source without a cast.
     */
    public final Flow upstream;
}
