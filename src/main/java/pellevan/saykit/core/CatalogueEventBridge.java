/*
 * Supplies the Android Context taken from AppDependencies and offers a static hook that installs
 * an event callback on CatalogueManager.
 */
package pellevan.saykit.core;

import android.content.Context;

import pellevan.shared.platform.CatalogueManager;

public final class CatalogueEventBridge implements ContextProvider4 {
    public final ContextProvider4 context;

    public CatalogueEventBridge(AppDependencies context) {
        this.context = context;
    }

    /**
     * Static, so the callback is set globally on CatalogueManager and does not depend on any
     * bridge instance.
     */
    public static void setCallback(CatalogueManager.EventCallback callback) {
        CatalogueManager.setEventCallback(callback);
    }

    @Override
    public Context getContext() {
        return context.getContext();
    }
}
