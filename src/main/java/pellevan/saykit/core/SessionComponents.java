/*
 * Declares the session-level accessors, one getter each: flags, logger, caches, network, geo info,
 * app info, prefs, events, user state and device info.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public interface SessionComponents {
    public SessionManager getFlags();

    public SdkLogger getLog();

    public RemoteConfigAccess getCaches();

    public DeviceIdProvider getNetwork();

    public GeoInfo getGeoInfo();

    public AppInfo getAppInfo();

    public AdvertisingIdLoader getPrefs();

    public EmptyPlaceholder getEvents();

    public SettingsScope getUserState();

    public DeviceInfo getDeviceInfo();
}
