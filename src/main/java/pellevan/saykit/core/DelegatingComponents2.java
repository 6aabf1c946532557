/*
 * Wraps a dependencies object and answers each of the four getters by asking that object at call
 * time. It holds no state beyond the reference, so every result matches what the wrapped object
 * returns at that moment.
 */
package pellevan.saykit.core;

// Forwards every AppComponents3 member to the root dependencies.
public final class DelegatingComponents2 implements AppComponents3 {
    public DelegatingComponents2(AppDependencies dependencies) {
        this.delegate = dependencies;
    }

    @Override
    public final SdkLogger getLogger() {
        return delegate.getLogger();
    }

    @Override
    public final CoroutineDispatchers getCoroutineContexts() {
        return delegate.getCoroutineContexts();
    }

    @Override
    public final ForwardingTimeProvider getEventTracker() {
        return delegate.getEventTracker();
    }

    @Override
    public final Marker getNetworkClient() {
        return delegate.getNetworkClient();
    }

    /**
     * Typed as AppComponents3, so only that interface's members of the passed AppDependencies are
     * reachable through it.
     */
    public final AppComponents3 delegate;

}
