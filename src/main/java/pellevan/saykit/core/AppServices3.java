/*
 * Interface handing a component ten collaborators, such as the player id manager, device info,
 * remote settings, app info and logger, one getter each.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public interface AppServices3 {
    PlayerIdManager getPlayerIdManager();
    DeviceInfo getDeviceInfo();
    EmptyPlaceholder getClock();
    ForwardingTimeProvider getAnalytics();
    AdvertisingIdLoader getBilling();
    PlayingTimeTracker getSessionTracker();
    Settings2 getRemoteSettings();
    RemoteConfigAccess getScopes();
    AppInfo getAppInfo();
    SdkLogger getLogger();
}
