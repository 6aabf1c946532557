/*
 * Contract for supplying the scheduler, the network session, an ErrorReporter and the SDK logger.
 */
package pellevan.saykit.core;

public interface TrackingProvider {
    ForwardingTimeProvider getScheduler();

    NetworkSession getNetworkSession();

    ErrorReporter getDispatchers();

    SdkLogger getLog();
}
