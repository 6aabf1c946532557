/*
 * Implements ConfigComponents by forwarding the logger, banner-ad hooks, event tracker and
 * schedulers to the wrapped AppDependencies.
 */
package pellevan.saykit.core;

public final class ForwardingCoreComponents implements ConfigComponents {
    public final ConfigComponents delegate;

    public ForwardingCoreComponents(AppDependencies appDependencies) {
        this.delegate = appDependencies;
    }

    @Override
    public final SdkLogger getLogger() {
        return this.delegate.getLogger();
    }

    public final DataStore getTimeAndScope() {
        // The delegate is cast back to AppDependencies to reach getTimeAndScope. The cast succeeds
        // because the constructor only accepts an AppDependencies.
        return ((AppDependencies) this.delegate).getTimeAndScope();
    }

    @Override
    public final UncaughtExceptionHooks getBannerAds() {
        return this.delegate.getBannerAds();
    }

    @Override
    public final ForwardingTimeProvider getEventTracker() {
        return this.delegate.getEventTracker();
    }

    @Override
    public final ErrorReporter getSchedulers() {
        return this.delegate.getSchedulers();
    }
}
