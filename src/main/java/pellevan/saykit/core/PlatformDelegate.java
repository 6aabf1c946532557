/*
 * Implements PlatformProvider by forwarding both getters to AppDependencies on every call; that
 * container must itself implement PlatformProvider.
 */
package pellevan.saykit.core;

public final class PlatformDelegate implements PlatformProvider {
    public final PlatformProvider delegate;

    public PlatformDelegate(AppDependencies delegate) {
        this.delegate = delegate;
    }

    @Override
    public Tag getInstallerInfo() {
        return delegate.getInstallerInfo();
    }

    @Override
    public ForwardingTimeProvider getScheduler() {
        return delegate.getScheduler();
    }
}
