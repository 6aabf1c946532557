/*
 * Lists the eleven getters that EventPayloadBuilder uses for device, app, config, language,
 * playtime and referrer data. EventPayloadBuilder forwards each of them to AppDependencies.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public interface ServiceProvider2 {
    FirstStartGate getFirstStartGate();

    InstallReferrerHandler getReferrer();

    RemoteConfigAccess getRuntimeConfig();

    DeviceIdProvider getDeviceId();

    AppInfo getAppInfo();

    AdvertisingIdLoader getIdfa();

    EmptyPlaceholder getSdkInfo();

    SettingsScope getLanguage();

    PlayingTimeTracker getPlaytime();

    DeviceInfo getDeviceInfo();

    ForwardingSystemInfo getSystemInfoProvider();

}
