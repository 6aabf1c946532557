/*
 * Implements the app service accessors by forwarding every call to the dependency object passed
 * in, and holds no state beyond that reference.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.platform.CurrentDuration;

public final class AppServicesDelegate implements AppServices2 {
    public final AppServices2 services;

    /**
     * AppDependencies is stored as an AppServices2, so it must implement that interface; each
     * getter below returns exactly what this object returns.
     */
    public AppServicesDelegate(AppDependencies dependencies) {
        // The reference is final, so the delegate cannot be swapped after construction.
        this.services = dependencies;
    }

    @Override
    public final AppInfo getAppInfo() {
        return this.services.getAppInfo();
    }

    @Override
    public final RemoteConfigAccess getCaches() {
        return this.services.getCaches();
    }

    @Override
    public final PlayingTimeTracker getSessions() {
        return this.services.getSessions();
    }

    @Override
    public final AdvertisingIdLoader getPrefs() {
        return this.services.getPrefs();
    }

    @Override
    public final EmptyPlaceholder getEvents() {
        return this.services.getEvents();
    }

    @Override
    public final DisabledFeatureMarker getRemote() {
        return this.services.getRemote();
    }

    @Override
    public final DeviceIdProvider getNetwork() {
        return this.services.getNetwork();
    }

    @Override
    public final CurrentDuration getCurrentDuration() {
        return this.services.getCurrentDuration();
    }

    @Override
    public final GeoInfo getGeoInfo() {
        return this.services.getGeoInfo();
    }
}
