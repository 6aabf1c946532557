/*
 * Implements TrackingProvider by passing each of its four getters straight to a wrapped delegate.
 * Nothing is cached, so every call returns whatever the delegate returns at that moment.
 */
package pellevan.saykit.core;

public final class ForwardingServices implements TrackingProvider {
    public final TrackingProvider delegate;

    @Override
    public final SdkLogger getLog() {
        return this.delegate.getLog();
    }

    @Override
    public final ForwardingTimeProvider getScheduler() {
        return this.delegate.getScheduler();
    }

    @Override
    public final ErrorReporter getDispatchers() {
        return this.delegate.getDispatchers();
    }

    @Override
    public final NetworkSession getNetworkSession() {
        return this.delegate.getNetworkSession();
    }

    /**
     * The AppDependencies argument is stored in a TrackingProvider field, so the getters use only
     * that interface.
     */
    public ForwardingServices(AppDependencies serviceContainer) {
        this.delegate = serviceContainer;
    }
}
