/*
 * Wraps a shared state flow so each collector receives its values through a
 * ReferrerFilteringCollector placed around the caller's collector.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowAdapter implements Flow {
    public final Flow source;
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new ReferrerFilteringCollector(collector), continuation);
        // The suspension marker must be returned unchanged so the coroutine machinery resumes
        // later; any other result means collection ended, reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public FlowAdapter(MutableStateFlow shared) {
        this.source = shared;
    }
}
