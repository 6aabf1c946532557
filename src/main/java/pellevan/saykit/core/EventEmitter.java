/*
 * Emits an AdEvent2 into a MutableSharedFlow from code that calls suspend functions through an
 * explicit Continuation.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.MutableSharedFlow;

public abstract class EventEmitter {
    public static final Object emit(MutableSharedFlow flow, AdEvent2 event, Continuation continuation) {
        Object result = flow.emit(event, continuation);
        // Passes the suspension marker through unchanged so the caller suspends; any other result
        // means the emit finished, so Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
