/*
 * Supplies a Context by forwarding each getContext call to the AppDependencies registry passed in.
 */
package pellevan.saykit.core;

import android.content.Context;

public final class AppContextForwarder implements AppContextProvider {
    public final AppContextProvider delegate;

    @Override // pellevan.saykit.core.AppContextProvider
    public final Context getContext() {
        return this.delegate.getContext();
    }

    public AppContextForwarder(AppDependencies registry) {
        this.delegate = registry;
    }

}
