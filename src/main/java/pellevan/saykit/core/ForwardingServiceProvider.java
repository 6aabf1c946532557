/*
 * Forwards the time-and-scope and system-info lookups to the wrapped AppDependencies.
 */
package pellevan.saykit.core;

public final class ForwardingServiceProvider implements ServiceProvider {
    /**
     * Public mutable flag that stays false until outside code sets it.
     */
    public boolean enabled;
    public final ServiceProvider delegate;

    public ForwardingServiceProvider(AppDependencies appDependencies) {
        this.delegate = appDependencies;
    }

    @Override
    public final DataStore getTimeAndScope() {
        return this.delegate.getTimeAndScope();
    }

    @Override
    public final ForwardingSystemInfo getSystemInfoProvider() {
        return this.delegate.getSystemInfoProvider();
    }
}
