/*
 * Contract exposing the analytics tracker and an EmptyMarker unit value.
 */
package pellevan.saykit.core;

public interface ProviderHub {
    ForwardingTimeProvider getTracker();
    EmptyMarker getUnit();
}
