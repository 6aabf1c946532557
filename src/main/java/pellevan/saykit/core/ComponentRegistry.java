/*
 * Contract for one bundle of shared components: user and device state, preferences, caches, date
 * formatting, country code, geo, app and device info, and the DeviceIdProvider. DelegatingRegistry
 * implements it by forwarding each getter to AppDependencies.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.DateTimeFormatter;

public interface ComponentRegistry {
    SettingsScope getUserState();

    AdvertisingIdLoader getPrefs();

    RemoteConfigAccess getCaches();

    DateTimeFormatter getDateTimeFormatter();

    Settings2 getDeviceState();

    EmptyPlaceholder getEvents();

    Placeholder getPlaceholder();

    CountryCodeProvider getCountryCode();

    AppInfo getAppInfo();

    GeoInfo getGeoInfo();

    ForwardingSystemInfo getForwardingSystemInfo();

    DeviceInfo getDeviceInfo();

    DeviceIdProvider getNetwork();
}
