/*
 * Implements ComponentRegistry purely by delegation: each getter calls the matching getter on the
 * AppDependencies object passed in, which therefore must itself implement ComponentRegistry.
 * Nothing is cached or built here, so results always reflect what the container returns at call
 * time, and any change in the container shows up immediately through this registry.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.DateTimeFormatter;

public final class DelegatingRegistry implements ComponentRegistry {
    /**
     * Held as the ComponentRegistry interface, while the constructor narrows what it accepts to
     * AppDependencies; every override reads through this field on each call.
     */
    public final ComponentRegistry delegate;

    public DelegatingRegistry(AppDependencies delegate) {
        this.delegate = delegate;
    }

    @Override
    public SettingsScope getUserState() {
        return delegate.getUserState();
    }

    @Override
    public AdvertisingIdLoader getPrefs() {
        return delegate.getPrefs();
    }

    @Override
    public RemoteConfigAccess getCaches() {
        return delegate.getCaches();
    }

    @Override
    public DateTimeFormatter getDateTimeFormatter() {
        return delegate.getDateTimeFormatter();
    }

    @Override
    public Settings2 getDeviceState() {
        return delegate.getDeviceState();
    }

    @Override
    public EmptyPlaceholder getEvents() {
        return delegate.getEvents();
    }

    @Override
    public Placeholder getPlaceholder() {
        return delegate.getPlaceholder();
    }

    @Override
    public CountryCodeProvider getCountryCode() {
        return delegate.getCountryCode();
    }

    @Override
    public AppInfo getAppInfo() {
        return delegate.getAppInfo();
    }

    @Override
    public GeoInfo getGeoInfo() {
        return delegate.getGeoInfo();
    }

    @Override
    public ForwardingSystemInfo getForwardingSystemInfo() {
        return delegate.getForwardingSystemInfo();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return delegate.getDeviceInfo();
    }

    /**
     * Returns a DeviceIdProvider, whose deviceId is resolved once when that provider is
     * constructed, not on each call here.
     */
    @Override
    public DeviceIdProvider getNetwork() {
        return delegate.getNetwork();
    }
}
