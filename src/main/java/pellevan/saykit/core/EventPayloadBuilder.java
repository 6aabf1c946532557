/*
 * Builds the JSON payload that describes this device and session for the requested version. Every
 * value comes through the ServiceProvider2 delegate, which is the AppDependencies registry. The
 * only exception is the config hash, which is read from RemoteConfigManager.currentConfig. The
 * result is a JSON string with fixed keys. The install referrer is added only on a first start.
 */
package pellevan.saykit.core;

import com.google.gson.JsonObject;

import pellevan.saypromo.ui.Durations;

import pellevan.shared.common.AppInfo;
import pellevan.shared.util.AnyKt;

public final class EventPayloadBuilder implements ServiceProvider2 {
    public final ServiceProvider2 delegate;

    public final String buildJson(int version) {
        JsonObject root = new JsonObject();
        // The first-start flag is read once, so "first_start" and the referrer decision always
        // agree within one payload.
        boolean firstStart = getFirstStartGate().firstStartFlag;
        root.addProperty("device_id", getDeviceId().deviceId);
        root.addProperty("device_name", getDeviceInfo().deviceName);
        root.addProperty("device_os", getDeviceInfo().osName);
        root.addProperty("first_start", Boolean.valueOf(firstStart));
        // Always sent as 0.
        root.addProperty("graphics_memory", 0);
        getRuntimeConfig();
        root.addProperty("hash", RemoteConfigManager.currentConfig.getRuntime().getHash());
        root.addProperty("idfa", getIdfa().getAdvertisingId());
        // The cast requires the language scope to be a LocalizedSettings; any other SettingsScope
        // implementation throws ClassCastException.
        root.addProperty("lng", ((LocalizedSettings) getLanguage()).language.getCode());
        // Total RAM is divided by 1048576 (1024 × 1024) and truncated to an int, so a total of
        // 2147483648 gives 2048.
        root.addProperty("memory", Integer.valueOf((int) (getSystemInfoProvider().getSystemInfo().calculateRam().getTotal() / ((long) 1048576))));
        PlayingTimeTracker playtime = getPlaytime();
        long playingTime;
        // Locking the tracker keeps refresh and the read together, so another thread locking it
        // cannot change playingTime between the two steps.
        synchronized (playtime) {
            playtime.refresh();
            playingTime = playtime.playingTime;
        }
        // The duration is converted to whole milliseconds and then integer-divided to seconds, so
        // 90500 ms gives 90.
        root.addProperty("ptime", Long.valueOf(Durations.inWholeMilliseconds(playingTime) / 1000));
        getSdkInfo();
        root.addProperty("saykit", AnyKt.getAsString(Integer.valueOf(2024043000)));
        root.addProperty("v", Integer.valueOf(version));
        root.addProperty("version", getAppInfo().getVersion().getName());
        if (firstStart) {
            // The referrer is added only on a first start, and only when it is non-null.
            String referrer = getReferrer().getReferrer();
            if (referrer != null) {
                root.addProperty("install_referrer", referrer);
            }
        }
        return root.toString();
    }

    /**
     * The registry is kept as the ServiceProvider2 that every getter below forwards to.
     */
    public EventPayloadBuilder(AppDependencies registry) {
        this.delegate = registry;
    }

    @Override // pellevan.saykit.core.ServiceProvider2
    public final FirstStartGate getFirstStartGate() {
        return this.delegate.getFirstStartGate();
    }

    @Override // pellevan.saykit.core.ServiceProvider2
    public final InstallReferrerHandler getReferrer() {
        return this.delegate.getReferrer();
    }

    @Override // pellevan.saykit.core.ServiceProvider2
    public final RemoteConfigAccess getRuntimeConfig() {
        return this.delegate.getRuntimeConfig();
    }

    @Override // pellevan.saykit.core.ServiceProvider2
    public final DeviceIdProvider getDeviceId() {
        return this.delegate.getDeviceId();
    }

    @Override // pellevan.saykit.core.ServiceProvider2
    public final AppInfo getAppInfo() {
        return this.delegate.getAppInfo();
    }

    @Override // pellevan.saykit.core.ServiceProvider2
    public final AdvertisingIdLoader getIdfa() {
        return this.delegate.getIdfa();
    }

    @Override // pellevan.saykit.core.ServiceProvider2
    public final EmptyPlaceholder getSdkInfo() {
        return this.delegate.getSdkInfo();
    }

    @Override // pellevan.saykit.core.ServiceProvider2
    public final SettingsScope getLanguage() {
        return this.delegate.getLanguage();
    }

    @Override // pellevan.saykit.core.ServiceProvider2
    public final PlayingTimeTracker getPlaytime() {
        return this.delegate.getPlaytime();
    }

    @Override // pellevan.saykit.core.ServiceProvider2
    public final DeviceInfo getDeviceInfo() {
        return this.delegate.getDeviceInfo();
    }

    @Override // pellevan.saykit.core.ServiceProvider2
    public final ForwardingSystemInfo getSystemInfoProvider() {
        return this.delegate.getSystemInfoProvider();
    }

}
