/*
 * Implements SessionComponents by forwarding every getter to the AppDependencies object given at
 * construction. Nothing is cached or created here, so each call returns whatever the container
 * returns at that moment.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public final class ComponentsDelegate implements SessionComponents {
    /**
     * Typed as SessionComponents, so AppDependencies must implement that interface for the
     * constructor to compile; every override reads through this field on each call.
     */
    public final SessionComponents components;

    public ComponentsDelegate(AppDependencies deps) {
        this.components = deps;
    }

    @Override
    public GeoInfo getGeoInfo() {
        return components.getGeoInfo();
    }

    @Override
    public AppInfo getAppInfo() {
        return components.getAppInfo();
    }

    @Override
    public AdvertisingIdLoader getPrefs() {
        return components.getPrefs();
    }

    @Override
    public EmptyPlaceholder getEvents() {
        return components.getEvents();
    }

    @Override
    public SettingsScope getUserState() {
        return components.getUserState();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return components.getDeviceInfo();
    }

    @Override
    public SessionManager getFlags() {
        return components.getFlags();
    }

    @Override
    public SdkLogger getLog() {
        return components.getLog();
    }

    @Override
    public RemoteConfigAccess getCaches() {
        return components.getCaches();
    }

    @Override
    public DeviceIdProvider getNetwork() {
        return components.getNetwork();
    }
}
