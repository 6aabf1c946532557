/*
 * Implements LogProvider by forwarding getLog to the AppDependencies container on each call, with
 * no caching.
 */
package pellevan.saykit.core;

public final class LogProviderDelegate implements LogProvider {
    public final LogProvider delegate;

    public LogProviderDelegate(AppDependencies delegate) {
        this.delegate = delegate;
    }

    @Override
    public SdkLogger getLog() {
        return delegate.getLog();
    }
}
