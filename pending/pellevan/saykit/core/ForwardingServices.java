package pellevan.saykit.core;

/**
 * Forwards every tracking accessor to the wrapped container, adding no behaviour of its own.
 */
public final class ForwardingServices implements TrackingProvider {
    public final TrackingProvider delegate;

    @Override
    public final SdkLogger getSessionStore() {
        return this.delegate.getSessionStore();
    }

    @Override
    public final ForwardingTimeProvider getClock() {
        return this.delegate.getClock();
    }

    @Override
    public final ErrorReporter getLogger() {
        return this.delegate.getLogger();
    }

    @Override
    public final NetworkSession getNetworkSession() {
        return this.delegate.getNetworkSession();
    }

    /**
     * The container becomes the delegate for all four accessors.
     */
    public ForwardingServices(ServiceContainer serviceContainer) {
        this.delegate = serviceContainer;
    }
}
