/*
 * Supplies a Context by forwarding each getContext call to the AppDependencies registry given at
 * construction, and keeps no state of its own.
 */
package pellevan.saykit.core;

import android.content.Context;

public final class ActivityContextForwarder implements ActivityContextProvider {
    public final ActivityContextProvider delegate;

    public ActivityContextForwarder(AppDependencies registry) {
        this.delegate = registry;
    }

    @Override // pellevan.saykit.core.ActivityContextProvider
    public final Context getContext() {
        return this.delegate.getContext();
    }

}
