/*
 * Exposes the event sink, Facebook event logger, network session and SDK logger together.
 */
package pellevan.saykit.core;

public interface PurchaseLoggerDependencies {
    ForwardingTimeProvider getTracker();
    FacebookEventLogger getFacebookLogger();
    NetworkSession getNetworkSession();
    SdkLogger getLogger();
}
