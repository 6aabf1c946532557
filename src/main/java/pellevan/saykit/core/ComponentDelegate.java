/*
 * Exposes the logger of the dependency object given at construction by forwarding getLog to it.
 */
package pellevan.saykit.core;

public final class ComponentDelegate implements ScopedLogger {
    public final ScopedLogger delegate;

    public ComponentDelegate(AppDependencies dependencies) {
        this.delegate = dependencies;
    }

    @Override
    public final SdkLogger getLog() {
        return this.delegate.getLog();
    }
}
