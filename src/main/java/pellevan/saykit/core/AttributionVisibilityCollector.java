/*
 * Collects a flow of visibility flags and mirrors each one into Adjust. After logging the flag,
 * true calls Adjust.onResume and false calls Adjust.onPause. The shared INSTANCE is the single
 * collector object.
 */
package pellevan.saykit.core;

import com.adjust.sdk.Adjust;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AttributionVisibilityCollector implements FlowCollector {
    public static final AttributionVisibilityCollector INSTANCE = new AttributionVisibilityCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Each emitted value must be a non-null Boolean; anything else fails the cast or the
        // unboxing.
        boolean visible = (Boolean) value;
        ((SdkLogger) ServiceLocator.logger.getValue()).debug("[AttributionManager] visible=" + visible);
        if (visible) {
            Adjust.onResume();
        } else {
            Adjust.onPause();
        }
        return Unit.INSTANCE;
    }
}
