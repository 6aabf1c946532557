package pellevan.saykit.core;

/**
 * Accessors for shared services handed out to components.
 */
public interface AppComponents3 {
    Marker getNetworkClient();

    SdkLogger getSessionStore();

    ForwardingTimeProvider getClock();

    CoroutineDispatchers getCoroutineContexts();
}
