package pellevan.saykit.core;

/**
 * What GoogleConsentController reads from the app dependencies.
 */
public interface ConsentControllerComponents {
    /**
     * The controller gets its services only through these five getters.
     */
    SdkLogger getLog();
    ForwardingTimeProvider getScheduler();
    ErrorReporter getDispatchers();
    CoroutineDispatchers getCoroutineContexts();
    ConsentFlow getRequests();
}
