/*
 * Declares what an advertising component needs: the advertising ID manager, a logger and a
 * Settings2 exposed as the timer.
 */
package pellevan.saykit.core;

import pellevan.shared.manager.AdvertisingIdManager;

public interface AdvertisingDependencies {
    public abstract AdvertisingIdManager getAdvertisingIdManager();

    public abstract SdkLogger getLogger();

    public abstract Settings2 getTimer();
}
