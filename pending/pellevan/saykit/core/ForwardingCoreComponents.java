package pellevan.saykit.core;

/**
 * Passes every accessor through to the injected dependencies.
 */
public final class ForwardingCoreComponents implements ConfigComponents {
    public final ConfigComponents delegate;

    /**
     * Holds the dependencies only as ConfigComponents.
     */
    public ForwardingCoreComponents(AppDependencies appDependencies) {
        this.delegate = appDependencies;
    }

    @Override
    public final Logger getLogger() {
        return this.delegate.getLogger();
    }

    @Override
    public final DataStore getTimeAndScope() {
        return this.delegate.getTimeAndScope();
    }

    @Override
    public final NativeBannerAdManager getNativeBannerAdManager() {
        return this.delegate.getNativeBannerAdManager();
    }

    @Override
    public final EventBridgeImpl getEventBridge() {
        return this.delegate.getEventBridge();
    }

    @Override
    public final CrashReporter getCrashReporter() {
        return this.delegate.getCrashReporter();
    }
}
