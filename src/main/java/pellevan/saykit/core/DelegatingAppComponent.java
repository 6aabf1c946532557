/*
 * Forwards all three AppComponent getters to the AppDependencies given at construction, which is
 * stored as an AppComponent. It adds no state or logic of its own.
 */
package pellevan.saykit.core;

public final class DelegatingAppComponent implements AppComponent {
    public final AppComponent delegate;

    public DelegatingAppComponent(AppDependencies appDependencies) {
        this.delegate = appDependencies;
    }

    @Override
    public final EmptyPlugin getConfig() {
        return this.delegate.getConfig();
    }

    @Override
    public final ForwardingTimeProvider getEventSink() {
        return this.delegate.getEventSink();
    }

    @Override
    public final ErrorReporter getHttpClient() {
        return this.delegate.getHttpClient();
    }
}
