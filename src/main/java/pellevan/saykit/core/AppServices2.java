/*
 * Declares the app-level service accessors, one getter each: caches, network, geo info, app info,
 * current duration, prefs, events, sessions and remote flags.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.platform.CurrentDuration;

public interface AppServices2 {
    public RemoteConfigAccess getCaches();

    public DeviceIdProvider getNetwork();

    public GeoInfo getGeoInfo();

    public AppInfo getAppInfo();

    public CurrentDuration getCurrentDuration();

    public AdvertisingIdLoader getPrefs();

    public EmptyPlaceholder getEvents();

    public PlayingTimeTracker getSessions();

    public DisabledFeatureMarker getRemote();
}
