package pellevan.saykit.core;

/**
 * Accessor set for purchase and event logging dependencies.
 */
public interface ServiceLocator {
    ForwardingTimeProvider getTracker();
    FacebookEventLogger getFacebookLogger();
    NetworkSession getStorage();
    SdkLogger getLogger();
}
