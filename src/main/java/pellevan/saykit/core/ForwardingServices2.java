/*
 * Implements ServicesProvider by forwarding the time-and-scope store, the crash ErrorReporter and
 * the Android Context to the wrapped AppDependencies. No call adds logic or caches a result.
 */
package pellevan.saykit.core;

import android.content.Context;

public final class ForwardingServices2 implements ServicesProvider {
    public final ServicesProvider delegate;

    public ForwardingServices2(AppDependencies appDependencies) {
        this.delegate = appDependencies;
    }

    @Override
    public final DataStore getTimeAndScope() {
        return this.delegate.getTimeAndScope();
    }

    @Override
    public final ErrorReporter getCrashReporter() {
        return this.delegate.getCrashReporter();
    }

    @Override
    public final Context getContext() {
        return this.delegate.getContext();
    }
}
