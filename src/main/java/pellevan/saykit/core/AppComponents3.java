/*
 * Declares four accessors, returning a Marker, an SdkLogger, a ForwardingTimeProvider and
 * CoroutineDispatchers, with no default behaviour.
 */
package pellevan.saykit.core;

public interface AppComponents3 {
    Marker getNetworkClient();

    SdkLogger getLogger();

    ForwardingTimeProvider getEventTracker();

    CoroutineDispatchers getCoroutineContexts();
}
