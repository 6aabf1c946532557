/*
 * Wraps an upstream flow so that each collection hands the upstream a FilteringCollector built
 * around the downstream collector.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowMapper implements Flow {
    public final Flow upstream;

    public FlowMapper(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new FilteringCollector(collector), continuation);
        // Passes the coroutine suspension marker up unchanged; any other result means collection
        // finished and becomes Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
